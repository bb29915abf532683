/*
 * Gives Hive a GenericUDTF whose entry points forward, with the instance as first argument, to
 * functions in the Clojure namespace pelvetia.hive.ql.udtf. Loading that namespace in the static
 * block binds those functions the first time the class is initialized. Hive then calls initialize,
 * process per row and close in that order. superForward is the only way the Clojure row function
 * can emit rows, because forward is protected.
 */
package pelvetia.hive.ql.udtf;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import org.apache.hadoop.hive.ql.exec.UDFArgumentException;
import org.apache.hadoop.hive.ql.metadata.HiveException;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDTF;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.StructObjectInspector;

// Each method calls the matching Clojure var when it is bound, otherwise the GenericUDTF implementation.
public class explode_json extends GenericUDTF{
    /**
     * internPrivate creates the var if it is absent, so class loading never fails here; the var
     * stays unbound until the loaded code defines it.
     */
    private static final Var initialize = Var.internPrivate("pelvetia.hive.ql.udtf", "explode-json-initialize");
    private static final Var process = Var.internPrivate("pelvetia.hive.ql.udtf", "explode-json-process");
    private static final Var close = Var.internPrivate("pelvetia.hive.ql.udtf", "explode-json-close");
    private static final Var toString = Var.internPrivate("pelvetia.hive.ql.udtf", "explode-json-toString");

    // Loads the Clojure code that binds the vars above.
    static {
        // load takes a classpath path without extension, so either the source or its loader class
        // is found; an error here surfaces as a failure to initialize this class.
        RT.var("clojure.core", "load").invoke("/pelvetia/hive/ql/udtf");
    }

public StructObjectInspector initialize(ObjectInspector[] inspectors) throws UDFArgumentException{
// The var is looked up on each call, so a redefined function takes effect without reloading the
// class.
IFn implFn = initialize.isBound() ? (IFn)initialize.get() : null;
if(implFn != null) return (StructObjectInspector) implFn.invoke(this, inspectors);
else return super.initialize(inspectors);
}

/**
 * GenericUDTF's process is abstract, so there is nothing to fall back to and an unbound var throws
 * instead.
 */
public void process(Object[] objects) throws HiveException{
IFn implFn = process.isBound() ? (IFn)process.get() : null;
if(implFn != null) implFn.invoke(this, objects);
else throw new UnsupportedOperationException("pelvetia.hive.ql.udtf/explode-json-process not defined");
}

/**
 * Like process, close is abstract in GenericUDTF and has no default to delegate to.
 */
public void close() throws HiveException{
IFn implFn = close.isBound() ? (IFn)close.get() : null;
if(implFn != null) implFn.invoke(this);
else throw new UnsupportedOperationException("pelvetia.hive.ql.udtf/explode-json-close not defined");
}

public String toString(){
IFn implFn = toString.isBound() ? (IFn)toString.get() : null;
if(implFn != null) return (String) implFn.invoke(this);
else return super.toString();
}

// :exposes-methods {forward superForward}: lets the process fn forward rows.
public void superForward(Object row) throws HiveException{
super.forward(row);
}
}
