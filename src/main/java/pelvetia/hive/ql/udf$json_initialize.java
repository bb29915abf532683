package pelvetia.hive.ql;

import clojure.lang.AFunction;
import clojure.lang.Util;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.hadoop.hive.ql.exec.UDFArgumentLengthException;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.primitive.PrimitiveObjectInspectorFactory;

/** (defn json-initialize [this params]): one argument of any type in, STRING out. */
public final class udf$json_initialize extends AFunction {
    /** The argument's inspector of each json instance, for json-evaluate. */
    public static final Map state = Collections.synchronizedMap(new WeakHashMap());

    public Object invoke(Object self, Object params) {
        ObjectInspector[] inspectors = (ObjectInspector[])params;
        // Exactly one argument is required, so evaluate always reads params[0].
        if (inspectors.length != 1)
            throw Util.sneakyThrow(new UDFArgumentLengthException("json() takes exactly one argument"));
        // Only the argument's inspector is kept, since rendering needs nothing else.
        state.put(self, inspectors[0]);
        return PrimitiveObjectInspectorFactory.javaStringObjectInspector;
    }
}
