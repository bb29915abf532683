/*
 * Checks the arguments of a sum call once, before any row is evaluated. It accepts exactly one
 * array whose elements are primitive, and answers that results are Java Double values. It records
 * that array's inspector per instance, so the evaluating code can later read each element through
 * it. The map is synchronized because several instances may be initialized at once. Its weak keys
 * drop an entry once its instance is unreachable.
 */
package pelvetia.hive.ql;

import clojure.lang.AFunction;
import clojure.lang.Util;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.hadoop.hive.ql.exec.UDFArgumentLengthException;
import org.apache.hadoop.hive.ql.exec.UDFArgumentTypeException;
import org.apache.hadoop.hive.serde2.objectinspector.ListObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.primitive.PrimitiveObjectInspectorFactory;

/** (defn sum-initialize [this params]): one array of primitives in, DOUBLE out. */
public final class udf$sum_initialize extends AFunction {
    /** The list inspector of each sum instance, for sum-evaluate. */
    public static final Map state = Collections.synchronizedMap(new WeakHashMap());

    /**
     * Checked Hive exceptions go through sneakyThrow because invoke cannot declare them; Hive
     * still receives the original exception class.
     */
    public Object invoke(Object self, Object params) {
        ObjectInspector[] inspectors = (ObjectInspector[])params;
        if (inspectors.length != 1)
            throw Util.sneakyThrow(new UDFArgumentLengthException("sum() takes exactly one argument"));
        // Only the element's category is tested, so array<int> or array<string> passes, while
        // array<array<int>> or a bare int fails with position 0.
        if (inspectors[0].getCategory() != ObjectInspector.Category.LIST
                || ((ListObjectInspector)inspectors[0]).getListElementObjectInspector().getCategory() != ObjectInspector.Category.PRIMITIVE)
            throw Util.sneakyThrow(new UDFArgumentTypeException(0, "sum() takes an array of primitives, not " + inspectors[0].getTypeName()));
        // This must run before any row is evaluated, since evaluation looks the inspector up by
        // this instance.
        state.put(self, inspectors[0]);
        return PrimitiveObjectInspectorFactory.javaDoubleObjectInspector;
    }
}
