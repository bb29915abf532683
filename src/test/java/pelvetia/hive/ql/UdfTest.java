/*
 * Tests the scalar functions sum, json, conj, concat and difference, each created by class name
 * under pelvetia.hive.ql.udf. Call runs a function as Hive does: it initializes once from argument
 * inspectors, then evaluates wrapped values. It reads each result back through the returned
 * inspector. Each test traces sample inputs to expected outputs and display strings. A final test
 * checks that bad argument counts or types fail at initialization with an exception naming the
 * function.
 */
package pelvetia.hive.ql;

import static java.util.Arrays.asList;
import static org.apache.hadoop.hive.serde2.objectinspector.primitive.PrimitiveObjectInspectorFactory.javaIntObjectInspector;
import static org.apache.hadoop.hive.serde2.objectinspector.primitive.PrimitiveObjectInspectorFactory.javaLongObjectInspector;
import static org.apache.hadoop.hive.serde2.objectinspector.primitive.PrimitiveObjectInspectorFactory.javaStringObjectInspector;
import static org.apache.hadoop.hive.serde2.objectinspector.primitive.PrimitiveObjectInspectorFactory.writableIntObjectInspector;
import static org.apache.hadoop.hive.serde2.objectinspector.primitive.PrimitiveObjectInspectorFactory.writableVoidObjectInspector;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Collections;

import org.apache.hadoop.hive.ql.exec.UDFArgumentLengthException;
import org.apache.hadoop.hive.ql.exec.UDFArgumentTypeException;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDF;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorFactory;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorUtils;
import org.apache.hadoop.io.IntWritable;
import org.junit.Test;

public class UdfTest {
    /** A function as Hive runs it: created by class name, initialized, then evaluated row by row. */
    static class Call {
        final GenericUDF udf;
        final ObjectInspector output;

        Call(String name, ObjectInspector... arguments) throws Exception {
            udf = (GenericUDF)Class.forName("pelvetia.hive.ql.udf." + name).newInstance();
            // This runs the function's argument checks, so a rejected argument list throws from
            // this constructor, which assertRejected relies on. None of these inspectors are
            // constant, so nothing is folded.
            output = udf.initializeAndFoldConstants(arguments);
        }

        /** The result, read through the inspector initialize returned, as standard Java objects. */
        Object evaluate(Object... values) throws Exception {
            // Each value is wrapped as already available; a null value stays null for the function
            // to see.
            GenericUDF.DeferredObject[] arguments = new GenericUDF.DeferredObject[values.length];
            for (int i = 0; i < values.length; i++)
                arguments[i] = new GenericUDF.DeferredJavaObject(values[i]);
            return ObjectInspectorUtils.copyToStandardObject(udf.evaluate(arguments), output, ObjectInspectorUtils.ObjectInspectorCopyOption.JAVA);
        }
    }

    /**
     * Array arguments are then passed as java.util.List values.
     */
    static ObjectInspector arrayOf(ObjectInspector element) {
        return ObjectInspectorFactory.getStandardListObjectInspector(element);
    }

    @Test
    public void sumAddsTheNonNullElements() throws Exception {
        Call sum = new Call("sum", arrayOf(writableIntObjectInspector));
        // Trace: 1 + 2 + 4 = 7.0 with the null element skipped; an empty array gives 0.0 and a
        // null array gives null.
        assertEquals(7.0, sum.evaluate(asList(new IntWritable(1), new IntWritable(2), null, new IntWritable(4))));
        assertEquals(0.0, sum.evaluate(Collections.emptyList()));
        assertNull(sum.evaluate((Object)null));
        assertEquals("sum(a)", sum.udf.getDisplayString(new String[]{"a"}));
    }

    @Test
    public void jsonRendersTheValueAsHiveDoes() throws Exception {
        // The struct inspector reads the list [1, ["x"]] by position as fields a and b.
        Call json = new Call("json", ObjectInspectorFactory.getStandardStructObjectInspector(asList("a", "b"),
                asList(javaIntObjectInspector, arrayOf(javaStringObjectInspector))));
        assertEquals("{\"a\":1,\"b\":[\"x\"]}", json.evaluate(asList(1, asList("x"))));
        assertEquals("json(a)", json.udf.getDisplayString(new String[]{"a"}));
    }

