/*
 * Implements a Hive GenericUDF whose behaviour lives in Clojure functions in the namespace
 * pelvetia.hive.ql.udf. Each overridable method has a private static Var named "conj-" plus the
 * method name. On every call the method reads that Var, invokes the function with the instance
 * followed by the original arguments, and casts the result to the declared return type. The class
 * declares no instance fields, so the only shared state is these static Vars. Class initialization
 * interns every Var and then loads the Clojure source, so functions defined there attach to the
 * Var objects already held here.
 */
package pelvetia.hive.ql.udf;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

import org.apache.hadoop.hive.ql.exec.MapredContext;
import org.apache.hadoop.hive.ql.exec.UDFArgumentException;
import org.apache.hadoop.hive.ql.exec.UDFArgumentLengthException;
import org.apache.hadoop.hive.ql.exec.UDFArgumentTypeException;
import org.apache.hadoop.hive.ql.metadata.HiveException;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDF;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorConverters;
import org.apache.hadoop.hive.serde2.objectinspector.PrimitiveObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.primitive.PrimitiveObjectInspectorUtils;

// Every method delegates to the Clojure function bound to its var, falling back to GenericUDF.
// initialize, evaluate and getDisplayString have none: unbound, they throw UnsupportedOperationException.
public class conj extends GenericUDF {
	
