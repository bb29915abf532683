package pelvetia.hive.ql;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The loading fn of (ns pelvetia.hive.ql.udaf): with Compiler/LOADER bound to this class's loader,
 * it refers clojure.core into the namespace that udaf__init made current.
 */
public final class udaf$loading__5340__auto____573 extends AFunction {
    public static final Var const__0 = RT.var("clojure.core", "refer");
    public static final AFn const__1 = Symbol.intern(null, "clojure.core");

    public Object invoke() {
        // LOADER is bound to the loader of this namespace's classes while refer runs.
        // popThreadBindings in finally restores the binding even when refer throws.
        Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER, this.getClass().getClassLoader()));
        try {
            return ((IFn)const__0.getRawRoot()).invoke(const__1);
        } finally {
            Var.popThreadBindings();
        }
    }
}
