package pelvetia.hive.ql;

import clojure.lang.AFunction;
import clojure.lang.Util;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.hadoop.hive.ql.metadata.HiveException;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDF.DeferredObject;
import org.apache.hadoop.hive.serde2.objectinspector.ListObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorConverters;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorUtils;

/** (defn concat-evaluate [this params]): the elements of the non-NULL arrays, in order. */
public final class udf$concat_evaluate extends AFunction {
    /**
     * Adds each element of array, read through list, to out, converted by converter and copied as
     * a standard Java object of element. A NULL array has length -1 and adds nothing.
     */
    static <T extends Collection> T into(T out, Object array, ListObjectInspector list, ObjectInspectorConverters.Converter converter, ObjectInspector element) {
        // Each element is converted to the first array's element type before the copy, so arrays
        // with other element types join one result list.
        for (int i = 0, n = list.getListLength(array); i < n; i++)
            out.add(ObjectInspectorUtils.copyToStandardObject(converter.convert(list.getListElement(array, i)), element, ObjectInspectorUtils.ObjectInspectorCopyOption.JAVA));
        return out;
    }

    public Object invoke(Object self, Object params) {
        // concat-initialize stored this entry under the same instance, so evaluate finds nothing
        // if initialize has not run for it.
        Object[] arrays = (Object[])udf$concat_initialize.state.get(self);
        ListObjectInspector[] lists = (ListObjectInspector[])arrays[0];
        ObjectInspectorConverters.Converter[] converters = (ObjectInspectorConverters.Converter[])arrays[1];
        DeferredObject[] args = (DeferredObject[])params;
        try {
            ArrayList result = new ArrayList();
            // Arguments are matched to list inspectors and converters by position; arrays[2] is
            // the one element inspector they all share.
            for (int i = 0; i < args.length; i++)
                into(result, args[i].get(), lists[i], converters[i], (ObjectInspector)arrays[2]);
            return result;
        } catch (HiveException e) {
            throw Util.sneakyThrow(e);
        }
    }
}
