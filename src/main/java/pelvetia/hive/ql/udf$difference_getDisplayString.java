/*
 * Builds the display text of a difference call, the name followed by its children's strings in
 * parentheses.
 */
package pelvetia.hive.ql;

import clojure.lang.AFunction;

import pelvetia.hive.ql.udf.difference;

/** (defn difference-getDisplayString [this children]): difference(a, b). */
public final class udf$difference_getDisplayString extends AFunction {
    public Object invoke(Object self, Object children) {
        return ((difference)self).getStandardDisplayString("difference", (String[])children);
    }
}
