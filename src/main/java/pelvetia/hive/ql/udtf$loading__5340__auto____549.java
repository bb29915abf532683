package pelvetia.hive.ql;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The loading fn of (ns pelvetia.hive.ql.udtf (:require clojure.data.json)): with Compiler/LOADER
 * bound to this class's loader, it refers clojure.core and requires clojure.data.json.
 */
public final class udtf$loading__5340__auto____549 extends AFunction {
    public static final Var const__0 = RT.var("clojure.core", "refer");
    public static final AFn const__1 = Symbol.intern(null, "clojure.core");
    public static final Var const__2 = RT.var("clojure.core", "require");
    public static final AFn const__3 = Symbol.intern(null, "clojure.data.json");

    public Object invoke() {
        // Compiler.LOADER is bound to this class's loader so that require finds clojure.data.json
        // through it.
        Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER, this.getClass().getClassLoader()));
        try {
            ((IFn)const__0.getRawRoot()).invoke(const__1);
            return ((IFn)const__2.getRawRoot()).invoke(const__3);
        } finally {
            // The pop runs in finally, so the binding is removed even when refer or require
            // throws.
            Var.popThreadBindings();
        }
    }
}
