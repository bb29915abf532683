/*
 * Builds a Hive GenericUDF whose behaviour lives in Clojure functions. Class loading first interns
 * one private var per overridden method in namespace pelvetia.hive.ql.udf, then loads the Clojure
 * namespace that is expected to define them. Each method looks its var up again on every call; if
 * the var holds a function, that function is invoked with this instance followed by the method's
 * arguments, and the result is cast to the Java return type. A var that is unbound or holds nil
 * sends the call to the inherited version, or to an exception for the three methods noted below.
 */
package pelvetia.hive.ql.udf;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

import org.apache.hadoop.hive.ql.exec.MapredContext;
import org.apache.hadoop.hive.ql.metadata.HiveException;
import org.apache.hadoop.hive.ql.exec.UDFArgumentException;
import org.apache.hadoop.hive.ql.exec.UDFArgumentLengthException;
import org.apache.hadoop.hive.ql.exec.UDFArgumentTypeException;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDF;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDF.DeferredObject;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorConverters;
import org.apache.hadoop.hive.serde2.objectinspector.PrimitiveObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.primitive.PrimitiveObjectInspectorUtils;

// Each method calls the matching Clojure var when it is bound, otherwise the GenericUDF implementation.
// initialize, evaluate and getDisplayString have none: unbound, they throw UnsupportedOperationException.
public class sum extends GenericUDF{
    /**
     * Var.internPrivate finds or creates the var without giving it a value, so each field points
     * at an existing, possibly unbound var even if the Clojure code defines nothing; the var name
     * is the method name prefixed with sum-.
     */
    private static final Var getUdfName = Var.internPrivate("pelvetia.hive.ql.udf", "sum-getUdfName");
    private static final Var obtainDateConverter = Var.internPrivate("pelvetia.hive.ql.udf", "sum-obtainDateConverter");
    private static final Var getConstantIntValue = Var.internPrivate("pelvetia.hive.ql.udf", "sum-getConstantIntValue");
    private static final Var getLongValue = Var.internPrivate("pelvetia.hive.ql.udf", "sum-getLongValue");
    private static final Var obtainDoubleConverter = Var.internPrivate("pelvetia.hive.ql.udf", "sum-obtainDoubleConverter");
    private static final Var configure = Var.internPrivate("pelvetia.hive.ql.udf", "sum-configure");
    /**
     * The fields toString, hashCode, equals and clone share names with methods below; Java keeps
     * field and method names apart, so inside those methods the bare name means the var.
     */
    private static final Var toString = Var.internPrivate("pelvetia.hive.ql.udf", "sum-toString");
    private static final Var flip = Var.internPrivate("pelvetia.hive.ql.udf", "sum-flip");
    private static final Var obtainLongConverter = Var.internPrivate("pelvetia.hive.ql.udf", "sum-obtainLongConverter");
    private static final Var initializeAndFoldConstants = Var.internPrivate("pelvetia.hive.ql.udf", "sum-initializeAndFoldConstants");
    private static final Var getStandardDisplayString = Var.internPrivate("pelvetia.hive.ql.udf", "sum-getStandardDisplayString");
    private static final Var obtainTimestampConverter = Var.internPrivate("pelvetia.hive.ql.udf", "sum-obtainTimestampConverter");
    private static final Var evaluate = Var.internPrivate("pelvetia.hive.ql.udf", "sum-evaluate");
    private static final Var getRequiredJars = Var.internPrivate("pelvetia.hive.ql.udf", "sum-getRequiredJars");
    private static final Var checkArgGroups = Var.internPrivate("pelvetia.hive.ql.udf", "sum-checkArgGroups");
    private static final Var getConstantStringValue = Var.internPrivate("pelvetia.hive.ql.udf", "sum-getConstantStringValue");
    private static final Var getDateValue = Var.internPrivate("pelvetia.hive.ql.udf", "sum-getDateValue");
    private static final Var getFuncName = Var.internPrivate("pelvetia.hive.ql.udf", "sum-getFuncName");
    private static final Var getStringValue = Var.internPrivate("pelvetia.hive.ql.udf", "sum-getStringValue");
    private static final Var getTimestampValue = Var.internPrivate("pelvetia.hive.ql.udf", "sum-getTimestampValue");
    private static final Var checkArgsSize = Var.internPrivate("pelvetia.hive.ql.udf", "sum-checkArgsSize");
    private static final Var getArgOrder = Var.internPrivate("pelvetia.hive.ql.udf", "sum-getArgOrder");
    private static final Var close = Var.internPrivate("pelvetia.hive.ql.udf", "sum-close");
    private static final Var initialize = Var.internPrivate("pelvetia.hive.ql.udf", "sum-initialize");
    private static final Var getDoubleValue = Var.internPrivate("pelvetia.hive.ql.udf", "sum-getDoubleValue");
    private static final Var clone = Var.internPrivate("pelvetia.hive.ql.udf", "sum-clone");
    private static final Var hashCode = Var.internPrivate("pelvetia.hive.ql.udf", "sum-hashCode");
    private static final Var getDisplayString = Var.internPrivate("pelvetia.hive.ql.udf", "sum-getDisplayString");
    private static final Var copyToNewInstance = Var.internPrivate("pelvetia.hive.ql.udf", "sum-copyToNewInstance");
    private static final Var getConstantLongValue = Var.internPrivate("pelvetia.hive.ql.udf", "sum-getConstantLongValue");
    private static final Var getIntValue = Var.internPrivate("pelvetia.hive.ql.udf", "sum-getIntValue");
    private static final Var obtainIntConverter = Var.internPrivate("pelvetia.hive.ql.udf", "sum-obtainIntConverter");
    private static final Var checkArgPrimitive = Var.internPrivate("pelvetia.hive.ql.udf", "sum-checkArgPrimitive");
    private static final Var getRequiredFiles = Var.internPrivate("pelvetia.hive.ql.udf", "sum-getRequiredFiles");
    private static final Var obtainStringConverter = Var.internPrivate("pelvetia.hive.ql.udf", "sum-obtainStringConverter");
    private static final Var equals = Var.internPrivate("pelvetia.hive.ql.udf", "sum-equals");
    /**
     * Var for the three-argument getStandardDisplayString only; its name spells out the parameter
     * types so the overloads can be defined separately, and it is tried before the shared
     * sum-getStandardDisplayString var.
     */
    private static final Var getStandardDisplayStringThreeArg = Var.internPrivate("pelvetia.hive.ql.udf", "sum-getStandardDisplayString-String-String<>-String");
    /**
     * Same for the two-argument overload; each overload uses the shared var only when its own var
     * is unbound or nil.
     */
    private static final Var getStandardDisplayStringTwoArg = Var.internPrivate("pelvetia.hive.ql.udf", "sum-getStandardDisplayString-String-String<>");

