/*
 * Evaluates conj(array, item...). It reads the inspector, converters and element inspector that
 * conj-initialize stored for this instance, copies the array's elements, then appends each further
 * argument converted to the array's element type. conj-initialize must have run for the same
 * instance, or the lookup finds nothing.
 */
package pelvetia.hive.ql;

import clojure.lang.AFunction;
import clojure.lang.Util;

import java.util.ArrayList;

import org.apache.hadoop.hive.ql.metadata.HiveException;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDF.DeferredObject;
import org.apache.hadoop.hive.serde2.objectinspector.ListObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorConverters;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorUtils;

/** (defn conj-evaluate [this params]): the array's elements, then each item; a NULL array counts as empty. */
public final class udf$conj_evaluate extends AFunction {
    public Object invoke(Object self, Object params) {
        Object[] state = (Object[])udf$conj_initialize.state.get(self);
        ObjectInspectorConverters.Converter[] converters = (ObjectInspectorConverters.Converter[])state[1];
        ObjectInspector element = (ObjectInspector)state[2];
        DeferredObject[] args = (DeferredObject[])params;
        try {
            // into treats a NULL array as length -1 and adds nothing, so conj(NULL, 5) gives [5].
            ArrayList result = udf$concat_evaluate.into(new ArrayList(), args[0].get(), (ListObjectInspector)state[0], converters[0], element);
            // Each further argument adds exactly one element through its own converter; e.g.
            // conj(array(1,2), 3, 4) gives [1,2,3,4].
            for (int i = 1; i < args.length; i++)
                result.add(ObjectInspectorUtils.copyToStandardObject(converters[i].convert(args[i].get()), element, ObjectInspectorUtils.ObjectInspectorCopyOption.JAVA));
            return result;
        } catch (HiveException e) {
            throw Util.sneakyThrow(e);
        }
    }
}
