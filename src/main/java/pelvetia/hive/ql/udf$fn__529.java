package pelvetia.hive.ql;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * (commute @#'clojure.core/*loaded-libs* conj 'pelvetia.hive.ql.udf), run by udf__init inside a
 * transaction, so that require sees the namespace as loaded.
 */
public final class udf$fn__529 extends AFunction {
    public static final Var const__0 = RT.var("clojure.core", "commute");
    public static final Var const__1 = RT.var("clojure.core", "*loaded-libs*");
    public static final Var const__2 = RT.var("clojure.core", "conj");
    public static final AFn const__3 = Symbol.intern(null, "pelvetia.hive.ql.udf");

    public Object invoke() {
        // commute is used because this runs inside LockingTransaction. const__1.get() yields the
        // ref that *loaded-libs* holds, not the set inside it.
        return ((IFn)const__0.getRawRoot()).invoke(const__1.get(), const__2.getRawRoot(), const__3);
    }
}