    // Loads the Clojure code that binds the vars above.
    static {
        // Static field initialisers run before this block, so every var is interned before load
        // runs; a path with a leading slash is resolved from the classpath root, and the defs in
        // the loaded namespace bind these same vars. An exception here surfaces as
        // ExceptionInInitializerError when the class is first initialised.
        RT.var("clojure.core", "load").invoke("/pelvetia/hive/ql/udf");
    }

/**
 * The lookup is not cached, so rebinding the var at run time changes behaviour on the next call; a
 * var bound to nil gives a null IFn and falls through to the superclass, while a var bound to a
 * non-function fails the IFn cast with ClassCastException.
 */
public String getUdfName(){
IFn implFn = getUdfName.isBound() ? (IFn)getUdfName.get() : null;
// The function receives this as its first argument; its value is cast to String, so returning a
// keyword throws ClassCastException and returning nil yields null.
if(implFn != null) return (String) implFn.invoke(this);
else return super.getUdfName();
}

/**
 * Void delegations ignore the function's return value, so any result must be written into the
 * arrays passed in, which are the caller's own array objects.
 */
public void obtainDateConverter(ObjectInspector[] inspectors,int index,PrimitiveObjectInspector.PrimitiveCategory[] categories,ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException{
IFn implFn = obtainDateConverter.isBound() ? (IFn)obtainDateConverter.get() : null;
// The int index is autoboxed before invoke, so the Clojure side sees a java.lang.Integer, not a
// Long.
if(implFn != null) implFn.invoke(this, inspectors, index, categories, converters);
else super.obtainDateConverter(inspectors, index, categories, converters);
}

public Integer getConstantIntValue(ObjectInspector[] inspectors,int index) throws UDFArgumentTypeException{
IFn implFn = getConstantIntValue.isBound() ? (IFn)getConstantIntValue.get() : null;
// The cast needs exactly an Integer: a Clojure literal 5 is a Long and throws ClassCastException,
// so return (Integer/valueOf 5) or nil.
if(implFn != null) return (Integer) implFn.invoke(this, inspectors, index);
else return super.getConstantIntValue(inspectors, index);
}

/**
 * Here the cast needs a Long, which plain Clojure integers already are; an Integer result would
 * fail the cast.
 */
public Long getLongValue(GenericUDF.DeferredObject[] objects,int index,ObjectInspectorConverters.Converter[] converters) throws HiveException{
IFn implFn = getLongValue.isBound() ? (IFn)getLongValue.get() : null;
if(implFn != null) return (Long) implFn.invoke(this, objects, index, converters);
else return super.getLongValue(objects, index, converters);
}

public void obtainDoubleConverter(ObjectInspector[] inspectors,int index,PrimitiveObjectInspector.PrimitiveCategory[] categories,ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException{
IFn implFn = obtainDoubleConverter.isBound() ? (IFn)obtainDoubleConverter.get() : null;
if(implFn != null) implFn.invoke(this, inspectors, index, categories, converters);
else super.obtainDoubleConverter(inspectors, index, categories, converters);
}

public void configure(MapredContext mapredContext){
IFn implFn = configure.isBound() ? (IFn)configure.get() : null;
if(implFn != null) implFn.invoke(this, mapredContext);
else super.configure(mapredContext);
}

public String toString(){
IFn implFn = toString.isBound() ? (IFn)toString.get() : null;
if(implFn != null) return (String) implFn.invoke(this);
else return super.toString();
}

/**
 * The function must return a GenericUDF instance or nil, or the cast fails.
 */
public GenericUDF flip(){
IFn implFn = flip.isBound() ? (IFn)flip.get() : null;
if(implFn != null) return (GenericUDF) implFn.invoke(this);
else return super.flip();
}

public void obtainLongConverter(ObjectInspector[] inspectors,int index,PrimitiveObjectInspector.PrimitiveCategory[] categories,ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException{
IFn implFn = obtainLongConverter.isBound() ? (IFn)obtainLongConverter.get() : null;
if(implFn != null) implFn.invoke(this, inspectors, index, categories, converters);
else super.obtainLongConverter(inspectors, index, categories, converters);
}

/**
 * When this var is unbound, the inherited version runs and calls this object's initialize, which
 * in turn dispatches through the sum-initialize var.
 */
public ObjectInspector initializeAndFoldConstants(ObjectInspector[] inspectors) throws UDFArgumentException{
IFn implFn = initializeAndFoldConstants.isBound() ? (IFn)initializeAndFoldConstants.get() : null;
if(implFn != null) return (ObjectInspector) implFn.invoke(this, inspectors);
else return super.initializeAndFoldConstants(inspectors);
}

/**
 * Only when the specific var is unbound or nil is the shared var used, and it then gets three
 * arguments after this; since the two-argument overload passes two, a shared function must accept
 * both arities.
 */
public String getStandardDisplayString(String name,String[] children,String delim){
IFn implFn = getStandardDisplayStringThreeArg.isBound() ? (IFn)getStandardDisplayStringThreeArg.get() : null;
if(implFn == null) implFn = getStandardDisplayString.isBound() ? (IFn)getStandardDisplayString.get() : null;
if(implFn != null) return (String) implFn.invoke(this, name, children, delim);
else return super.getStandardDisplayString(name, children, delim);
}

public void obtainTimestampConverter(ObjectInspector[] inspectors,int index,PrimitiveObjectInspector.PrimitiveCategory[] categories,ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException{
IFn implFn = obtainTimestampConverter.isBound() ? (IFn)obtainTimestampConverter.get() : null;
if(implFn != null) implFn.invoke(this, inspectors, index, categories, converters);
else super.obtainTimestampConverter(inspectors, index, categories, converters);
}

/**
 * No inherited fallback exists because evaluate is abstract in GenericUDF; the function's result
 * is returned as is, with no cast.
 */
public Object evaluate(GenericUDF.DeferredObject[] objects) throws HiveException{
IFn implFn = evaluate.isBound() ? (IFn)evaluate.get() : null;
if(implFn != null) return implFn.invoke(this, objects);
else throw new UnsupportedOperationException("pelvetia.hive.ql.udf/sum-evaluate not defined");
}

/**
 * The cast needs a real String array, for example (into-array String ["a.jar"]); a Clojure vector
 * of strings throws ClassCastException.
 */
public String[] getRequiredJars(){
IFn implFn = getRequiredJars.isBound() ? (IFn)getRequiredJars.get() : null;
if(implFn != null) return (String[]) implFn.invoke(this);
else return super.getRequiredJars();
}

public void checkArgGroups(ObjectInspector[] inspectors,int index,PrimitiveObjectInspector.PrimitiveCategory[] categories,PrimitiveObjectInspectorUtils.PrimitiveGrouping[] groupings) throws UDFArgumentTypeException{
IFn implFn = checkArgGroups.isBound() ? (IFn)checkArgGroups.get() : null;
if(implFn != null) implFn.invoke(this, inspectors, index, categories, groupings);
else super.checkArgGroups(inspectors, index, categories, groupings);
}

public String getConstantStringValue(ObjectInspector[] inspectors,int index){
IFn implFn = getConstantStringValue.isBound() ? (IFn)getConstantStringValue.get() : null;
if(implFn != null) return (String) implFn.invoke(this, inspectors, index);
else return super.getConstantStringValue(inspectors, index);
}

/**
 * The cast is to java.util.Date, so subclasses such as java.sql.Date or java.sql.Timestamp also
 * pass.
 */
public Date getDateValue(GenericUDF.DeferredObject[] objects,int index,PrimitiveObjectInspector.PrimitiveCategory[] categories,ObjectInspectorConverters.Converter[] converters) throws HiveException{
IFn implFn = getDateValue.isBound() ? (IFn)getDateValue.get() : null;
if(implFn != null) return (Date) implFn.invoke(this, objects, index, categories, converters);
else return super.getDateValue(objects, index, categories, converters);
}

public String getFuncName(){
IFn implFn = getFuncName.isBound() ? (IFn)getFuncName.get() : null;
if(implFn != null) return (String) implFn.invoke(this);
else return super.getFuncName();
}

public String getStringValue(GenericUDF.DeferredObject[] objects,int index,ObjectInspectorConverters.Converter[] converters) throws HiveException{
IFn implFn = getStringValue.isBound() ? (IFn)getStringValue.get() : null;
if(implFn != null) return (String) implFn.invoke(this, objects, index, converters);
else return super.getStringValue(objects, index, converters);
}

/**
 * The cast is to java.sql.Timestamp, so a plain java.util.Date fails even though Timestamp extends
 * it.
 */
public Timestamp getTimestampValue(GenericUDF.DeferredObject[] objects,int index,ObjectInspectorConverters.Converter[] converters) throws HiveException{
IFn implFn = getTimestampValue.isBound() ? (IFn)getTimestampValue.get() : null;
if(implFn != null) return (Timestamp) implFn.invoke(this, objects, index, converters);
else return super.getTimestampValue(objects, index, converters);
}

/**
 * minArgs and maxArgs arrive as boxed Integers; since the return value is ignored, a bad count can
 * be reported only by throwing.
 */
public void checkArgsSize(ObjectInspector[] inspectors,int minArgs,int maxArgs) throws UDFArgumentLengthException{
IFn implFn = checkArgsSize.isBound() ? (IFn)checkArgsSize.get() : null;
if(implFn != null) implFn.invoke(this, inspectors, minArgs, maxArgs);
else super.checkArgsSize(inspectors, minArgs, maxArgs);
}

/**
 * index arrives as an Integer; a nil result is returned as null.
 */
public String getArgOrder(int index){
IFn implFn = getArgOrder.isBound() ? (IFn)getArgOrder.get() : null;
if(implFn != null) return (String) implFn.invoke(this, index);
else return super.getArgOrder(index);
}

/**
 * When bound, the function replaces the inherited close entirely rather than running in addition
 * to it.
 */
public void close() throws IOException{
IFn implFn = close.isBound() ? (IFn)close.get() : null;
if(implFn != null) implFn.invoke(this);
else super.close();
}

/**
 * The returned ObjectInspector describes what evaluate will produce; with the var unbound the
 * UnsupportedOperationException is unchecked, so it escapes the declared UDFArgumentException.
 */
public ObjectInspector initialize(ObjectInspector[] inspectors) throws UDFArgumentException{
IFn implFn = initialize.isBound() ? (IFn)initialize.get() : null;
if(implFn != null) return (ObjectInspector) implFn.invoke(this, inspectors);
else throw new UnsupportedOperationException("pelvetia.hive.ql.udf/sum-initialize not defined");
}

public Double getDoubleValue(GenericUDF.DeferredObject[] objects,int index,ObjectInspectorConverters.Converter[] converters) throws HiveException{
IFn implFn = getDoubleValue.isBound() ? (IFn)getDoubleValue.get() : null;
if(implFn != null) return (Double) implFn.invoke(this, objects, index, converters);
else return super.getDoubleValue(objects, index, converters);
}

public Long getConstantLongValue(ObjectInspector[] inspectors,int index) throws UDFArgumentTypeException{
IFn implFn = getConstantLongValue.isBound() ? (IFn)getConstantLongValue.get() : null;
if(implFn != null) return (Long) implFn.invoke(this, inspectors, index);
else return super.getConstantLongValue(inspectors, index);
}

/**
 * The result is returned uncast, so the function may return any object, not necessarily an
 * instance of this class.
 */
public Object clone() throws CloneNotSupportedException{
IFn implFn = clone.isBound() ? (IFn)clone.get() : null;
if(implFn != null) return implFn.invoke(this);
else return super.clone();
}

public int hashCode(){
IFn implFn = hashCode.isBound() ? (IFn)hashCode.get() : null;
// Any Number is accepted and narrowed with intValue, so a Long of 4294967297 becomes 1; a nil
// result throws NullPointerException.
if(implFn != null) return ((Number) implFn.invoke(this)).intValue();
else return super.hashCode();
}

/**
 * Without a sum-getDisplayString function building the text from the children's strings, every
 * call throws the exception below.
 */
public String getDisplayString(String[] children){
IFn implFn = getDisplayString.isBound() ? (IFn)getDisplayString.get() : null;
if(implFn != null) return (String) implFn.invoke(this, children);
else throw new UnsupportedOperationException("pelvetia.hive.ql.udf/sum-getDisplayString not defined");
}

/**
 * instance arrives as a plain Object and the function's return value is ignored, so any copying
 * must act on instance directly.
 */
public void copyToNewInstance(Object instance) throws UDFArgumentException{
IFn implFn = copyToNewInstance.isBound() ? (IFn)copyToNewInstance.get() : null;
if(implFn != null) implFn.invoke(this, instance);
else super.copyToNewInstance(instance);
}

public Integer getIntValue(GenericUDF.DeferredObject[] objects,int index,ObjectInspectorConverters.Converter[] converters) throws HiveException{
IFn implFn = getIntValue.isBound() ? (IFn)getIntValue.get() : null;
if(implFn != null) return (Integer) implFn.invoke(this, objects, index, converters);
else return super.getIntValue(objects, index, converters);
}

public void obtainIntConverter(ObjectInspector[] inspectors,int index,PrimitiveObjectInspector.PrimitiveCategory[] categories,ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException{
IFn implFn = obtainIntConverter.isBound() ? (IFn)obtainIntConverter.get() : null;
if(implFn != null) implFn.invoke(this, inspectors, index, categories, converters);
else super.obtainIntConverter(inspectors, index, categories, converters);
}

public void checkArgPrimitive(ObjectInspector[] inspectors,int index) throws UDFArgumentTypeException{
IFn implFn = checkArgPrimitive.isBound() ? (IFn)checkArgPrimitive.get() : null;
if(implFn != null) implFn.invoke(this, inspectors, index);
else super.checkArgPrimitive(inspectors, index);
}

public String[] getRequiredFiles(){
IFn implFn = getRequiredFiles.isBound() ? (IFn)getRequiredFiles.get() : null;
if(implFn != null) return (String[]) implFn.invoke(this);
else return super.getRequiredFiles();
}

public void obtainStringConverter(ObjectInspector[] inspectors,int index,PrimitiveObjectInspector.PrimitiveCategory[] categories,ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException{
IFn implFn = obtainStringConverter.isBound() ? (IFn)obtainStringConverter.get() : null;
if(implFn != null) implFn.invoke(this, inspectors, index, categories, converters);
else super.obtainStringConverter(inspectors, index, categories, converters);
}

public boolean equals(Object instance){
IFn implFn = equals.isBound() ? (IFn)equals.get() : null;
// The result is cast to Boolean and unboxed: nil throws NullPointerException and any non-Boolean
// throws ClassCastException. equals and hashCode go through separate vars, so defining only one
// leaves the other on the inherited version.
if(implFn != null) return ((Boolean) implFn.invoke(this, instance)).booleanValue();
else return super.equals(instance);
}

public String getStandardDisplayString(String name,String[] children){
IFn implFn = getStandardDisplayStringTwoArg.isBound() ? (IFn)getStandardDisplayStringTwoArg.get() : null;
// As in the three-argument overload, the specific var wins; otherwise the shared var is invoked
// with just name and children.
if(implFn == null) implFn = getStandardDisplayString.isBound() ? (IFn)getStandardDisplayString.get() : null;
if(implFn != null) return (String) implFn.invoke(this, name, children);
else return super.getStandardDisplayString(name, children);
}
}