    @Test
    public void conjAppendsTheItemsConverted() throws Exception {
        Call conj = new Call("conj", arrayOf(writableIntObjectInspector), javaLongObjectInspector, javaStringObjectInspector);
        // The long 3L and string "4" are expected to be converted to the array's int type, giving
        // [1, 2, 3, 4].
        assertEquals(asList(1, 2, 3, 4), conj.evaluate(asList(new IntWritable(1), new IntWritable(2)), 3L, "4"));
        // A null array is expected to act as empty, and a null item to be kept as null.
        assertEquals(asList(1, null), conj.evaluate(null, 1L, null));
        assertEquals("conj(a, b)", conj.udf.getDisplayString(new String[]{"a", "b"}));
    }

    @Test
    public void concatJoinsTheNonNullArrays() throws Exception {
        // The void inspector describes an argument that is always null; that argument is expected
        // to be skipped.
        Call concat = new Call("concat", arrayOf(javaIntObjectInspector), writableVoidObjectInspector, arrayOf(javaStringObjectInspector));
        assertEquals(asList(1, 2, 3), concat.evaluate(asList(1, 2), null, asList("3")));
        assertEquals("concat(a, b)", concat.udf.getDisplayString(new String[]{"a", "b"}));
    }

    @Test
    public void differenceKeepsTheFirstArraysElementsFoundInNoOther() throws Exception {
        Call difference = new Call("difference", arrayOf(javaIntObjectInspector), arrayOf(writableIntObjectInspector), arrayOf(javaLongObjectInspector), arrayOf(javaIntObjectInspector));
        // Trace: [1, 2, 2, 3, 4] minus 2, 4 and 5 leaves [1, 3]; both copies of 2 go, and the null
        // array removes nothing.
        assertEquals(asList(1, 3), difference.evaluate(asList(1, 2, 2, 3, 4), asList(new IntWritable(2)), asList(4L, 5L), null));
        // A null first array gives null whatever the others hold.
        assertNull(difference.evaluate(null, asList(new IntWritable(2)), null, null));
        assertEquals("difference(a, b)", difference.udf.getDisplayString(new String[]{"a", "b"}));
    }

    static void assertRejected(Class<?> exception, String name, ObjectInspector... arguments) throws Exception {
        try {
            new Call(name, arguments);
            // fail raises an AssertionError, which the Exception catch does not trap.
            fail(name + " accepted " + arguments.length + " arguments");
        } catch (Exception e) {
            assertEquals(exception, e.getClass());
            assertTrue(e.getMessage(), e.getMessage().contains(name));
        }
    }

    @Test
    public void wrongArgumentsAreRejected() throws Exception {
        // Each line pairs an expected exception with a bad count, a non-array where an array is
        // needed, or a nested array for sum.
        ObjectInspector array = arrayOf(javaIntObjectInspector);
        assertRejected(UDFArgumentLengthException.class, "sum");
        assertRejected(UDFArgumentLengthException.class, "sum", array, array);
        assertRejected(UDFArgumentTypeException.class, "sum", javaIntObjectInspector);
        assertRejected(UDFArgumentTypeException.class, "sum", arrayOf(array));
        assertRejected(UDFArgumentLengthException.class, "json");
        assertRejected(UDFArgumentLengthException.class, "json", array, array);
        assertRejected(UDFArgumentLengthException.class, "conj");
        assertRejected(UDFArgumentTypeException.class, "conj", javaIntObjectInspector, javaIntObjectInspector);
        assertRejected(UDFArgumentLengthException.class, "concat");
        assertRejected(UDFArgumentTypeException.class, "concat", array, javaIntObjectInspector);
        assertRejected(UDFArgumentLengthException.class, "difference");
        assertRejected(UDFArgumentTypeException.class, "difference", javaIntObjectInspector, array);
    }
}
