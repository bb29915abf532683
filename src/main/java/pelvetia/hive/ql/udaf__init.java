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
import java.util.concurrent.Callable;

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
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("pelvetia.hive.ql.udaf__init").getClassLoader());
        try {
            load();
        } finally {
            Var.popThreadBindings();
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T)throwable;
    }

    public static void load() {
        try {
            ((IFn)const__0.getRawRoot()).invoke((Object)const__1);
            ((IFn)new udaf$loading__5340__auto____573()).invoke();
            if (!((Symbol)const__1).equals(const__2)) {
                LockingTransaction.runInTransaction((Callable)new udaf$fn__575());
            }
            ((Var)const__3).setMeta((IPersistentMap)const__4);
            ((Var)const__3).bindRoot((Object)new udaf$_buffer_init());
            ((Var)const__5).setMeta((IPersistentMap)const__6);
            ((Var)const__5).bindRoot((Object)new udaf$collect_getEvaluator_TypeInfo_LT__GT_());
            ((Var)const__7).setMeta((IPersistentMap)const__8);
            ((Var)const__7).bindRoot((Object)new udaf$merge_with_getEvaluator_TypeInfo_LT__GT_());
        } catch (Throwable x) {
            throw rethrow(x);
        }
    }

    public static void __init0() {
        const__0 =
                        (Var)RT.var("clojure.core", "in-ns");
        const__1 = (AFn)Symbol.intern((String)null, "pelvetia.hive.ql.udaf");
        const__2 = (AFn)Symbol.intern((String)null, "clojure.core");
        const__3 =
                        (Var)RT.var("pelvetia.hive.ql.udaf", "-buffer-init");
        const__4 = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(RT.vector())), RT.keyword((String)null, "line"), 15, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), (Object)("pelvetia/hive/ql/" + "udaf.clj"));
        const__5 =
                        (Var)RT.var("pelvetia.hive.ql.udaf", "collect-getEvaluator-TypeInfo<>");
        const__6 = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(RT.vector((Object)Symbol.intern((String)null, "this"), (Object)Symbol.intern((String)null, "types")))), RT.keyword((String)null, "line"), 18, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), (Object)("pelvetia/hive/ql/" + "udaf.clj"));
        const__7 =
                        (Var)RT.var("pelvetia.hive.ql.udaf", "merge-with-getEvaluator-TypeInfo<>");
        const__8 = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(RT.vector((Object)Symbol.intern((String)null, "this"), (Object)Symbol.intern((String)null, "types")))), RT.keyword((String)null, "line"), 44, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), (Object)("pelvetia/hive/ql/" + "udaf.clj"));
    }
}
