/*
 * Builds the display text of a concat call, the name followed by its children's strings in
 * parentheses.
 */
package pelvetia.hive.ql;

import clojure.lang.AFunction;

import pelvetia.hive.ql.udf.concat;

/** (defn concat-getDisplayString [this children]): concat(a, b). */
public final class udf$concat_getDisplayString extends AFunction {
    public Object invoke(Object self, Object children) {
        return ((concat)self).getStandardDisplayString("concat", (String[])children);
    }
}
