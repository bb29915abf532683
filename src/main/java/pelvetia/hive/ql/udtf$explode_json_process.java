package pelvetia.hive.ql;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Sequential;
import clojure.lang.Util;
import clojure.lang.Var;

import org.apache.hadoop.hive.ql.metadata.HiveException;
import org.apache.hadoop.hive.serde2.objectinspector.PrimitiveObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.primitive.PrimitiveObjectInspectorUtils;

import pelvetia.hive.ql.udtf.explode_json;

/**
 * (defn explode-json-process [this params]): a row per element of a JSON array, or one row for
 * any other JSON value; a string gives its text, null gives NULL, anything else its JSON text. A
 * NULL input gives no rows.
 */
public final class udtf$explode_json_process extends AFunction {
    public static final Var const__0 = RT.var("clojure.data.json", "read-str");
    public static final Var const__1 = RT.var("clojure.data.json", "write-str");

    public Object invoke(Object self, Object params) {
        // This needs the inspector stored by explode-json-initialize, so initialize must run
        // before process. A NULL argument gives null text here.
        String text = PrimitiveObjectInspectorUtils.getString(((Object[])params)[0], (PrimitiveObjectInspector)udtf$explode_json_initialize.state.get(self));
        // A NULL input forwards no rows at all.
        if (text == null)
            return null;
        Object value = ((IFn)const__0.getRawRoot()).invoke(text);
        try {
            // Anything not Sequential is wrapped in a one-element vector, so an object or scalar
            // gives exactly one row. Strings pass through unquoted and null stays NULL. Everything
            // else is written back as JSON text, e.g. 1 becomes "1".
            for (Object element : (Iterable)(value instanceof Sequential ? value : RT.vector(value)))
                ((explode_json)self).superForward(new Object[]{element == null || element instanceof String ? element : ((IFn)const__1.getRawRoot()).invoke(element)});
        } catch (HiveException e) {
            // HiveException is checked and invoke cannot declare it, so it is rethrown unchanged.
            throw Util.sneakyThrow(e);
        }
        return null;
    }
}
