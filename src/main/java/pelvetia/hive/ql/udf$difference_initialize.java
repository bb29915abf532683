package pelvetia.hive.ql;

import clojure.lang.AFunction;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorFactory;

/** (defn difference-initialize [this params]): arrays in, an array of the first one's element type out. */
public final class udf$difference_initialize extends AFunction {
    /** The arrays(...) of each difference instance, for difference-evaluate. */
    public static final Map state = Collections.synchronizedMap(new WeakHashMap());

    public Object invoke(Object self, Object params) {
        // Reuses concat's checks, so a NULL literal after the first argument is read as a NULL
        // array of the first one's type.
        Object[] arrays = udf$concat_initialize.arrays("difference", (ObjectInspector[])params);
        state.put(self, arrays);
        return ObjectInspectorFactory.getStandardListObjectInspector((ObjectInspector)arrays[2]);
    }
}
