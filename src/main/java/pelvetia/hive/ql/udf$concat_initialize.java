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
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorConverters;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorFactory;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorUtils;
import org.apache.hadoop.hive.serde2.objectinspector.primitive.VoidObjectInspector;

/** (defn concat-initialize [this params]): arrays in, an array of the first one's element type out. */
public final class udf$concat_initialize extends AFunction {
    /** The arrays(...) of each concat instance, for concat-evaluate. */
    public static final Map state = Collections.synchronizedMap(new WeakHashMap());

    /**
     * Checks that name() has at least one argument and that each is an array or, after the first,
     * a NULL literal. Returns the list inspectors, a converter per argument from its element type
     * to the first array's element type as standard Java objects, and that element inspector.
     */
    static Object[] arrays(String name, ObjectInspector[] inspectors) {
        // Zero arguments fail here, so lists[0] always exists below.
        if (inspectors.length < 1)
            throw Util.sneakyThrow(new UDFArgumentLengthException(name + "() takes at least one argument"));
        ListObjectInspector[] lists = new ListObjectInspector[inspectors.length];
        // A void first argument fails as not an array, because the first array's element type is
        // the target of every converter.
        for (int i = 0; i < inspectors.length; i++) {
            // A NULL literal (type void) is read as a NULL array of the first one's type.
            if (i > 0 && inspectors[i] instanceof VoidObjectInspector)
                lists[i] = lists[0];
            else if (inspectors[i].getCategory() != ObjectInspector.Category.LIST)
                throw Util.sneakyThrow(new UDFArgumentTypeException(i, name + "() takes arrays, not " + inspectors[i].getTypeName()));
            else
                lists[i] = (ListObjectInspector)inspectors[i];
        }
        // The Java copy of the first array's element inspector is both the converters' target and
        // the output element type. Example: array<int> then array<bigint> gives converters from
        // int to int and from bigint to int.
        ObjectInspector element = ObjectInspectorUtils.getStandardObjectInspector(lists[0].getListElementObjectInspector(), ObjectInspectorUtils.ObjectInspectorCopyOption.JAVA);
        ObjectInspectorConverters.Converter[] converters = new ObjectInspectorConverters.Converter[lists.length];
        for (int i = 0; i < lists.length; i++)
            converters[i] = ObjectInspectorConverters.getConverter(lists[i].getListElementObjectInspector(), element);
        return new Object[]{lists, converters, element};
    }

    public Object invoke(Object self, Object params) {
        Object[] arrays = arrays("concat", (ObjectInspector[])params);
        // The map holds each instance weakly, so its entry can go once the instance is collected.
        // The synchronized wrapper serializes put and get across threads.
        state.put(self, arrays);
        return ObjectInspectorFactory.getStandardListObjectInspector((ObjectInspector)arrays[2]);
    }
}
