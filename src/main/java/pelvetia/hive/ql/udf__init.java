/*
 * Loads the pelvetia.hive.ql.udf namespace. The static initializer first fills the const__ fields
 * through __init0, then binds the thread's current namespace and this class's loader, and then
 * calls load. Data flows one way, from __init0 into load, so __init0 must finish before load reads
 * any field. load switches to the namespace, invokes a loading function object and runs another
 * inside a transaction. It then attaches a metadata map to each of fifteen Vars and binds its root
 * to a function object. The Vars form five groups (sum, json, conj, concat and difference), each
 * with initialize, evaluate and getDisplayString.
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
 * Loading this class defines the namespace pelvetia.hive.ql.udf and binds its Vars. Touching the
 * class, for example through Class.forName, runs the static block below exactly once per class
 * loader.
 */
public class udf__init {
    /**
     * Holds the clojure.core/in-ns Var; load calls its root function with const__1 to make
     * pelvetia.hive.ql.udf the current namespace, creating it if it does not yet exist.
     */
    public static Var const__0;
    /**
     * Symbol naming this namespace; it is both the argument to in-ns and the left side of the
     * clojure.core comparison in load.
     */
    public static AFn const__1;
    public static AFn const__2;
    /**
     * First of the per-Var fields: const__3 through const__11 describe sum-initialize. Each later
     * Var takes four fields in the order Var, arglists, :line value, metadata map, for example
     * const__12 to const__15 for sum-evaluate.
     */
    public static Var const__3;
    public static Keyword const__4;
    public static Object const__5;
    public static Keyword const__6;
    public static Object const__7;
    public static Keyword const__8;
    public static Object const__9;
    public static Keyword const__10;
    /**
     * Metadata map that load attaches to sum-initialize before binding its root.
     */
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
    public static Var const__24;
    public static Object const__25;
    public static Object const__26;
    public static AFn const__27;
    public static Var const__28;
    public static Object const__29;
    public static Object const__30;
    public static AFn const__31;
    public static Var const__32;
    public static Object const__33;
    public static Object const__34;
    public static AFn const__35;
    public static Var const__36;
    public static Object const__37;
    public static Object const__38;
    public static AFn const__39;
    public static Var const__40;
    public static Object const__41;
    public static Object const__42;
    public static AFn const__43;
    public static Var const__44;
    public static Object const__45;
    public static Object const__46;
    public static AFn const__47;
    public static Var const__48;
    public static Object const__49;
    public static Object const__50;
    public static AFn const__51;
    public static Var const__52;
    public static Object const__53;
    public static Object const__54;
    public static AFn const__55;
    public static Var const__56;
    public static Object const__57;
    public static Object const__58;
    public static AFn const__59;
    public static Var const__60;
    public static Object const__61;
    public static Object const__62;
    public static AFn const__63;
    public static Var const__64;
    public static Object const__65;
    public static Object const__66;
    public static AFn const__67;
    static {
        // Runs before the bindings are pushed so every const__ field is set by the time load reads
        // it; if it ran later, load would see a null const__0 and fail at its first call.
        __init0();
        // Pushes thread-local bindings of the current namespace and the class loader, using the
        // loader that defined this class, so all the work in load runs under them.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("pelvetia.hive.ql.udf__init").getClassLoader());
        try {
            load();
        } finally {
            // Pops the bindings pushed above even when load throws, so the loading thread keeps no
            // namespace binding set here; the push and the pop must stay paired.
            Var.popThreadBindings();
        }
    }