    /**
     * Var.internPrivate creates the var, unbound, in the namespace if it does not exist yet, and
     * returns the same Var object a later def in that namespace will fill. The reference can
     * therefore be taken before the Clojure code is loaded.
     */
    private static final Var getUdfNameVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-getUdfName");
    public String getUdfName(){
        final Var vFn = getUdfNameVar;
        // isBound is true for a root binding or a thread binding. It is checked on each call
        // rather than cached, so redefining the function at runtime changes the behaviour of
        // instances that already exist.
        if(vFn.isBound()){
            final Object f =  vFn.get();
            // A var explicitly bound to nil counts the same as an undefined one and falls through
            // to the GenericUDF behaviour.
            if(f != null){
                 // The function receives the UDF instance as its only argument. It must return a
                 // String or nil; any other value raises ClassCastException at this cast.
                 return (String) ((IFn) f).invoke(this);
            }
        }
        // Reached only when no usable function is bound, keeping the inherited result.
        return super.getUdfName();
    }
    private static final Var obtainDateConverterVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-obtainDateConverter");
    public void obtainDateConverter(ObjectInspector[] arguments, int i, PrimitiveObjectInspector.PrimitiveCategory[] inputTypes, ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException{
        final Var vFn = obtainDateConverterVar;
        if(vFn.isBound()){
            final Object f =  vFn.get();
            if(f != null){
                 ((IFn) f).invoke(this, arguments, i, inputTypes, converters);
                 // Returning here skips super entirely, so a bound function replaces the base
                 // converter setup. Any entry it should place in the converters array must be
                 // written by the function itself.
                 return;
            }
        }
        super.obtainDateConverter(arguments, i, inputTypes, converters);
    }
    private static final Var getConstantIntValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-getConstantIntValue");
    public Integer getConstantIntValue(ObjectInspector[] arguments, int i) throws UDFArgumentTypeException{
        final Var vFn = getConstantIntValueVar;
        if(vFn.isBound()){
            final Object f =  vFn.get();
            if(f != null){
                 // Clojure integer literals are Longs, so a function returning, for example, 3
                 // fails this cast with ClassCastException. It has to produce a java.lang.Integer,
                 // for example via int.
                 return (Integer) ((IFn) f).invoke(this, arguments, i);
            }
        }
        return super.getConstantIntValue(arguments, i);
    }
    private static final Var getLongValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-getLongValue");
    public Long getLongValue(DeferredObject[] arguments, int i, ObjectInspectorConverters.Converter[] converters) throws HiveException{
        final Var vFn = getLongValueVar;
        if(vFn.isBound()){
            final Object f =  vFn.get();
            if(f != null){
                 // A Long cast matches Clojure's default integer type, so plain integer results
                 // pass here.
                 return (Long) ((IFn) f).invoke(this, arguments, i, converters);
            }
        }
        return super.getLongValue(arguments, i, converters);
    }
    private static final Var obtainDoubleConverterVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-obtainDoubleConverter");
    public void obtainDoubleConverter(ObjectInspector[] arguments, int i, PrimitiveObjectInspector.PrimitiveCategory[] inputTypes, ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException{
        final Var vFn = obtainDoubleConverterVar;
        if(vFn.isBound()){
            final Object f =  vFn.get();
            if(f != null){
                 ((IFn) f).invoke(this, arguments, i, inputTypes, converters);
                 return;
            }
        }
        super.obtainDoubleConverter(arguments, i, inputTypes, converters);
    }
    private static final Var configureVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-configure");
    public void configure(MapredContext mapredContext){
        final Var vFn = configureVar;
        if(vFn.isBound()){
            final Object f =  vFn.get();
            if(f != null){
                 ((IFn) f).invoke(this, mapredContext);
                 // The value returned by the function is discarded; only its side effects on the
                 // instance or the MapredContext matter.
                 return;
            }
        }
        super.configure(mapredContext);
    }
    private static final Var toStringVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-toString");
    public String toString(){
        final Var vFn = toStringVar;
        if(vFn.isBound()){
            final Object f =  vFn.get();
            if(f != null){
                 // The function must return a String. Since toString is called by string
                 // concatenation and logging, an unbound var simply yields the Object default.
                 return (String) ((IFn) f).invoke(this);
            }
        }
        return super.toString();
    }
    private static final Var flipVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-flip");
    public GenericUDF flip(){
        final Var vFn = flipVar;
        if(vFn.isBound()){
            final Object f =  vFn.get();
            if(f != null){
                 // The function must return a GenericUDF instance or nil; anything else fails the
                 // cast.
                 return (GenericUDF) ((IFn) f).invoke(this);
            }
        }
        return super.flip();
    }
    private static final Var obtainLongConverterVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-obtainLongConverter");
    public void obtainLongConverter(ObjectInspector[] arguments, int i, PrimitiveObjectInspector.PrimitiveCategory[] inputTypes, ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException{
        final Var vFn = obtainLongConverterVar;
        if(vFn.isBound()){
            final Object f =  vFn.get();
            if(f != null){
                 ((IFn) f).invoke(this, arguments, i, inputTypes, converters);
                 return;
            }
        }
        super.obtainLongConverter(arguments, i, inputTypes, converters);
    }
    private static final Var initializeAndFoldConstantsVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-initializeAndFoldConstants");
    public ObjectInspector initializeAndFoldConstants(ObjectInspector[] arguments) throws UDFArgumentException{
        final Var vFn = initializeAndFoldConstantsVar;
        if(vFn.isBound()){
            final Object f =  vFn.get();
            if(f != null){
                 // The function receives the argument inspectors and must return an
                 // ObjectInspector. Binding it replaces the inherited implementation for this
                 // call.
                 return (ObjectInspector) ((IFn) f).invoke(this, arguments);
            }
        }
        return super.initializeAndFoldConstants(arguments);
    }
    /**
     * No method of its own uses this var. Both getStandardDisplayString overloads fall back to it,
     * so a function bound here must accept both arities: (this name children) and (this name
     * children delim).
     */
    private static final Var getStandardDisplayStringVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-getStandardDisplayString");
    private static final Var obtainTimestampConverterVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-obtainTimestampConverter");
    public void obtainTimestampConverter(ObjectInspector[] arguments, int i, PrimitiveObjectInspector.PrimitiveCategory[] inputTypes, ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException{
        final Var vFn = obtainTimestampConverterVar;
        if(vFn.isBound()){
            final Object f =  vFn.get();
            if(f != null){
                 ((IFn) f).invoke(this, arguments, i, inputTypes, converters);
                 return;
            }
        }
        super.obtainTimestampConverter(arguments, i, inputTypes, converters);
    }
    private static final Var evaluateVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-evaluate");
    public Object evaluate(DeferredObject[] deferredObjects) throws HiveException{
        final Var vFn = evaluateVar;
        if(vFn.isBound()){
            final Object f =  vFn.get();
            if(f != null){
                 // The result is returned without a cast, so its representation must be one the
                 // ObjectInspector returned by initialize can read, as Hive reads evaluate results
                 // through that inspector.
                 return ((IFn) f).invoke(this, deferredObjects);
            }
        }
        // Unlike most methods there is no inherited body to fall back to. The message names the
        // exact var that needs defining.
        throw new UnsupportedOperationException("pelvetia.hive.ql.udf/conj-evaluate not defined");
    }
    private static final Var getRequiredJarsVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-getRequiredJars");
    public String[] getRequiredJars(){
        final Var vFn = getRequiredJarsVar;
        if(vFn.isBound()){
            final Object f =  vFn.get();
            if(f != null){
                 // A Clojure vector is not a String[], so the function must return a real Java
                 // array, for example one built with into-array, or nil.
                 return (String[]) ((IFn) f).invoke(this);
            }
        }
        return super.getRequiredJars();
    }
    private static final Var checkArgGroupsVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-checkArgGroups");
    public void checkArgGroups(ObjectInspector[] objectInspectors, int i, PrimitiveObjectInspector.PrimitiveCategory[] inputTypes, PrimitiveObjectInspectorUtils.PrimitiveGrouping[] grps) throws UDFArgumentTypeException{
        final Var vFn = checkArgGroupsVar;
        if(vFn.isBound()){
            final Object f =  vFn.get();
            if(f != null){
                 ((IFn) f).invoke(this, objectInspectors, i, inputTypes, grps);
                 return;
            }
        }
        super.checkArgGroups(objectInspectors, i, inputTypes, grps);
    }
    private static final Var getConstantStringValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-getConstantStringValue");
    public String getConstantStringValue(ObjectInspector[] arguments, int i){
        final Var vFn = getConstantStringValueVar;
        if(vFn.isBound()){
            final Object f =  vFn.get();
            if(f != null){
                 return (String) ((IFn) f).invoke(this, arguments, i);
            }
        }
        return super.getConstantStringValue(arguments, i);
    }
    private static final Var getDateValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-getDateValue");
    public Date getDateValue(DeferredObject[] arguments, int i, PrimitiveObjectInspector.PrimitiveCategory[] inputTypes, ObjectInspectorConverters.Converter[] converters) throws HiveException{
        final Var vFn = getDateValueVar;
        if(vFn.isBound()){
            final Object f =  vFn.get();
            if(f != null){
                 // The function gets the inputTypes array along with the converters; its result
                 // must be a java.util.Date or nil.
                 return (Date) ((IFn) f).invoke(this, arguments, i, inputTypes, converters);
            }
        }
        return super.getDateValue(arguments, i, inputTypes, converters);
    }
    private static final Var getFuncNameVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-getFuncName");
    public String getFuncName(){
        final Var vFn = getFuncNameVar;
        if(vFn.isBound()){
            final Object f =  vFn.get();
            if(f != null){
                 return (String) ((IFn) f).invoke(this);
            }
        }
        return super.getFuncName();
    }
    private static final Var getStringValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-getStringValue");
    public String getStringValue(DeferredObject[] arguments, int i, ObjectInspectorConverters.Converter[] converters) throws HiveException{
        final Var vFn = getStringValueVar;
        if(vFn.isBound()){
            final Object f =  vFn.get();
            if(f != null){
                 return (String) ((IFn) f).invoke(this, arguments, i, converters);
            }
        }
        return super.getStringValue(arguments, i, converters);
    }
    private static final Var getTimestampValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-getTimestampValue");
    public Timestamp getTimestampValue(DeferredObject[] arguments, int i, ObjectInspectorConverters.Converter[] converters) throws HiveException{
        final Var vFn = getTimestampValueVar;
        if(vFn.isBound()){
            final Object f =  vFn.get();
            if(f != null){
                 // The result must be a java.sql.Timestamp or nil; a plain java.util.Date fails
                 // this cast.
                 return (Timestamp) ((IFn) f).invoke(this, arguments, i, converters);
            }
        }
        return super.getTimestampValue(arguments, i, converters);
    }
    private static final Var checkArgsSizeVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-checkArgsSize");
    public void checkArgsSize(ObjectInspector[] arguments, int min, int max) throws UDFArgumentLengthException{
        final Var vFn = checkArgsSizeVar;
        if(vFn.isBound()){
            final Object f =  vFn.get();
            if(f != null){
                 ((IFn) f).invoke(this, arguments, min, max);
                 // The return is needed because the function's result is ignored; without it,
                 // super's length check would also run.
                 return;
            }
        }
        super.checkArgsSize(arguments, min, max);
    }
    private static final Var getArgOrderVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-getArgOrder");
    public String getArgOrder(int i){
        final Var vFn = getArgOrderVar;
        if(vFn.isBound()){
            final Object f =  vFn.get();
            if(f != null){
                 // The index arrives boxed as an Integer, and the function must return a String.
                 return (String) ((IFn) f).invoke(this, i);
            }
        }
        return super.getArgOrder(i);
    }
    private static final Var closeVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-close");
    public void close() throws IOException{
        final Var vFn = closeVar;
        if(vFn.isBound()){
            final Object f =  vFn.get();
            if(f != null){
                 ((IFn) f).invoke(this);
                 // Returning after the call means the inherited close does not run when a function
                 // is bound.
                 return;
            }
        }
        super.close();
    }
    private static final Var initializeVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-initialize");
    public ObjectInspector initialize(ObjectInspector[] objectInspectors) throws UDFArgumentException{
        final Var vFn = initializeVar;
        if(vFn.isBound()){
            final Object f =  vFn.get();
            if(f != null){
                 return (ObjectInspector) ((IFn) f).invoke(this, objectInspectors);
            }
        }
        // Hive needs an ObjectInspector from initialize before evaluate is usable, so a missing
        // conj-initialize stops the UDF at setup.
        throw new UnsupportedOperationException("pelvetia.hive.ql.udf/conj-initialize not defined");
    }
    private static final Var getDoubleValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-getDoubleValue");
    public Double getDoubleValue(DeferredObject[] arguments, int i, ObjectInspectorConverters.Converter[] converters) throws HiveException{
        final Var vFn = getDoubleValueVar;
        if(vFn.isBound()){
            final Object f =  vFn.get();
            if(f != null){
                 return (Double) ((IFn) f).invoke(this, arguments, i, converters);
            }
        }
        return super.getDoubleValue(arguments, i, converters);
    }
    private static final Var cloneVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-clone");
    public Object clone() throws CloneNotSupportedException{
        final Var vFn = cloneVar;
        if(vFn.isBound()){
            final Object f =  vFn.get();
            if(f != null){
                 // Any object the function returns is passed through uncast. This is unlike
                 // super.clone, which may throw CloneNotSupportedException.
                 return  ((IFn) f).invoke(this);
            }
        }
        return super.clone();
    }
    private static final Var hashCodeVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-hashCode");
    public int hashCode(){
        final Var vFn = hashCodeVar;
        if(vFn.isBound()){
            final Object f =  vFn.get();
            if(f != null){
                 // Any Number is accepted and narrowed with intValue. For example, a Long
                 // 4294967301 (2^32 + 5) keeps only its low 32 bits and yields 5. A nil result
                 // throws NullPointerException.
                 return ((Number) ((IFn) f).invoke(this)).intValue();
            }
        }
        // With no function bound, hashCode follows the inherited implementation.
        return super.hashCode();
    }
    private static final Var getDisplayStringVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-getDisplayString");
    public String getDisplayString(String[] children){
        final Var vFn = getDisplayStringVar;
        if(vFn.isBound()){
            final Object f =  vFn.get();
            if(f != null){
                 return (String) ((IFn) f).invoke(this, children);
            }
        }
        // getDisplayString has no inherited body here, so plan output or EXPLAIN text that
        // includes this function fails while the var is undefined.
        throw new UnsupportedOperationException("pelvetia.hive.ql.udf/conj-getDisplayString not defined");
    }
    private static final Var copyToNewInstanceVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-copyToNewInstance");
    public void copyToNewInstance(Object newInstance) throws UDFArgumentException{
        final Var vFn = copyToNewInstanceVar;
        if(vFn.isBound()){
            final Object f =  vFn.get();
            if(f != null){
                 ((IFn) f).invoke(this, newInstance);
                 // Without this return, super.copyToNewInstance would run as well and could
                 // overwrite what the function copied into newInstance.
                 return;
            }
        }
        super.copyToNewInstance(newInstance);
    }
    private static final Var getConstantLongValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-getConstantLongValue");
    public Long getConstantLongValue(ObjectInspector[] arguments, int i) throws UDFArgumentTypeException{
        final Var vFn = getConstantLongValueVar;
        if(vFn.isBound()){
            final Object f =  vFn.get();
            if(f != null){
                 // A Clojure Long satisfies this cast directly; an Integer result would fail it.
                 return (Long) ((IFn) f).invoke(this, arguments, i);
            }
        }
        return super.getConstantLongValue(arguments, i);
    }
    private static final Var getIntValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-getIntValue");
    public Integer getIntValue(DeferredObject[] arguments, int i, ObjectInspectorConverters.Converter[] converters) throws HiveException{
        final Var vFn = getIntValueVar;
        if(vFn.isBound()){
            final Object f =  vFn.get();
            if(f != null){
                 // As with getConstantIntValue, the function must return a java.lang.Integer; a
                 // Clojure Long fails this cast.
                 return (Integer) ((IFn) f).invoke(this, arguments, i, converters);
            }
        }
        return super.getIntValue(arguments, i, converters);
    }
    private static final Var obtainIntConverterVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-obtainIntConverter");
    public void obtainIntConverter(ObjectInspector[] arguments, int i, PrimitiveObjectInspector.PrimitiveCategory[] inputTypes, ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException{
        final Var vFn = obtainIntConverterVar;
        if(vFn.isBound()){
            final Object f =  vFn.get();
            if(f != null){
                 ((IFn) f).invoke(this, arguments, i, inputTypes, converters);
                 return;
            }
        }
        super.obtainIntConverter(arguments, i, inputTypes, converters);
    }
    private static final Var checkArgPrimitiveVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-checkArgPrimitive");
    public void checkArgPrimitive(ObjectInspector[] arguments, int i) throws UDFArgumentTypeException{
        final Var vFn = checkArgPrimitiveVar;
        if(vFn.isBound()){
            final Object f =  vFn.get();
            if(f != null){
                 ((IFn) f).invoke(this, arguments, i);
                 // The bound function takes over the primitive check, so rejecting a non-primitive
                 // argument is up to the function, by throwing.
                 return;
            }
        }
        super.checkArgPrimitive(arguments, i);
    }
    private static final Var getRequiredFilesVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-getRequiredFiles");
    public String[] getRequiredFiles(){
        final Var vFn = getRequiredFilesVar;
        if(vFn.isBound()){
            final Object f =  vFn.get();
            if(f != null){
                 // The same array rule as getRequiredJars applies: return a String[] or nil, not a
                 // Clojure collection.
                 return (String[]) ((IFn) f).invoke(this);
            }
        }
        return super.getRequiredFiles();
    }
    private static final Var obtainStringConverterVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-obtainStringConverter");
    public void obtainStringConverter(ObjectInspector[] arguments, int i, PrimitiveObjectInspector.PrimitiveCategory[] inputTypes, ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException{
        final Var vFn = obtainStringConverterVar;
        if(vFn.isBound()){
            final Object f =  vFn.get();
            if(f != null){
                 ((IFn) f).invoke(this, arguments, i, inputTypes, converters);
                 return;
            }
        }
        super.obtainStringConverter(arguments, i, inputTypes, converters);
    }
    private static final Var equalsVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-equals");
    public boolean equals(Object that){
        final Var vFn = equalsVar;
        if(vFn.isBound()){
            final Object f =  vFn.get();
            if(f != null){
                 // The result must be a java.lang.Boolean. A nil result fails at booleanValue, and
                 // a truthy non-Boolean such as a keyword fails the cast. Java requires equal
                 // objects to have equal hash codes, so conj-equals and conj-hashCode are expected
                 // to be bound together.
                 return ((Boolean) ((IFn) f).invoke(this, that)).booleanValue();
            }
        }
        // Unbound, equality follows the inherited implementation.
        return super.equals(that);
    }
    /**
     * The var name encodes the parameter types, with "<>" marking an array. This lets each
     * overload be bound separately from the shared var.
     */
    private static final Var getStandardDisplayStringStringStringArrayStringVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-getStandardDisplayString-String-String<>-String");
    private static final Var getStandardDisplayStringStringStringArrayVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-getStandardDisplayString-String-String<>");
    // Overloads try the signature-specific var first, then the shared one.
    public String getStandardDisplayString(String name, String[] children, String delim){
        // The three-argument form checks its own signature-specific var first.
        final Var vFn = getStandardDisplayStringStringStringArrayStringVar;
        if(vFn.isBound()){
            final Object f =  vFn.get();
            if(f != null){
                 return (String) ((IFn) f).invoke(this, name, children, delim);
            }
        }
        
        {
        	// The shared var receives the delimiter as a fourth argument, distinguishing this call
        	// from the two-argument overload.
        	final Var nextVFn = getStandardDisplayStringVar;
        	if(nextVFn.isBound()){
        		final Object nextF =  nextVFn.get();
        		if(nextF != null){
        			return (String) ((IFn) nextF).invoke(this, name, children, delim);
	            }
	        }
        
        	// Only when neither var holds a function does the inherited formatting run.
        	return super.getStandardDisplayString(name, children, delim);
        }
    }
    public String getStandardDisplayString(String name, String[] children){
        // The signature-specific var for the two-argument form is checked first.
        final Var vFn = getStandardDisplayStringStringStringArrayVar;
        if(vFn.isBound()){
            final Object f =  vFn.get();
            if(f != null){
                 return (String) ((IFn) f).invoke(this, name, children);
            }
        }
        // This is the same shared var as in the three-argument form, here invoked with three
        // arguments, so the function it holds needs both arities.
        final Var nextVFn = getStandardDisplayStringVar;
        if(nextVFn.isBound()){
            final Object nextF =  nextVFn.get();
            if(nextF != null){
                 return (String) ((IFn) nextF).invoke(this, name, children);
            }
        }
        // The inherited two-argument formatting runs only if both vars are unbound or nil.
        return super.getStandardDisplayString(name, children);
    }

    // Loads the Clojure implementation after all method vars have been interned.
    private static final Var loadVar = RT.var("clojure.core", "load");
    static{
        // A leading slash makes clojure.core/load treat the path as root-relative on the
        // classpath, so it loads the pelvetia/hive/ql/udf source or its compiled form. This runs
        // once per class loader. If it throws, class initialization fails with
        // ExceptionInInitializerError and the class cannot be used.
        loadVar.invoke("/pelvetia/hive/ql/udf");
    }
}
