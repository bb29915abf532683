/*
 * Evaluates difference(a, b...) with the inspectors and converters that difference-initialize
 * stored for this instance. It puts every element of the later arrays into one hash set. It builds
 * an insertion-ordered set from the first array, removes the collected elements and returns the
 * rest as a list. Elements are compared after conversion to the first array's element type as
 * standard Java objects.
 */
package pelvetia.hive.ql;

import clojure.lang.AFunction;
import clojure.lang.Util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;

import org.apache.hadoop.hive.ql.metadata.HiveException;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDF.DeferredObject;
import org.apache.hadoop.hive.serde2.objectinspector.ListObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorConverters;

/**
 * (defn difference-evaluate [this params]): the first array's distinct elements, in first-seen
 * order, found in none of the other arrays; NULL for a NULL first array.
 */
public final class udf$difference_evaluate extends AFunction {
    public Object invoke(Object self, Object params) {
        Object[] arrays = (Object[])udf$difference_initialize.state.get(self);
        ListObjectInspector[] lists = (ListObjectInspector[])arrays[0];
        ObjectInspectorConverters.Converter[] converters = (ObjectInspectorConverters.Converter[])arrays[1];
        ObjectInspector element = (ObjectInspector)arrays[2];
        DeferredObject[] args = (DeferredObject[])params;
        try {
            Object first = args[0].get();
            // Only a NULL first array yields NULL; a NULL later array excludes nothing.
            if (first == null)
                return null;
            HashSet others = new HashSet();
            for (int i = 1; i < args.length; i++)
                udf$concat_evaluate.into(others, args[i].get(), lists[i], converters[i], element);
            // The linked set drops repeats and keeps first-seen order; e.g. [3,1,3,2] minus [1]
            // gives [3,2].
            LinkedHashSet kept = udf$concat_evaluate.into(new LinkedHashSet(), first, lists[0], converters[0], element);
            kept.removeAll(others);
            return new ArrayList(kept);
        } catch (HiveException e) {
            throw Util.sneakyThrow(e);
        }
    }
}
