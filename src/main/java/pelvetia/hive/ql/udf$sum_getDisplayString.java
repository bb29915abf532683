/*
 * Builds the text Hive shows for a sum call from the name sum and the argument texts, such as
 * sum(a).
 */
package pelvetia.hive.ql;

import clojure.lang.AFunction;

import pelvetia.hive.ql.udf.sum;

/** (defn sum-getDisplayString [this children]): sum(a). */
public final class udf$sum_getDisplayString extends AFunction {
    public Object invoke(Object self, Object children) {
        return ((sum)self).getStandardDisplayString("sum", (String[])children);
    }
}
