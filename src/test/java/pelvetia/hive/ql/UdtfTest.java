/*
 * Tests explode_json through the GenericUDTF entry points Hive uses. The function is created by
 * class name and initialized from a struct of its arguments. A collector records the col field of
 * each forwarded row. It covers arrays, single values, null input, the name toString returns, and
 * rejection of bad argument lists.
 */
package pelvetia.hive.ql;

import static java.util.Arrays.asList;
import static org.apache.hadoop.hive.serde2.objectinspector.primitive.PrimitiveObjectInspectorFactory.writableStringObjectInspector;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.hadoop.hive.ql.exec.UDFArgumentLengthException;
import org.apache.hadoop.hive.ql.exec.UDFArgumentTypeException;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDTF;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorFactory;
import org.apache.hadoop.hive.serde2.objectinspector.StructObjectInspector;
import org.apache.hadoop.io.Text;
import org.junit.Test;

public class UdtfTest {
    /** explode_json as Hive creates and initializes it, from the struct of its arguments. */
    static GenericUDTF explodeJson(StructObjectInspector[] output, ObjectInspector... arguments) throws Exception {
        // A one-element array returns the output inspector to the caller alongside the instance.
        GenericUDTF udtf = (GenericUDTF)Class.forName("pelvetia.hive.ql.udtf.explode_json").newInstance();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < arguments.length; i++)
            names.add("_c" + i);
        // GenericUDTF turns this struct into the field inspector array that the overridden
        // initialize receives.
        output[0] = udtf.initialize(ObjectInspectorFactory.getStandardStructObjectInspector(names, asList(arguments)));
        return udtf;
    }

    @Test
    public void explodeJsonGivesARowPerArrayElement() throws Exception {
        // Final arrays let the collector lambda reach the inspector and the row list.
        final StructObjectInspector[] output = new StructObjectInspector[1];
        GenericUDTF udtf = explodeJson(output, writableStringObjectInspector);
        assertEquals("struct<col:string>", output[0].getTypeName());
        final List<Object> rows = new ArrayList<Object>();
        udtf.setCollector(row -> rows.add(output[0].getStructFieldData(row, output[0].getStructFieldRef("col"))));
        // Trace: 1 becomes "1", "a" stays a, the object becomes its JSON text, and null stays
        // null, giving four rows.
        udtf.process(new Object[]{new Text("[1,\"a\",{\"b\":[2]},null]")});
        assertEquals(asList("1", "a", "{\"b\":[2]}", null), rows);
        rows.clear();
        // A value that is not an array gives exactly one row.
        udtf.process(new Object[]{new Text("{\"b\":2.5}")});
        assertEquals(asList("{\"b\":2.5}"), rows);
        rows.clear();
        // A null argument gives no rows at all.
        udtf.process(new Object[]{null});
        assertEquals(Collections.emptyList(), rows);
        assertEquals("explode_json", udtf.toString());
        udtf.close();
    }

    @Test
    public void explodeJsonRejectsWrongArguments() throws Exception {
        Object[][] cases = {
            {UDFArgumentLengthException.class, new ObjectInspector[0]},
            {UDFArgumentLengthException.class, new ObjectInspector[]{writableStringObjectInspector, writableStringObjectInspector}},
            {UDFArgumentTypeException.class, new ObjectInspector[]{ObjectInspectorFactory.getStandardListObjectInspector(writableStringObjectInspector)}},
        };
        for (Object[] c : cases) {
            try {
                explodeJson(new StructObjectInspector[1], (ObjectInspector[])c[1]);
                // The AssertionError from fail is not an Exception, so it is not trapped below.
                fail("accepted " + ((ObjectInspector[])c[1]).length + " arguments");
            } catch (Exception e) {
                assertEquals(c[0], e.getClass());
                assertTrue(e.getMessage(), e.getMessage().contains("explode_json"));
            }
        }
    }
}
