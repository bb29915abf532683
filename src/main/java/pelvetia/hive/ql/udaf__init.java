/*
 * Defines the Clojure namespace pelvetia.hive.ql.udaf when this class initializes. The static
 * block first fills the constant fields through __init0. It then pushes the namespace and this
 * class's loader as thread bindings and runs load. load switches to the namespace and refers
 * clojure.core. Unless the namespace is clojure.core itself, it records the namespace among the
 * loaded libs. It then gives each of the three Vars its metadata and its function object. load
 * reads the fields that __init0 sets, so __init0 must run first.
 */
package pelvetia.hive.ql;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Loading this class defines pelvetia.hive.ql.udaf and binds three Vars: -buffer-init, for the
 * aggregation buffer, and the getEvaluator fns of collect and merge-with.
 */
public class udaf__init {
    public static Var const__0;
    public static AFn const__1;
    public static AFn const__2;
    public static Var const__3;
    public static AFn const__4;
    public static Var const__5;
    public static AFn const__6;
    public static Var const__7;
    public static AFn const__8;
    static {
        __init0();
        // pushNSandLoader binds the current namespace and the loader for this thread, so in-ns and
        // refer inside load change only these bindings; the finally pops them even when load
        // throws.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("pelvetia.hive.ql.udaf__init").getClassLoader());
        try {
            load();
        } finally {
            Var.popThreadBindings();
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so checked exceptions pass through
     * unchanged without being wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T)throwable;
    }

    public static void load() {
        try {
            ((IFn)const__0.getRawRoot()).invoke(const__1);
            new udaf$loading__5340__auto____573().invoke();
            // The two symbols are fixed in __init0 and differ, so the transaction always runs.
            if (!const__1.equals(const__2)) {
                // commute on the loaded-libs ref must run inside a transaction, which
                // runInTransaction provides.
                LockingTransaction.runInTransaction(new udaf$fn__575());
            }
            const__3.setMeta((IPersistentMap)const__4);
            const__3.bindRoot(new udaf$_buffer_init());
            const__5.setMeta((IPersistentMap)const__6);
            const__5.bindRoot(new udaf$collect_getEvaluator_TypeInfo_LT__GT_());
            const__7.setMeta((IPersistentMap)const__8);
            const__7.bindRoot(new udaf$merge_with_getEvaluator_TypeInfo_LT__GT_());
        } catch (Throwable x) {
            throw rethrow(x);
        }
    }

    public static void __init0() {
        const__0 =
                        RT.var("clojure.core", "in-ns");
        const__1 = Symbol.intern(null, "pelvetia.hive.ql.udaf");
        const__2 = Symbol.intern(null, "clojure.core");
        const__3 =
                        RT.var("pelvetia.hive.ql.udaf", "-buffer-init");
        // Metadata for -buffer-init: a single empty arglist and its source position in udaf.clj.
        const__4 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector())), RT.keyword(null, "line"), 15, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "pelvetia/hive/ql/udaf.clj");
        const__5 =
                        RT.var("pelvetia.hive.ql.udaf", "collect-getEvaluator-TypeInfo<>");
        const__6 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "types")))), RT.keyword(null, "line"), 18, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "pelvetia/hive/ql/udaf.clj");
        const__7 =
                        RT.var("pelvetia.hive.ql.udaf", "merge-with-getEvaluator-TypeInfo<>");
        const__8 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "types")))), RT.keyword(null, "line"), 44, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "pelvetia/hive/ql/udaf.clj");
    }
}