    /**
     * The cast to T is unchecked and erased at run time, so the throwable leaves unchanged,
     * checked or not, without being wrapped or declared. The RuntimeException return type only
     * lets callers write throw rethrow(x), so the compiler treats that statement as ending the
     * block; the method never actually returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T)throwable;
    }

    /**
     * Runs the namespace's body in order: switch namespace, invoke the loading function object,
     * run the next function object in a transaction, then attach metadata and a root function to
     * each of the fifteen Vars. Calling it again repeats every step and rebinds each root to a
     * fresh function object.
     */
    public static void load() {
        try {
            ((IFn)const__0.getRawRoot()).invoke(const__1);
            // Invoked after in-ns, so whatever it does runs with pelvetia.hive.ql.udf as the
            // current namespace.
            new udf$loading__5340__auto____527().invoke();
            // The transaction is skipped only when the namespace being loaded is clojure.core
            // itself. For "pelvetia.hive.ql.udf" the two symbols always differ, so it always
            // runs here.
            if (!const__1.equals(const__2)) {
                // Runs the object's call method inside a Clojure STM transaction, retrying it on
                // conflict, and returns after that transaction commits, before any Var below is
                // bound.
                LockingTransaction.runInTransaction(new udf$fn__529());
            }
            // Each Var gets its metadata map first and its function object second; the map carries
            // the :arglists, :line, :column and :file entries built in __init0.
            const__3.setMeta((IPersistentMap)const__11);
            // bindRoot replaces the Var's root for every thread that has no binding of its own, so
            // from here on sum-initialize resolves to this function object.
            const__3.bindRoot(new udf$sum_initialize());
            const__12.setMeta((IPersistentMap)const__15);
            const__12.bindRoot(new udf$sum_evaluate());
            const__16.setMeta((IPersistentMap)const__19);
            const__16.bindRoot(new udf$sum_getDisplayString());
            const__20.setMeta((IPersistentMap)const__23);
            const__20.bindRoot(new udf$json_initialize());
            const__24.setMeta((IPersistentMap)const__27);
            const__24.bindRoot(new udf$json_evaluate());
            const__28.setMeta((IPersistentMap)const__31);
            const__28.bindRoot(new udf$json_getDisplayString());
            const__32.setMeta((IPersistentMap)const__35);
            const__32.bindRoot(new udf$conj_initialize());
            const__36.setMeta((IPersistentMap)const__39);
            const__36.bindRoot(new udf$conj_evaluate());
            const__40.setMeta((IPersistentMap)const__43);
            const__40.bindRoot(new udf$conj_getDisplayString());
            const__44.setMeta((IPersistentMap)const__47);
            const__44.bindRoot(new udf$concat_initialize());
            const__48.setMeta((IPersistentMap)const__51);
            const__48.bindRoot(new udf$concat_evaluate());
            const__52.setMeta((IPersistentMap)const__55);
            const__52.bindRoot(new udf$concat_getDisplayString());
            const__56.setMeta((IPersistentMap)const__59);
            const__56.bindRoot(new udf$difference_initialize());
            const__60.setMeta((IPersistentMap)const__63);
            const__60.bindRoot(new udf$difference_evaluate());
            const__64.setMeta((IPersistentMap)const__67);
            // Last of the fifteen bindings; a failure in any earlier pair leaves every later Var
            // without a root.
            const__64.bindRoot(new udf$difference_getDisplayString());
        } catch (Throwable x) {
            // Every throwable from the steps above propagates unchanged. When load runs from the
            // static initializer, the JVM wraps any non-Error exception in
            // ExceptionInInitializerError, and later uses of the class in that loader then fail
            // with NoClassDefFoundError.
            throw rethrow(x);
        }
    }

