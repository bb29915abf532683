/*
 * Loads the pelvetia.hive.ql.udtf namespace in the same order as the udf loader: the static
 * initializer fills the const__ fields through __init0, pushes namespace and loader bindings, runs
 * load and pops the bindings in a finally block. load switches to the namespace, invokes a loading
 * function object and runs another in a transaction. It then gives four explode-json Vars their
 * metadata and root function objects. close and toString take only [this], while initialize and
 * process take [this params].
 */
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

/**
 * Loading this class defines pelvetia.hive.ql.udtf and binds four Vars: close, initialize,
 * process and toString for explode-json.
 */
public class udtf__init {
    /**
     * The clojure.core/in-ns Var, whose root function load calls with const__1 to switch to
     * pelvetia.hive.ql.udtf.
     */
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
        // Must run first, because load reads fields that stay null until this returns.
        __init0();
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("pelvetia.hive.ql.udtf__init").getClassLoader());
        try {
            load();
        } finally {
            // Balances the push above even if load throws, so this thread keeps no namespace
            // binding from loading.
            Var.popThreadBindings();
        }
    }

    /**
     * Rethrows the caught throwable as is, checked or not, through an erased unchecked cast; the
     * declared return type exists only so callers can write throw rethrow(x).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T)throwable;
    }

    public static void load() {
        try {
            ((IFn)const__0.getRawRoot()).invoke(const__1);
            new udtf$loading__5340__auto____549().invoke();
            // For "pelvetia.hive.ql.udtf" the symbol never equals clojure.core, so the
            // transaction always runs.
            if (!const__1.equals(const__2)) {
                // Runs the function object inside a Clojure STM transaction and returns after it
                // commits, before any explode-json Var is bound.
                LockingTransaction.runInTransaction(new udtf$fn__551());
            }
            // For each of the four Vars, metadata is attached before the root is bound, in the
            // order close, initialize, process, toString.
            const__3.setMeta((IPersistentMap)const__11);
            const__3.bindRoot(new udtf$explode_json_close());
            const__12.setMeta((IPersistentMap)const__15);
            const__12.bindRoot(new udtf$explode_json_initialize());
            const__16.setMeta((IPersistentMap)const__19);
            const__16.bindRoot(new udtf$explode_json_process());
            const__20.setMeta((IPersistentMap)const__23);
            const__20.bindRoot(new udtf$explode_json_toString());
        } catch (Throwable x) {
            // Exceptions leave load unchanged; from the static initializer, non-Error exceptions
            // reach the caller wrapped in ExceptionInInitializerError.
            throw rethrow(x);
        }
    }

    public static void __init0() {
        const__0 =
                        RT.var("clojure.core", "in-ns");
        const__1 = Symbol.intern(null, "pelvetia.hive.ql.udtf");
        const__2 = Symbol.intern(null, "clojure.core");
        const__3 =
                        RT.var("pelvetia.hive.ql.udtf", "explode-json-close");
        const__4 = RT.keyword(null, "arglists");
        // A list with the single vector [this]: explode-json-close takes one argument, unlike
        // initialize and process.
        const__5 = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"))));
        const__6 = RT.keyword(null, "line");
        const__7 = 15;
        const__8 = RT.keyword(null, "column");
        const__9 = 1;
        const__10 = RT.keyword(null, "file");
        // Worked example: {:arglists ([this]), :line 15, :column 1, :file
        // "pelvetia/hive/ql/udtf.clj"} becomes the metadata of explode-json-close.
        const__11 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this")))), RT.keyword(null, "line"), 15, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "pelvetia/hive/ql/udtf.clj");
        const__12 =
                        RT.var("pelvetia.hive.ql.udtf", "explode-json-initialize");
        const__13 = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params"))));
        const__14 = 16;
        const__15 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")))), RT.keyword(null, "line"), 16, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "pelvetia/hive/ql/udtf.clj");
        const__16 =
                        RT.var("pelvetia.hive.ql.udtf", "explode-json-process");
        const__17 = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params"))));
        const__18 = 22;
        const__19 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")))), RT.keyword(null, "line"), 22, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "pelvetia/hive/ql/udtf.clj");
        const__20 =
                        RT.var("pelvetia.hive.ql.udtf", "explode-json-toString");
        const__21 = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"))));
        const__22 = 28;
        // Like close, explode-json-toString gets the one-parameter arglists [this]; its map
        // differs from close's only in the :line entry.
        const__23 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this")))), RT.keyword(null, "line"), 28, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "pelvetia/hive/ql/udtf.clj");
    }
}
