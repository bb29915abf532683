package pelvetia.hive.ql;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Loading this class defines pelvetia.hive.ql.udtf and binds four Vars: close, initialize,
 * process and toString for explode-json.
 */
public class udtf__init {
    public static Var const__0;
    public static AFn const__1;
    public static AFn const__2;
    public static Var const__3;
    public static Keyword const__4;
    public static Object const__5;
    public static Keyword const__6;
    public static Object const__7;
    public static Keyword const__8;
    public static Object const__9;
    public static Keyword const__10;
    public static AFn const__11;
    public static Var const__12;
    public static Object const__13;
    public static Object const__14;
    public static AFn const__15;
    public static Var const__16;
    public static Object const__17;
    public static Object const__18;
    public static AFn const__19;
    public static Var const__20;
    public static Object const__21;
    public static Object const__22;
    public static AFn const__23;
    static {
        // The constants must exist before load() dereferences them.
        __init0();
        // This pushes namespace and loader bindings for this thread only. The finally block below
        // is the matching pop.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("pelvetia.hive.ql.udtf__init").getClassLoader());
        try {
            load();
        } finally {
            // The pop runs even when load() fails, so the thread's bindings stay balanced.
            Var.popThreadBindings();
        }
    }

    /**
     * This passes any Throwable through unwrapped, including checked exceptions, with its original
     * type and stack trace.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T)throwable;
    }

    /**
     * load() switches to the namespace and runs the loading function and the transaction. It then
     * sets each Var's metadata before binding its root function.
     */
    public static void load() {
        try {
            ((IFn)const__0.getRawRoot()).invoke((Object)const__1);
            ((IFn)new udtf$loading__5340__auto____549()).invoke();
            // For "pelvetia.hive.ql.udtf" the symbol never equals clojure.core, so the
            // transaction always runs.
            if (!((Symbol)const__1).equals(const__2)) {
                // An STM transaction may retry, so the callable must tolerate being run more than
                // once.
                LockingTransaction.runInTransaction((Callable)new udtf$fn__551());
            }
            ((Var)const__3).setMeta((IPersistentMap)const__11);
            ((Var)const__3).bindRoot((Object)new udtf$explode_json_close());
            ((Var)const__12).setMeta((IPersistentMap)const__15);
            ((Var)const__12).bindRoot((Object)new udtf$explode_json_initialize());
            ((Var)const__16).setMeta((IPersistentMap)const__19);
            ((Var)const__16).bindRoot((Object)new udtf$explode_json_process());
            ((Var)const__20).setMeta((IPersistentMap)const__23);
            ((Var)const__20).bindRoot((Object)new udtf$explode_json_toString());
        } catch (Throwable x) {
            // The rethrow is written as "throw" so the compiler treats this path as ending here.
            throw rethrow(x);
        }
    }

    /**
     * RT.var interns the Vars, creating them unbound, so these lookups never depend on load()
     * having run.
     */
    public static void __init0() {
        const__0 =
                        (Var)RT.var("clojure.core", "in-ns");
        const__1 = (AFn)Symbol.intern((String)null, "pelvetia.hive.ql.udtf");
        const__2 = (AFn)Symbol.intern((String)null, "clojure.core");
        const__3 =
                        (Var)RT.var("pelvetia.hive.ql.udtf", "explode-json-close");
        const__4 = (Keyword)RT.keyword((String)null, "arglists");
        // The arity is [this], a single argument. close and toString take only the instance, while
        // initialize and process take [this params].
        const__5 = (Object)PersistentList.create(Arrays.asList(RT.vector((Object)Symbol.intern((String)null, "this"))));
        const__6 = (Keyword)RT.keyword((String)null, "line");
        const__7 = (Object)15;
        const__8 = (Keyword)RT.keyword((String)null, "column");
        const__9 = (Object)1;
        const__10 = (Keyword)RT.keyword((String)null, "file");
        // Worked example: {:arglists ([this]), :line 15, :column 1, :file
        // "pelvetia/hive/ql/udtf.clj"} becomes the metadata of explode-json-close.
        const__11 = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(RT.vector((Object)Symbol.intern((String)null, "this")))), RT.keyword((String)null, "line"), 15, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), (Object)("pelvetia/hive/ql/" + "udtf.clj"));
        const__12 =
                        (Var)RT.var("pelvetia.hive.ql.udtf", "explode-json-initialize");
        const__13 = (Object)PersistentList.create(Arrays.asList(RT.vector((Object)Symbol.intern((String)null, "this"), (Object)Symbol.intern((String)null, "params"))));
        const__14 = (Object)16;
        const__15 = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(RT.vector((Object)Symbol.intern((String)null, "this"), (Object)Symbol.intern((String)null, "params")))), RT.keyword((String)null, "line"), 16, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), (Object)("pelvetia/hive/ql/" + "udtf.clj"));
        const__16 =
                        (Var)RT.var("pelvetia.hive.ql.udtf", "explode-json-process");
        const__17 = (Object)PersistentList.create(Arrays.asList(RT.vector((Object)Symbol.intern((String)null, "this"), (Object)Symbol.intern((String)null, "params"))));
        const__18 = (Object)22;
        const__19 = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(RT.vector((Object)Symbol.intern((String)null, "this"), (Object)Symbol.intern((String)null, "params")))), RT.keyword((String)null, "line"), 22, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), (Object)("pelvetia/hive/ql/" + "udtf.clj"));
        const__20 =
                        (Var)RT.var("pelvetia.hive.ql.udtf", "explode-json-toString");
        const__21 = (Object)PersistentList.create(Arrays.asList(RT.vector((Object)Symbol.intern((String)null, "this"))));
        const__22 = (Object)28;
        // toString's map uses line 28, and like close it has a one-argument arglist.
        const__23 = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(RT.vector((Object)Symbol.intern((String)null, "this")))), RT.keyword((String)null, "line"), 28, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), (Object)("pelvetia/hive/ql/" + "udtf.clj"));
    }
}
