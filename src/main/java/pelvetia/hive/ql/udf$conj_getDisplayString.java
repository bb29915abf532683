/*
 * Builds the display text of a conj call, the name followed by its children's strings in
 * parentheses.
 */
package pelvetia.hive.ql;

import clojure.lang.AFunction;

import pelvetia.hive.ql.udf.conj;

/** (defn conj-getDisplayString [this children]): conj(a, b). */
public final class udf$conj_getDisplayString extends AFunction {
    public Object invoke(Object self, Object children) {
        return ((conj)self).getStandardDisplayString("conj", (String[])children);
    }
}