    /**
     * Interns the Vars, symbols and keywords and builds the metadata maps. RT.var creates the
     * namespace and the Var when they are missing and returns the existing ones otherwise, so
     * repeated calls yield the same Var objects.
     */
    public static void __init0() {
        const__0 =
                        RT.var("clojure.core", "in-ns");
        const__1 = Symbol.intern(null, "pelvetia.hive.ql.udf");
        const__2 = Symbol.intern(null, "clojure.core");
        const__3 =
                        RT.var("pelvetia.hive.ql.udf", "sum-initialize");
        const__4 = RT.keyword(null, "arglists");
        // A list holding one vector, [this params], which means a single arity of two parameters;
        // every udf Var gets this same arglists value.
        const__5 = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params"))));
        const__6 = RT.keyword(null, "line");
        // The int literal autoboxes to an Integer, which is why the field type is Object.
        const__7 = 15;
        const__8 = RT.keyword(null, "column");
        const__9 = 1;
        const__10 = RT.keyword(null, "file");
        // Worked example: the metadata for sum-initialize is {:arglists ([this params]), :line 15,
        // :column 1, :file "pelvetia/hive/ql/udf.clj"}.
        const__11 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")))), RT.keyword(null, "line"), 15, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "pelvetia/hive/ql/udf.clj");
        const__12 =
                        RT.var("pelvetia.hive.ql.udf", "sum-evaluate");
        const__13 = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params"))));
        const__14 = 17;
        const__15 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")))), RT.keyword(null, "line"), 17, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "pelvetia/hive/ql/udf.clj");
        const__16 =
                        RT.var("pelvetia.hive.ql.udf", "sum-getDisplayString");
        const__17 = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params"))));
        const__18 = 19;
        const__19 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")))), RT.keyword(null, "line"), 19, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "pelvetia/hive/ql/udf.clj");
        const__20 =
                        RT.var("pelvetia.hive.ql.udf", "json-initialize");
        const__21 = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params"))));
        const__22 = 23;
        const__23 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")))), RT.keyword(null, "line"), 23, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "pelvetia/hive/ql/udf.clj");
        const__24 =
                        RT.var("pelvetia.hive.ql.udf", "json-evaluate");
        const__25 = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params"))));
        const__26 = 25;
        const__27 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")))), RT.keyword(null, "line"), 25, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "pelvetia/hive/ql/udf.clj");
        const__28 =
                        RT.var("pelvetia.hive.ql.udf", "json-getDisplayString");
        const__29 = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params"))));
        const__30 = 27;
        const__31 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")))), RT.keyword(null, "line"), 27, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "pelvetia/hive/ql/udf.clj");
        const__32 =
                        RT.var("pelvetia.hive.ql.udf", "conj-initialize");
        const__33 = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params"))));
        const__34 = 31;
        const__35 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")))), RT.keyword(null, "line"), 31, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "pelvetia/hive/ql/udf.clj");
        const__36 =
                        RT.var("pelvetia.hive.ql.udf", "conj-evaluate");
        const__37 = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params"))));
        const__38 = 33;
        const__39 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")))), RT.keyword(null, "line"), 33, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "pelvetia/hive/ql/udf.clj");
        const__40 =
                        RT.var("pelvetia.hive.ql.udf", "conj-getDisplayString");
        const__41 = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params"))));
        const__42 = 35;
        const__43 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")))), RT.keyword(null, "line"), 35, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "pelvetia/hive/ql/udf.clj");
        const__44 =
                        RT.var("pelvetia.hive.ql.udf", "concat-initialize");
        const__45 = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params"))));
        const__46 = 39;
        const__47 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")))), RT.keyword(null, "line"), 39, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "pelvetia/hive/ql/udf.clj");
        const__48 =
                        RT.var("pelvetia.hive.ql.udf", "concat-evaluate");
        const__49 = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params"))));
        const__50 = 41;
        const__51 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")))), RT.keyword(null, "line"), 41, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "pelvetia/hive/ql/udf.clj");
        const__52 =
                        RT.var("pelvetia.hive.ql.udf", "concat-getDisplayString");
        const__53 = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params"))));
        const__54 = 43;
        const__55 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")))), RT.keyword(null, "line"), 43, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "pelvetia/hive/ql/udf.clj");
        const__56 =
                        RT.var("pelvetia.hive.ql.udf", "difference-initialize");
        const__57 = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params"))));
        const__58 = 47;
        const__59 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")))), RT.keyword(null, "line"), 47, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "pelvetia/hive/ql/udf.clj");
        const__60 =
                        RT.var("pelvetia.hive.ql.udf", "difference-evaluate");
        const__61 = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params"))));
        const__62 = 49;
        const__63 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")))), RT.keyword(null, "line"), 49, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "pelvetia/hive/ql/udf.clj");
        const__64 =
                        RT.var("pelvetia.hive.ql.udf", "difference-getDisplayString");
        const__65 = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params"))));
        const__66 = 51;
        // Last map, for difference-getDisplayString; each map differs from the others only in its
        // :line entry.
        const__67 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")))), RT.keyword(null, "line"), 51, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "pelvetia/hive/ql/udf.clj");
    }
}
