/*
 * Validates explode_json's single argument when Hive initializes the table function. It keeps that
 * argument's inspector per instance for the row step. It declares every output row as a struct
 * with one string field named col. The synchronized weak map lets concurrent instances register,
 * and releases an entry once its instance is gone.
 */
package pelvetia.hive.ql;

import clojure.lang.AFunction;
import clojure.lang.Util;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.hadoop.hive.ql.exec.UDFArgumentLengthException;
import org.apache.hadoop.hive.ql.exec.UDFArgumentTypeException;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorFactory;
import org.apache.hadoop.hive.serde2.objectinspector.primitive.PrimitiveObjectInspectorFactory;

/** (defn explode-json-initialize [this params]): one string in, one STRING column col out. */
public final class udtf$explode_json_initialize extends AFunction {
    /** The argument's inspector of each explode_json instance, for explode-json-process. */
    public static final Map state = Collections.synchronizedMap(new WeakHashMap());

    public Object invoke(Object self, Object params) {
        ObjectInspector[] inspectors = (ObjectInspector[])params;
        if (inspectors.length != 1)
            throw Util.sneakyThrow(new UDFArgumentLengthException("explode_json() takes exactly one argument"));
        // Only the category is tested, so any primitive, such as int or double, passes; the row
        // step converts it to a string.
        if (inspectors[0].getCategory() != ObjectInspector.Category.PRIMITIVE)
            throw Util.sneakyThrow(new UDFArgumentTypeException(0, "explode_json() takes a string, not " + inspectors[0].getTypeName()));
        // The row step reads this entry back by instance, so process called before initialize
        // finds no inspector.
        state.put(self, inspectors[0]);
        // Each forwarded row must be a one-element array matching this struct, which is how the
        // row step builds them.
        return ObjectInspectorFactory.getStandardStructObjectInspector(Arrays.asList("col"),
                Arrays.<ObjectInspector>asList(PrimitiveObjectInspectorFactory.javaStringObjectInspector));
    }
}
