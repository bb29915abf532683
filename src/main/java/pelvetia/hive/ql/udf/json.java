/*
 * Exposes a Hive GenericUDF whose methods are supplied at run time by Clojure functions. Class
 * initialization first assigns one private Var per delegated method, in field order. The trailing
 * static block then loads the Clojure code, so definitions made there under the same names bind
 * the Var objects these fields already hold. Every call reads its Var again, so a function bound
 * or rebound after loading takes effect on the next call without touching the class. A bound
 * function replaces the inherited method rather than wrapping it. Its result is cast to the Java
 * return type, so it must return an instance of that type or nil; hashCode is the exception.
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
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorConverters.Converter;
import org.apache.hadoop.hive.serde2.objectinspector.PrimitiveObjectInspector.PrimitiveCategory;
import org.apache.hadoop.hive.serde2.objectinspector.primitive.PrimitiveObjectInspectorUtils.PrimitiveGrouping;

/**
 * Each overridable method looks up a Clojure Var named "json-" plus the method name in namespace
 * pelvetia.hive.ql.udf. If that Var is bound to a function, the method calls it with this
 * instance as the first argument, followed by the Java arguments in order. Otherwise it falls back
 * to the GenericUDF implementation, so any method left undefined on the Clojure side keeps Hive's
 * default behavior.
 * initialize, evaluate and getDisplayString are abstract there: unbound, they throw
 * UnsupportedOperationException.
 */
public class json extends GenericUDF {

