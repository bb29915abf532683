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

/** (defn conj-initialize [this params]): an array and items in, an array of its element type out. */
public final class udf$conj_initialize extends AFunction {
    /**
     * For each conj instance, for conj-evaluate: the array's inspector, converters to its element
     * type as standard Java objects (the array's elements first, then each item), that element
     * inspector.
     */
    public static final Map state = Collections.synchronizedMap(new WeakHashMap());

    public Object invoke(Object self, Object params) {
        ObjectInspector[] inspectors = (ObjectInspector[])params;
        // The array is required; zero items are allowed, giving a copy of the array.
        if (inspectors.length < 1)
            throw Util.sneakyThrow(new UDFArgumentLengthException("conj() takes at least one argument"));
        // Unlike concat, a NULL literal here is rejected, because the first argument's element
        // type decides the output type.
        if (inspectors[0].getCategory() != ObjectInspector.Category.LIST)
            throw Util.sneakyThrow(new UDFArgumentTypeException(0, "conj() takes an array first, not " + inspectors[0].getTypeName()));
        ListObjectInspector list = (ListObjectInspector)inspectors[0];
        ObjectInspector element = ObjectInspectorUtils.getStandardObjectInspector(list.getListElementObjectInspector(), ObjectInspectorUtils.ObjectInspectorCopyOption.JAVA);
        ObjectInspectorConverters.Converter[] converters = new ObjectInspectorConverters.Converter[inspectors.length];
        // converters[0] converts the array's elements, and converters[i] for i of 1 or more
        // converts the i-th whole argument. Each item's type must therefore convert to the element
        // type.
        converters[0] = ObjectInspectorConverters.getConverter(list.getListElementObjectInspector(), element);
        for (int i = 1; i < inspectors.length; i++)
            converters[i] = ObjectInspectorConverters.getConverter(inspectors[i], element);
        // Stored under this instance so conj-evaluate finds the inspectors and converters chosen
        // here.
        state.put(self, new Object[]{list, converters, element});
        return ObjectInspectorFactory.getStandardListObjectInspector(element);
    }
}
