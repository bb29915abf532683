/*
 * Sums an array's elements as a DOUBLE, reading them through the list inspector that
 * sum-initialize stored for this instance. The element inspector must be primitive, as the cast
 * requires.
 */
package pelvetia.hive.ql;

import clojure.lang.AFunction;
import clojure.lang.Util;

import org.apache.hadoop.hive.ql.metadata.HiveException;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDF.DeferredObject;
import org.apache.hadoop.hive.serde2.objectinspector.ListObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.PrimitiveObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.primitive.PrimitiveObjectInspectorUtils;

/** (defn sum-evaluate [this params]): the DOUBLE sum of the non-NULL elements, NULL for a NULL array. */
public final class udf$sum_evaluate extends AFunction {
    public Object invoke(Object self, Object params) {
        ListObjectInspector inspector = (ListObjectInspector)udf$sum_initialize.state.get(self);
        PrimitiveObjectInspector elements = (PrimitiveObjectInspector)inspector.getListElementObjectInspector();
        try {
            Object array = ((DeferredObject[])params)[0].get();
            // A NULL array gives NULL, but an empty or all-NULL array gives 0.0.
            if (array == null)
                return null;
            double sum = 0.0;
            for (int i = 0, n = inspector.getListLength(array); i < n; i++) {
                Object element = inspector.getListElement(array, i);
                // NULL elements are skipped; e.g. [1, NULL, 2.5] sums to 3.5.
                if (element != null)
                    sum += PrimitiveObjectInspectorUtils.getDouble(element, elements);
            }
            // The double is returned boxed as a Double.
            return sum;
        } catch (HiveException e) {
            throw Util.sneakyThrow(e);
        }
    }
}