    /**
     * Interning gives back the same Var for the same namespace and name. Until
     * json-getConstantLongValue is defined, the Var exists but is unbound.
     */
    private static final Var getConstantLongValueVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-getConstantLongValue");
    public Long getConstantLongValue(ObjectInspector[] arguments, int i) throws UDFArgumentTypeException{
        // Checking isBound before get avoids dereferencing an unbound Var. If the Var is bound to
        // something that is not an IFn, this cast throws ClassCastException instead of falling
        // back to the superclass.
        IFn f = (IFn) (getConstantLongValueVar.isBound() ? getConstantLongValueVar.get() : null);
        if(f != null){
            // The int index is boxed to Integer for invoke. The function must return a Long or
            // nil; an Integer result fails the cast.
            return (Long) f.invoke(this, arguments, i);
        } else {
            return super.getConstantLongValue(arguments, i);
        }
    }
    private static final Var initializeVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-initialize");
    /**
     * Hive takes the returned ObjectInspector as the type of this UDF's result. The function
     * receives the caller's own argument array, not a copy.
     */
    public ObjectInspector initialize(ObjectInspector[] arguments) throws UDFArgumentException{
        IFn f = (IFn) (initializeVar.isBound() ? initializeVar.get() : null);
        if(f != null){
            return (ObjectInspector) f.invoke(this, arguments);
        } else {
            // The message names the fully qualified Var to define, because there is no inherited
            // implementation to fall back to.
            throw new UnsupportedOperationException("pelvetia.hive.ql.udf/json-initialize not defined");
        }
    }
    private static final Var cloneVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-clone");
    /**
     * The function's result is returned uncast as Object, so whatever it returns, including nil,
     * becomes the clone.
     */
    public Object clone() throws CloneNotSupportedException{
        IFn f = (IFn) (cloneVar.isBound() ? cloneVar.get() : null);
        if(f != null){
            return f.invoke(this);
        } else {
            return super.clone();
        }
    }
    private static final Var copyToNewInstanceVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-copyToNewInstance");
    /**
     * The function's return value is discarded, so any copying has to be done by acting on
     * newInstance directly.
     */
    public void copyToNewInstance(Object newInstance) throws UDFArgumentException{
        IFn f = (IFn) (copyToNewInstanceVar.isBound() ? copyToNewInstanceVar.get() : null);
        if(f != null){
            f.invoke(this, newInstance);
        } else {
            super.copyToNewInstance(newInstance);
        }
    }
    private static final Var equalsVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-equals");
    /**
     * Defining only one of json-equals and json-hashCode leaves the pair answering from different
     * implementations, although hash-based collections rely on them agreeing.
     */
    public boolean equals(Object other){
        IFn f = (IFn) (equalsVar.isBound() ? equalsVar.get() : null);
        if(f != null){
            // The result is cast to Boolean and auto-unboxed. A nil result throws
            // NullPointerException rather than meaning false, and a truthy non-Boolean throws
            // ClassCastException.
            return (Boolean) f.invoke(this, other);
        } else {
            return super.equals(other);
        }
    }
    private static final Var getConstantStringValueVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-getConstantStringValue");
    public String getConstantStringValue(ObjectInspector[] arguments, int i){
        IFn f = (IFn) (getConstantStringValueVar.isBound() ? getConstantStringValueVar.get() : null);
        if(f != null){
            return (String) f.invoke(this, arguments, i);
        } else {
            return super.getConstantStringValue(arguments, i);
        }
    }
    private static final Var closeVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-close");
    /**
     * Exceptions thrown by a bound json-close propagate to the caller unchanged, the same as an
     * IOException from the superclass.
     */
    public void close() throws IOException{
        IFn f = (IFn) (closeVar.isBound() ? closeVar.get() : null);
        if(f != null){
            f.invoke(this);
        } else {
            super.close();
        }
    }
    private static final Var obtainLongConverterVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-obtainLongConverter");
    /**
     * The function's result is ignored. Any converter or input type it produces must be written
     * into the passed converters and inputTypes arrays, which belong to the caller, so those
     * writes are visible after the call returns.
     */
    public void obtainLongConverter(ObjectInspector[] arguments, int i, PrimitiveCategory[] inputTypes, Converter[] converters) throws UDFArgumentTypeException{
        IFn f = (IFn) (obtainLongConverterVar.isBound() ? obtainLongConverterVar.get() : null);
        if(f != null){
            f.invoke(this, arguments, i, inputTypes, converters);
        } else {
            super.obtainLongConverter(arguments, i, inputTypes, converters);
        }
    }
    /**
     * This name carries the parameter types as a suffix so the three-parameter overload can be
     * replaced on its own. It is checked before the shared json-getStandardDisplayString Var.
     */
    private static final Var getStandardDisplayStringNameChildrenSeparatorVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-getStandardDisplayString-String-String<>-String");
    /**
     * Shared by both getStandardDisplayString overloads as their second choice. A function bound
     * here is called with four arguments from one overload and three from the other, so it must
     * accept both arities.
     */
    private static final Var getStandardDisplayStringVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-getStandardDisplayString");
    /**
     * Resolution goes arity-specific Var, then shared Var, then superclass. Example: if only
     * json-getStandardDisplayString is bound, a call with name "f", children {"a","b"} and
     * separator ", " reaches the shared function as (this, "f", children, ", ").
     */
    public String getStandardDisplayString(String name, String[] children, String childrenSeparator){
        IFn f = (IFn) (getStandardDisplayStringNameChildrenSeparatorVar.isBound() ? getStandardDisplayStringNameChildrenSeparatorVar.get() : null);
        if(f == null){
            f = (IFn) (getStandardDisplayStringVar.isBound() ? getStandardDisplayStringVar.get() : null);
            if(f == null){
                return super.getStandardDisplayString(name, children, childrenSeparator);
            } else {
                return (String) f.invoke(this, name, children, childrenSeparator);
            }
        } else {
            return (String) f.invoke(this, name, children, childrenSeparator);
        }
    }
    private static final Var getRequiredJarsVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-getRequiredJars");
    /**
     * The result must be a String[] or nil. A Clojure vector or list fails the cast, so the
     * function has to return a real array, such as one built with into-array.
     */
    public String[] getRequiredJars(){
        IFn f = (IFn) (getRequiredJarsVar.isBound() ? getRequiredJarsVar.get() : null);
        if(f != null){
            return (String[]) f.invoke(this);
        } else {
            return super.getRequiredJars();
        }
    }
    private static final Var evaluateVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-evaluate");
    /**
     * Hive calls this for each row, so the Var lookup and the function call run once per row. The
     * returned Object goes back to Hive uncast and has to match what the ObjectInspector from
     * initialize describes.
     */
    public Object evaluate(GenericUDF.DeferredObject[] arguments) throws HiveException{
        IFn f = (IFn) (evaluateVar.isBound() ? evaluateVar.get() : null);
        if(f != null){
            return f.invoke(this, arguments);
        } else {
            throw new UnsupportedOperationException("pelvetia.hive.ql.udf/json-evaluate not defined");
        }
    }
    private static final Var getConstantIntValueVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-getConstantIntValue");
    /**
     * Cast to Integer: a plain Clojure integer is a Long and fails here, so the function must
     * return an int-coerced value or nil.
     */
    public Integer getConstantIntValue(ObjectInspector[] arguments, int i) throws UDFArgumentTypeException{
        IFn f = (IFn) (getConstantIntValueVar.isBound() ? getConstantIntValueVar.get() : null);
        if(f != null){
            return (Integer) f.invoke(this, arguments, i);
        } else {
            return super.getConstantIntValue(arguments, i);
        }
    }
    private static final Var getLongValueVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-getLongValue");
    /**
     * The index and converters pass through untouched, so the function itself decides how
     * arguments[i] is read and converted. The same holds for getIntValue and getDoubleValue.
     */
    public Long getLongValue(GenericUDF.DeferredObject[] arguments, int i, Converter[] converters) throws HiveException{
        IFn f = (IFn) (getLongValueVar.isBound() ? getLongValueVar.get() : null);
        if(f != null){
            return (Long) f.invoke(this, arguments, i, converters);
        } else {
            return super.getLongValue(arguments, i, converters);
        }
    }
    private static final Var getUdfNameVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-getUdfName");
    /**
     * With no function bound, the inherited name is returned. A bound function's result must be a
     * String or nil.
     */
    public String getUdfName(){
        IFn f = (IFn) (getUdfNameVar.isBound() ? getUdfNameVar.get() : null);
        if(f != null){
            return (String) f.invoke(this);
        } else {
            return super.getUdfName();
        }
    }
    private static final Var getDisplayStringVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-getDisplayString");
    public String getDisplayString(String[] children){
        IFn f = (IFn) (getDisplayStringVar.isBound() ? getDisplayStringVar.get() : null);
        if(f != null){
            return (String) f.invoke(this, children);
        } else {
            // No inherited fallback exists, so every caller asking for display text gets this
            // exception until json-getDisplayString is bound.
            throw new UnsupportedOperationException("pelvetia.hive.ql.udf/json-getDisplayString not defined");
        }
    }
    private static final Var getIntValueVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-getIntValue");
    public Integer getIntValue(GenericUDF.DeferredObject[] arguments, int i, Converter[] converters) throws HiveException{
        IFn f = (IFn) (getIntValueVar.isBound() ? getIntValueVar.get() : null);
        if(f != null){
            return (Integer) f.invoke(this, arguments, i, converters);
        } else {
            return super.getIntValue(arguments, i, converters);
        }
    }
    private static final Var checkArgsSizeVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-checkArgsSize");
    /**
     * min and max are boxed to Integer. Because the return value is ignored, a replacement can
     * reject an argument count only by throwing. Example: with min 1, max 2 and three arguments,
     * throwing UDFArgumentLengthException keeps the declared contract.
     */
    public void checkArgsSize(ObjectInspector[] arguments, int min, int max) throws UDFArgumentLengthException{
        IFn f = (IFn) (checkArgsSizeVar.isBound() ? checkArgsSizeVar.get() : null);
        if(f != null){
            f.invoke(this, arguments, min, max);
        } else {
            super.checkArgsSize(arguments, min, max);
        }
    }
    private static final Var hashCodeVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-hashCode");
    public int hashCode(){
        IFn f = (IFn) (hashCodeVar.isBound() ? hashCodeVar.get() : null);
        if(f != null){
            // Any Number is accepted and narrowed with intValue, which keeps the low 32 bits: a
            // Long 4294967297 (2^32 + 1) yields 1. A nil result throws NullPointerException.
            return ((Number) f.invoke(this)).intValue();
        } else {
            return super.hashCode();
        }
    }
    private static final Var initializeAndFoldConstantsVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-initializeAndFoldConstants");
    /**
     * A bound function replaces the whole inherited method, including any call it makes to
     * initialize, so json-initialize runs only if the replacement calls it.
     */
    public ObjectInspector initializeAndFoldConstants(ObjectInspector[] arguments) throws UDFArgumentException{
        IFn f = (IFn) (initializeAndFoldConstantsVar.isBound() ? initializeAndFoldConstantsVar.get() : null);
        if(f != null){
            return (ObjectInspector) f.invoke(this, arguments);
        } else {
            return super.initializeAndFoldConstants(arguments);
        }
    }
    private static final Var toStringVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-toString");
    /**
     * This is also reached through string concatenation and logging of this object, so a function
     * that throws here fails those callers too.
     */
    public String toString(){
        IFn f = (IFn) (toStringVar.isBound() ? toStringVar.get() : null);
        if(f != null){
            return (String) f.invoke(this);
        } else {
            return super.toString();
        }
    }
    private static final Var checkArgGroupsVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-checkArgGroups");
    /**
     * As with checkArgsSize, the result is discarded, and a bad argument group can only be
     * reported by throwing, ideally the declared UDFArgumentTypeException.
     */
    public void checkArgGroups(ObjectInspector[] arguments, int i, PrimitiveCategory[] inputTypes, PrimitiveGrouping[] requiredGroups) throws UDFArgumentTypeException{
        IFn f = (IFn) (checkArgGroupsVar.isBound() ? checkArgGroupsVar.get() : null);
        if(f != null){
            f.invoke(this, arguments, i, inputTypes, requiredGroups);
        } else {
            super.checkArgGroups(arguments, i, inputTypes, requiredGroups);
        }
    }
    private static final Var getArgOrderVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-getArgOrder");
    public String getArgOrder(int i){
        IFn f = (IFn) (getArgOrderVar.isBound() ? getArgOrderVar.get() : null);
        if(f != null){
            // The boxed index is the only argument after this. The result must be a String or nil.
            return (String) f.invoke(this, i);
        } else {
            return super.getArgOrder(i);
        }
    }
    private static final Var getStandardDisplayStringNameChildrenVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-getStandardDisplayString-String-String<>");
    /**
     * Same three-step resolution as the four-parameter overload, but with its own arity-specific
     * Var. The shared function receives three arguments here.
     */
    public String getStandardDisplayString(String name, String[] children){
        IFn f = (IFn) (getStandardDisplayStringNameChildrenVar.isBound() ? getStandardDisplayStringNameChildrenVar.get() : null);
        if(f == null){
            f = (IFn) (getStandardDisplayStringVar.isBound() ? getStandardDisplayStringVar.get() : null);
            if(f == null){
                return super.getStandardDisplayString(name, children);
            } else {
                return (String) f.invoke(this, name, children);
            }
        } else {
            return (String) f.invoke(this, name, children);
        }
    }
    private static final Var obtainStringConverterVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-obtainStringConverter");
    /**
     * Same contract as the other obtain*Converter methods: results reach the caller only through
     * the passed arrays.
     */
    public void obtainStringConverter(ObjectInspector[] arguments, int i, PrimitiveCategory[] inputTypes, Converter[] converters) throws UDFArgumentTypeException{
        IFn f = (IFn) (obtainStringConverterVar.isBound() ? obtainStringConverterVar.get() : null);
        if(f != null){
            f.invoke(this, arguments, i, inputTypes, converters);
        } else {
            super.obtainStringConverter(arguments, i, inputTypes, converters);
        }
    }
    private static final Var obtainIntConverterVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-obtainIntConverter");
    public void obtainIntConverter(ObjectInspector[] arguments, int i, PrimitiveCategory[] inputTypes, Converter[] converters) throws UDFArgumentTypeException{
        IFn f = (IFn) (obtainIntConverterVar.isBound() ? obtainIntConverterVar.get() : null);
        if(f != null){
            f.invoke(this, arguments, i, inputTypes, converters);
        } else {
            super.obtainIntConverter(arguments, i, inputTypes, converters);
        }
    }
    private static final Var getFuncNameVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-getFuncName");
    /**
     * The result must be a String or nil. Without a bound function, the superclass supplies the
     * name.
     */
    public String getFuncName(){
        IFn f = (IFn) (getFuncNameVar.isBound() ? getFuncNameVar.get() : null);
        if(f != null){
            return (String) f.invoke(this);
        } else {
            return super.getFuncName();
        }
    }
    private static final Var obtainTimestampConverterVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-obtainTimestampConverter");
    /**
     * Void like its siblings. The Timestamp conversion it prepares is read later by
     * getTimestampValue through the same converters array the caller keeps.
     */
    public void obtainTimestampConverter(ObjectInspector[] arguments, int i, PrimitiveCategory[] inputTypes, Converter[] converters) throws UDFArgumentTypeException{
        IFn f = (IFn) (obtainTimestampConverterVar.isBound() ? obtainTimestampConverterVar.get() : null);
        if(f != null){
            f.invoke(this, arguments, i, inputTypes, converters);
        } else {
            super.obtainTimestampConverter(arguments, i, inputTypes, converters);
        }
    }
    private static final Var obtainDoubleConverterVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-obtainDoubleConverter");
    public void obtainDoubleConverter(ObjectInspector[] arguments, int i, PrimitiveCategory[] inputTypes, Converter[] converters) throws UDFArgumentTypeException{
        IFn f = (IFn) (obtainDoubleConverterVar.isBound() ? obtainDoubleConverterVar.get() : null);
        if(f != null){
            f.invoke(this, arguments, i, inputTypes, converters);
        } else {
            super.obtainDoubleConverter(arguments, i, inputTypes, converters);
        }
    }
    private static final Var checkArgPrimitiveVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-checkArgPrimitive");
    public void checkArgPrimitive(ObjectInspector[] arguments, int i) throws UDFArgumentTypeException{
        IFn f = (IFn) (checkArgPrimitiveVar.isBound() ? checkArgPrimitiveVar.get() : null);
        if(f != null){
            f.invoke(this, arguments, i);
        } else {
            super.checkArgPrimitive(arguments, i);
        }
    }
    private static final Var flipVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-flip");
    /**
     * The result must be a GenericUDF. Returning this instance or any other json instance
     * satisfies the cast.
     */
    public GenericUDF flip(){
        IFn f = (IFn) (flipVar.isBound() ? flipVar.get() : null);
        if(f != null){
            return (GenericUDF) f.invoke(this);
        } else {
            return super.flip();
        }
    }
    private static final Var getDoubleValueVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-getDoubleValue");
    public Double getDoubleValue(GenericUDF.DeferredObject[] arguments, int i, Converter[] converters) throws HiveException{
        IFn f = (IFn) (getDoubleValueVar.isBound() ? getDoubleValueVar.get() : null);
        if(f != null){
            return (Double) f.invoke(this, arguments, i, converters);
        } else {
            return super.getDoubleValue(arguments, i, converters);
        }
    }
    private static final Var configureVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-configure");
    /**
     * The MapredContext is passed through as is. Without a bound function, the inherited configure
     * runs.
     */
    public void configure(MapredContext context){
        IFn f = (IFn) (configureVar.isBound() ? configureVar.get() : null);
        if(f != null){
            f.invoke(this, context);
        } else {
            super.configure(context);
        }
    }
    private static final Var getStringValueVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-getStringValue");
    public String getStringValue(GenericUDF.DeferredObject[] arguments, int i, Converter[] converters) throws HiveException{
        IFn f = (IFn) (getStringValueVar.isBound() ? getStringValueVar.get() : null);
        if(f != null){
            return (String) f.invoke(this, arguments, i, converters);
        } else {
            return super.getStringValue(arguments, i, converters);
        }
    }
    private static final Var getDateValueVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-getDateValue");
    /**
     * Unlike the other get*Value methods, this one also receives inputTypes, so the function is
     * called with five arguments: this, arguments, i, inputTypes, converters. The result must be a
     * java.util.Date, a subclass such as java.sql.Date, or nil.
     */
    public Date getDateValue(GenericUDF.DeferredObject[] arguments, int i, PrimitiveCategory[] inputTypes, Converter[] converters) throws HiveException{
        IFn f = (IFn) (getDateValueVar.isBound() ? getDateValueVar.get() : null);
        if(f != null){
            return (Date) f.invoke(this, arguments, i, inputTypes, converters);
        } else {
            return super.getDateValue(arguments, i, inputTypes, converters);
        }
    }
    private static final Var obtainDateConverterVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-obtainDateConverter");
    public void obtainDateConverter(ObjectInspector[] arguments, int i, PrimitiveCategory[] inputTypes, Converter[] converters) throws UDFArgumentTypeException{
        IFn f = (IFn) (obtainDateConverterVar.isBound() ? obtainDateConverterVar.get() : null);
        if(f != null){
            f.invoke(this, arguments, i, inputTypes, converters);
        } else {
            super.obtainDateConverter(arguments, i, inputTypes, converters);
        }
    }
    private static final Var getTimestampValueVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-getTimestampValue");
    /**
     * The result must be a java.sql.Timestamp or nil. A plain java.util.Date fails the cast.
     */
    public Timestamp getTimestampValue(GenericUDF.DeferredObject[] arguments, int i, Converter[] converters) throws HiveException{
        IFn f = (IFn) (getTimestampValueVar.isBound() ? getTimestampValueVar.get() : null);
        if(f != null){
            return (Timestamp) f.invoke(this, arguments, i, converters);
        } else {
            return super.getTimestampValue(arguments, i, converters);
        }
    }
    private static final Var getRequiredFilesVar =
        Var.internPrivate("pelvetia.hive.ql.udf", "json-getRequiredFiles");
    /**
     * Like getRequiredJars, the function must return an actual String[] or nil, not a Clojure
     * collection.
     */
    public String[] getRequiredFiles(){
        IFn f = (IFn) (getRequiredFilesVar.isBound() ? getRequiredFilesVar.get() : null);
        if(f != null){
            return (String[]) f.invoke(this);
        } else {
            return super.getRequiredFiles();
        }
    }

    // Loaded after all vars above are interned.
    static {
        // load treats a path starting with / as relative to the classpath root and looks for a
        // compiled class or a .clj source there. Any exception escaping here fails class
        // initialization with ExceptionInInitializerError, and later uses of the class in that JVM
        // fail as well.
        RT.var("clojure.core", "load").invoke("/pelvetia/hive/ql/udf");
    }
}
