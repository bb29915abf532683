/*
 * Builds the display text of a json call, the name followed by its child's string in parentheses.
 */
package pelvetia.hive.ql;

import clojure.lang.AFunction;

import pelvetia.hive.ql.udf.json;

/** (defn json-getDisplayString [this children]): json(a). */
public final class udf$json_getDisplayString extends AFunction {
    public Object invoke(Object self, Object children) {
        return ((json)self).getStandardDisplayString("json", (String[])children);
    }
}
