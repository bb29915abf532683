/*
 * Tests the aggregate functions collect_2 and merge_with_2, created by class name, by running
 * their evaluators as Hive's two aggregation stages do. Each group of rows is aggregated in
 * PARTIAL1. Each partial result is serialized and deserialized through LazyBinarySerDe, so the
 * FINAL evaluator sees partials only in shuffled form. The FINAL evaluator merges all partials
 * into one buffer and terminates. The tests check skipped nulls, values added per key, and
 * rejection of bad arguments when the function is resolved.
 */
package pelvetia.hive.ql;

import static java.util.Arrays.asList;
import static org.apache.hadoop.hive.serde2.objectinspector.primitive.PrimitiveObjectInspectorFactory.javaIntObjectInspector;
import static org.apache.hadoop.hive.serde2.objectinspector.primitive.PrimitiveObjectInspectorFactory.javaStringObjectInspector;
import static org.apache.hadoop.hive.serde2.objectinspector.primitive.PrimitiveObjectInspectorFactory.writableIntObjectInspector;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.hive.ql.exec.UDFArgumentLengthException;
import org.apache.hadoop.hive.ql.exec.UDFArgumentTypeException;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDAFEvaluator;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDAFEvaluator.AggregationBuffer;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDAFEvaluator.Mode;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDAFResolver2;
import org.apache.hadoop.hive.ql.udf.generic.SimpleGenericUDAFParameterInfo;
import org.apache.hadoop.hive.serde2.lazybinary.LazyBinarySerDe;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorFactory;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorUtils;
import org.apache.hadoop.hive.serde2.objectinspector.StructField;
import org.apache.hadoop.hive.serde2.objectinspector.StructObjectInspector;
import org.apache.hadoop.io.IntWritable;
import org.junit.Test;

public class UdafTest {
    static GenericUDAFEvaluator evaluator(String resolver, ObjectInspector... arguments) throws Exception {
        GenericUDAFResolver2 instance = (GenericUDAFResolver2)Class.forName("pelvetia.hive.ql.udaf." + resolver).newInstance();
        // The two false flags mean neither DISTINCT nor *; argument checks happen inside
        // getEvaluator, which the rejection test relies on.
        return instance.getEvaluator(new SimpleGenericUDAFParameterInfo(arguments, false, false));
    }

    /**
     * Aggregates each group of rows in its own buffer in PARTIAL1, sends the partials through
     * Hive's lazy binary shuffle format, merges them on a new FINAL evaluator and returns the
     * result read through its inspector as standard Java objects.
     */
    static Object aggregate(String resolver, ObjectInspector input, Object[]... groups) throws Exception {
        GenericUDAFEvaluator partial1 = evaluator(resolver, input);
        // The partial inspector's type name becomes the serde's column type, so the bytes match
        // what PARTIAL1 emits.
        ObjectInspector partial = partial1.init(Mode.PARTIAL1, new ObjectInspector[]{input});
        LazyBinarySerDe shuffle = new LazyBinarySerDe();
        Properties table = new Properties();
        table.setProperty("columns", "partial");
        table.setProperty("columns.types", partial.getTypeName());
        shuffle.initialize(new Configuration(), table);
        StructObjectInspector shuffled = (StructObjectInspector)shuffle.getObjectInspector();
        StructField field = shuffled.getStructFieldRef("partial");
        // A second evaluator instance shares no state with partial1, so FINAL can only see what
        // survived serialization.
        GenericUDAFEvaluator fin = evaluator(resolver, input);
        // FINAL is given the lazy binary field inspector, so merge must read partials through it
        // rather than as plain Java objects.
        ObjectInspector output = fin.init(Mode.FINAL, new ObjectInspector[]{field.getFieldObjectInspector()});
        AggregationBuffer merged = fin.getNewAggregationBuffer();
        for (Object[] rows : groups) {
            // A fresh buffer per group stands for a separate map task.
            AggregationBuffer agg = partial1.getNewAggregationBuffer();
            for (Object row : rows)
                partial1.iterate(agg, new Object[]{row});
            // The partial is wrapped in a one-element list to form a row of the single-column
            // struct the serde was configured with.
            Object row = shuffle.deserialize(shuffle.serialize(asList(partial1.terminatePartial(agg)),
                    ObjectInspectorFactory.getStandardStructObjectInspector(asList("partial"), asList(partial))));
            // Every group merges into the same buffer, so the final result covers all groups.
            fin.merge(merged, shuffled.getStructFieldData(row, field));
        }
        // Copying to standard Java objects lets the asserts compare against Integer, Double and
        // List values.
        return ObjectInspectorUtils.copyToStandardObject(fin.terminate(merged), output, ObjectInspectorUtils.ObjectInspectorCopyOption.JAVA);
    }

    @Test
    public void collectGathersTheNonNullValues() throws Exception {
        // Groups [1, null, 2] and [3] give [1, 2, 3]; the null is dropped and group order is kept.
        assertEquals(asList(1, 2, 3), aggregate("collect_2", writableIntObjectInspector,
                new Object[]{new IntWritable(1), null, new IntWritable(2)}, new Object[]{new IntWritable(3)}));
        // A group holding only null gives an empty list rather than null.
        assertEquals(Collections.emptyList(), aggregate("collect_2", writableIntObjectInspector, new Object[]{null}));
    }

    /**
     * Takes alternating key and value arguments; an odd count throws on the missing value, and
     * every key must be a String.
     */
    static Map<String, Object> map(Object... entries) {
        Map<String, Object> map = new HashMap<String, Object>();
        for (int i = 0; i < entries.length; i += 2)
            map.put((String)entries[i], entries[i + 1]);
        return map;
    }

    @Test
    public void mergeWithAddsTheValuesOfEqualKeys() throws Exception {
        ObjectInspector input = ObjectInspectorFactory.getStandardMapObjectInspector(javaStringObjectInspector, writableIntObjectInspector);
        // Trace: a = 1; b = 2 + 3 = 5; c has a null value and is left out; the null row adds
        // nothing. Sums come back as doubles.
        assertEquals(map("a", 1.0, "b", 5.0), aggregate("merge_with_2", input,
                new Object[]{map("a", new IntWritable(1), "b", new IntWritable(2))},
                new Object[]{map("b", new IntWritable(3), "c", null), null}));
    }

    @Test
    public void wrongArgumentsAreRejected() throws Exception {
        ObjectInspector map = ObjectInspectorFactory.getStandardMapObjectInspector(javaStringObjectInspector, javaIntObjectInspector);
        Object[][] cases = {
            {UDFArgumentLengthException.class, "collect_2", new ObjectInspector[0]},
            {UDFArgumentLengthException.class, "collect_2", new ObjectInspector[]{javaIntObjectInspector, javaIntObjectInspector}},
            {UDFArgumentLengthException.class, "merge_with_2", new ObjectInspector[]{map, map}},
            {UDFArgumentTypeException.class, "merge_with_2", new ObjectInspector[]{javaIntObjectInspector}},
        };
        for (Object[] c : cases) {
            try {
                evaluator((String)c[1], (ObjectInspector[])c[2]);
                // fail throws an AssertionError, which is not an Exception, so it escapes the
                // catch below.
                fail(c[1] + " accepted " + ((ObjectInspector[])c[2]).length + " arguments");
            } catch (Exception e) {
                assertEquals(c[0], e.getClass());
                // The resolver name minus its last two characters, such as collect for collect_2,
                // must appear in the message.
                assertTrue(e.getMessage(), e.getMessage().contains(((String)c[1]).substring(0, ((String)c[1]).length() - 2)));
            }
        }
    }
}
