/*
 * Runs a Hive GenericUDF whose behaviour is supplied by Clojure functions loaded when the class
 * initializes. Every override reads its own static Var and hands the call, with this instance
 * first, to the function bound there. Hive drives the usual GenericUDF sequence: initialize with
 * the argument inspectors, then evaluate once per row, then close. The obtain*Converter helpers
 * and the get*Value readers share the caller's inputTypes and converters arrays, so whatever one
 * stores at index i is what the other reads. The instance keeps no fields of its own; all shared
 * state sits in the static Vars.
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
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorConverters.Converter;
import org.apache.hadoop.hive.serde2.objectinspector.PrimitiveObjectInspector.PrimitiveCategory;
import org.apache.hadoop.hive.serde2.objectinspector.primitive.PrimitiveObjectInspectorUtils.PrimitiveGrouping;

/**
 * Each method here looks up a Var named "difference-<method>" in namespace pelvetia.hive.ql.udf.
 * If that Var is bound to a non-nil function, the call goes to it with this instance as the first
 * argument. Otherwise it falls back to the GenericUDF behaviour. The Var is read on every call, so
 * rebinding it at runtime takes effect on the next invocation.
 * initialize, evaluate and getDisplayString are abstract there: unbound, they throw
 * UnsupportedOperationException.
 */
public class difference extends GenericUDF
{

/**
 * Static field initializers run in textual order before the static block. Each Var is therefore
 * interned, private and still unbound, before the namespace load runs and binds it. internPrivate
 * returns the existing Var if the name is already interned, so reloading never creates a second
 * one.
 */
private static final Var getUdfName__var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-getUdfName");
private static final Var copyToNewInstance__var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-copyToNewInstance");
private static final Var initializeAndFoldConstants__var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-initializeAndFoldConstants");
private static final Var obtainTimestampConverter__var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-obtainTimestampConverter");
private static final Var getTimestampValue__var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-getTimestampValue");
private static final Var checkArgsSize__var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-checkArgsSize");
private static final Var getConstantStringValue__var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-getConstantStringValue");
private static final Var getDateValue__var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-getDateValue");
private static final Var getDisplayString__var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-getDisplayString");
private static final Var equals__var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-equals");
private static final Var obtainIntConverter__var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-obtainIntConverter");
private static final Var getRequiredJars__var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-getRequiredJars");
private static final Var getStringValue__var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-getStringValue");
private static final Var getLongValue__var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-getLongValue");
private static final Var getConstantLongValue__var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-getConstantLongValue");
private static final Var getConstantIntValue__var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-getConstantIntValue");
private static final Var initialize__var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-initialize");
private static final Var obtainStringConverter__var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-obtainStringConverter");
private static final Var clone__var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-clone");
private static final Var obtainDateConverter__var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-obtainDateConverter");
private static final Var hashCode__var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-hashCode");
private static final Var getFuncName__var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-getFuncName");
private static final Var getIntValue__var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-getIntValue");
private static final Var close__var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-close");
private static final Var toString__var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-toString");
private static final Var obtainLongConverter__var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-obtainLongConverter");
private static final Var getArgOrder__var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-getArgOrder");
/**
 * Overload-specific Var names carry the parameter types, so the two getStandardDisplayString
 * overloads can be bound separately.
 */
private static final Var getStandardDisplayString_String_String_LT__GT__String__var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-getStandardDisplayString-String-String<>-String");
private static final Var getDoubleValue__var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-getDoubleValue");
private static final Var obtainDoubleConverter__var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-obtainDoubleConverter");
/**
 * Shared fallback Var for both getStandardDisplayString overloads. It is consulted only when the
 * overload-specific Var holds no function.
 */
private static final Var getStandardDisplayString__var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-getStandardDisplayString");
private static final Var getStandardDisplayString_String_String_LT__GT___var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-getStandardDisplayString-String-String<>");
private static final Var getRequiredFiles__var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-getRequiredFiles");
private static final Var checkArgPrimitive__var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-checkArgPrimitive");
private static final Var checkArgGroups__var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-checkArgGroups");
private static final Var configure__var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-configure");
private static final Var evaluate__var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-evaluate");
private static final Var flip__var = Var.internPrivate("pelvetia.hive.ql.udf", "difference-flip");
/**
 * A public no-argument constructor lets the class be created reflectively. It runs no Clojure code
 * itself, since the static block has already run by then.
 */
public difference(){}
// Loads the Clojure namespace that supplies the method implementations.
static
{
 // clojure.core/load resolves this classpath root by trying the compiled class and the .clj
 // source. If it fails, the exception surfaces as an ExceptionInInitializerError, and every later
 // use of the class fails with NoClassDefFoundError.
 RT.var("clojure.core", "load").invoke("/pelvetia/hive/ql/udf");
}

/**
 * The Clojure function must return a java.lang.Long or nil. Any other type, such as a Double,
 * throws ClassCastException at the cast. The int index reaches Clojure boxed as java.lang.Integer.
 */
public Long getConstantLongValue(ObjectInspector[] arguments, int i) throws UDFArgumentTypeException{Var _var = getConstantLongValue__var;
// The isBound check sends an unbound Var to the fallback instead of calling its placeholder root.
// get returns a thread-local binding when one is active on the calling thread, otherwise the root.
// A Var bound to nil also takes the fallback path.
Object _fn = _var.isBound() ? _var.get() : null;
if(_fn != null)
return (Long)((IFn)_fn).invoke(this, arguments, i);
else
return super.getConstantLongValue(arguments,i);}



/**
 * Without a bound function this throws the unchecked UnsupportedOperationException, not the
 * declared UDFArgumentException. Callers that catch only the checked type will not intercept it.
 */
public ObjectInspector initialize(ObjectInspector[] arguments) throws UDFArgumentException{Var _var = initialize__var;
Object _fn = _var.isBound() ? _var.get() : null;
if(_fn != null)
return (ObjectInspector)((IFn)_fn).invoke(this, arguments);
else
throw new UnsupportedOperationException("pelvetia.hive.ql.udf/difference-initialize not defined");}




/**
 * The Clojure result is returned uncast, so any object passes through without a type check here.
 */
public Object clone() throws CloneNotSupportedException{Var _var = clone__var;
Object _fn = _var.isBound() ? _var.get() : null;
if(_fn != null)
return ((IFn)_fn).invoke(this);
else
return super.clone();}



/**
 * The Clojure function's return value is discarded. A replacement has effect only through side
 * effects on this instance or on obj.
 */
public void copyToNewInstance(Object obj) throws UDFArgumentException{Var _var = copyToNewInstance__var;
Object _fn = _var.isBound() ? _var.get() : null;
if(_fn != null)
((IFn)_fn).invoke(this, obj);
else
super.copyToNewInstance(obj);}





/**
 * The result is cast to Boolean and unboxed. A nil return throws NullPointerException, and a
 * truthy non-Boolean such as a keyword throws ClassCastException.
 */
public boolean equals(Object obj){Var _var = equals__var;
Object _fn = _var.isBound() ? _var.get() : null;
if(_fn != null)
return (Boolean)((IFn)_fn).invoke(this, obj);
else
return super.equals(obj);}


/**
 * A non-String result, for example a keyword, throws ClassCastException. nil is passed back
 * unchanged.
 */
public String getConstantStringValue(ObjectInspector[] arguments, int i){Var _var = getConstantStringValue__var;
Object _fn = _var.isBound() ? _var.get() : null;
if(_fn != null)
return (String)((IFn)_fn).invoke(this, arguments, i);
else
return super.getConstantStringValue(arguments,i);}


/**
 * Any exception from the Clojure function propagates unchanged. A checked IOException thrown from
 * Clojure passes through even though invoke itself declares none.
 */
public void close() throws IOException{Var _var = close__var;
Object _fn = _var.isBound() ? _var.get() : null;
if(_fn != null)
((IFn)_fn).invoke(this);
else
super.close();}






/**
 * A void replacement can report only by writing into inputTypes and converters or by throwing.
 * Whatever converter getLongValue needs must be stored at converters[i], because the readers index
 * the same array.
 */
public void obtainLongConverter(ObjectInspector[] arguments, int i, PrimitiveCategory[] inputTypes, Converter[] converters) throws UDFArgumentTypeException{Var _var = obtainLongConverter__var;
Object _fn = _var.isBound() ? _var.get() : null;
if(_fn != null)
 ((IFn)_fn).invoke(this, arguments, i, inputTypes, converters);
else
super.obtainLongConverter(arguments,i,inputTypes,converters);}






/**
 * The three-argument overload checks its arity-specific Var first, then falls back to the shared
 * "difference-getStandardDisplayString". A function bound to that shared Var is also reached from
 * the two-argument overload. It must therefore accept both (this, name, children) and (this, name,
 * children, delim).
 */
public String getStandardDisplayString(String name, String[] children, String delim){Var _var = getStandardDisplayString_String_String_LT__GT__String__var;
Object _fn = _var.isBound() ? _var.get() : null;
if(_fn != null) {
return (String)((IFn)_fn).invoke(this, name, children, delim);
}
else {
// Fallback example: with only the shared Var bound, a call with delim ", " invokes that function
// with four arguments, (this, name, children, ", ").
_var = getStandardDisplayString__var;
_fn = _var.isBound() ? _var.get() : null;
if(_fn != null)
return (String)((IFn)_fn).invoke(this, name, children, delim);
else
return super.getStandardDisplayString(name,children,delim);}
}



/**
 * The result must be a Java String array. A Clojure vector such as ["a.jar"] throws
 * ClassCastException; it has to be converted with into-array first.
 */
public String[] getRequiredJars(){Var _var = getRequiredJars__var;
Object _fn = _var.isBound() ? _var.get() : null;
if(_fn != null)
return (String[])((IFn)_fn).invoke(this);
else
return super.getRequiredJars();}







/**
 * The value goes back to Hive uncast. It must match the ObjectInspector that initialize returned,
 * since nothing here converts it.
 */
public Object evaluate(DeferredObject[] arguments) throws HiveException{Var _var = evaluate__var;
Object _fn = _var.isBound() ? _var.get() : null;
if(_fn != null)
return ((IFn)_fn).invoke(this, arguments);
else
throw new UnsupportedOperationException("pelvetia.hive.ql.udf/difference-evaluate not defined");}






/**
 * Casting to Integer means a Clojure long result, which is the default numeric type in Clojure,
 * throws ClassCastException. The function must produce a java.lang.Integer or nil.
 */
public Integer getConstantIntValue(ObjectInspector[] arguments, int i) throws UDFArgumentTypeException{Var _var = getConstantIntValue__var;
Object _fn = _var.isBound() ? _var.get() : null;
if(_fn != null)
return (Integer)((IFn)_fn).invoke(this, arguments, i);
else
return super.getConstantIntValue(arguments,i);}



/**
 * The Long cast applies only to the delegated path. nil passes through, and any other numeric type
 * fails the cast.
 */
public Long getLongValue(DeferredObject[] arguments, int i, Converter[] converters) throws HiveException{Var _var = getLongValue__var;
Object _fn = _var.isBound() ? _var.get() : null;
if(_fn != null)
return (Long)((IFn)_fn).invoke(this, arguments, i, converters);
else
return super.getLongValue(arguments,i,converters);}



/**
 * The result is cast to String. nil from the function returns null to the caller rather than
 * falling back to the superclass.
 */
public String getUdfName(){Var _var = getUdfName__var;
Object _fn = _var.isBound() ? _var.get() : null;
if(_fn != null)
return (String)((IFn)_fn).invoke(this);
else
return super.getUdfName();}




/**
 * Without a bound function, plan display fails with UnsupportedOperationException, because there
 * is no superclass fallback.
 */
public String getDisplayString(String[] children){Var _var = getDisplayString__var;
Object _fn = _var.isBound() ? _var.get() : null;
if(_fn != null)
return (String)((IFn)_fn).invoke(this, children);
else
throw new UnsupportedOperationException("pelvetia.hive.ql.udf/difference-getDisplayString not defined");}


/**
 * Same Integer rule as getConstantIntValue: a plain Clojure long in the result fails the cast.
 */
public Integer getIntValue(DeferredObject[] arguments, int i, Converter[] converters) throws HiveException{Var _var = getIntValue__var;
Object _fn = _var.isBound() ? _var.get() : null;
if(_fn != null)
return (Integer)((IFn)_fn).invoke(this, arguments, i, converters);
else
return super.getIntValue(arguments,i,converters);}




/**
 * min and max reach Clojure as java.lang.Integer. A replacement must throw
 * UDFArgumentLengthException itself to reject a count, because any return value is ignored.
 */
public void checkArgsSize(ObjectInspector[] arguments, int min, int max) throws UDFArgumentLengthException{Var _var = checkArgsSize__var;
Object _fn = _var.isBound() ? _var.get() : null;
if(_fn != null)
 ((IFn)_fn).invoke(this, arguments, min, max);
else
super.checkArgsSize(arguments,min,max);}



/**
 * Any Number result is accepted and narrowed with intValue, which keeps the low 32 bits. For
 * example, a Long 4294967297 hashes as 1. A nil result throws NullPointerException.
 */
public int hashCode(){Var _var = hashCode__var;
Object _fn = _var.isBound() ? _var.get() : null;
if(_fn != null)
return ((Number)((IFn)_fn).invoke(this)).intValue();
else
return super.hashCode();}








/**
 * When bound, the function replaces the superclass step completely. Any folding of constant
 * arguments happens only if the Clojure code performs it.
 */
public ObjectInspector initializeAndFoldConstants(ObjectInspector[] arguments) throws UDFArgumentException{Var _var = initializeAndFoldConstants__var;
Object _fn = _var.isBound() ? _var.get() : null;
if(_fn != null)
return (ObjectInspector)((IFn)_fn).invoke(this, arguments);
else
return super.initializeAndFoldConstants(arguments);}




/**
 * toString is delegated like every other method, so log and debug output also depend on the loaded
 * namespace.
 */
public String toString(){Var _var = toString__var;
Object _fn = _var.isBound() ? _var.get() : null;
if(_fn != null)
return (String)((IFn)_fn).invoke(this);
else
return super.toString();}



/**
 * Like the other void checks, this rejects input only by throwing. The groups array is passed
 * through as received.
 */
public void checkArgGroups(ObjectInspector[] arguments, int i, PrimitiveCategory[] inputTypes, PrimitiveGrouping[] groups) throws UDFArgumentTypeException{Var _var = checkArgGroups__var;
Object _fn = _var.isBound() ? _var.get() : null;
if(_fn != null)
 ((IFn)_fn).invoke(this, arguments, i, inputTypes, groups);
else
super.checkArgGroups(arguments,i,inputTypes,groups);}





/**
 * The position i arrives in Clojure as java.lang.Integer. The String result goes back uncast
 * beyond the cast itself.
 */
public String getArgOrder(int i){Var _var = getArgOrder__var;
Object _fn = _var.isBound() ? _var.get() : null;
if(_fn != null)
return (String)((IFn)_fn).invoke(this, i);
else
return super.getArgOrder(i);}


public String getStandardDisplayString(String name, String[] children){Var _var = getStandardDisplayString_String_String_LT__GT___var;
Object _fn = _var.isBound() ? _var.get() : null;
if(_fn != null) {
return (String)((IFn)_fn).invoke(this, name, children);
}
else {
// This falls back to the same shared Var as the three-argument overload. Here that function
// receives three arguments: this, name and children.
_var = getStandardDisplayString__var;
_fn = _var.isBound() ? _var.get() : null;
if(_fn != null)
return (String)((IFn)_fn).invoke(this, name, children);
else
return super.getStandardDisplayString(name,children);}
}




/**
 * The function must leave the converter in converters[i] for getStringValue to read later. Its
 * return value is dropped.
 */
public void obtainStringConverter(ObjectInspector[] arguments, int i, PrimitiveCategory[] inputTypes, Converter[] converters) throws UDFArgumentTypeException{Var _var = obtainStringConverter__var;
Object _fn = _var.isBound() ? _var.get() : null;
if(_fn != null)
 ((IFn)_fn).invoke(this, arguments, i, inputTypes, converters);
else
super.obtainStringConverter(arguments,i,inputTypes,converters);}







/**
 * Same contract as the other obtain*Converter methods, with the slot read later by getIntValue.
 */
public void obtainIntConverter(ObjectInspector[] arguments, int i, PrimitiveCategory[] inputTypes, Converter[] converters) throws UDFArgumentTypeException{Var _var = obtainIntConverter__var;
Object _fn = _var.isBound() ? _var.get() : null;
if(_fn != null)
 ((IFn)_fn).invoke(this, arguments, i, inputTypes, converters);
else
super.obtainIntConverter(arguments,i,inputTypes,converters);}







/**
 * The String result is cast but not checked for nil, so a nil return yields null.
 */
public String getFuncName(){Var _var = getFuncName__var;
Object _fn = _var.isBound() ? _var.get() : null;
if(_fn != null)
return (String)((IFn)_fn).invoke(this);
else
return super.getFuncName();}






/**
 * The converter stored at converters[i] is the one getTimestampValue later reads.
 */
public void obtainTimestampConverter(ObjectInspector[] arguments, int i, PrimitiveCategory[] inputTypes, Converter[] converters) throws UDFArgumentTypeException{Var _var = obtainTimestampConverter__var;
Object _fn = _var.isBound() ? _var.get() : null;
if(_fn != null)
 ((IFn)_fn).invoke(this, arguments, i, inputTypes, converters);
else
super.obtainTimestampConverter(arguments,i,inputTypes,converters);}







/**
 * The converter stored at converters[i] is the one getDoubleValue later reads.
 */
public void obtainDoubleConverter(ObjectInspector[] arguments, int i, PrimitiveCategory[] inputTypes, Converter[] converters) throws UDFArgumentTypeException{Var _var = obtainDoubleConverter__var;
Object _fn = _var.isBound() ? _var.get() : null;
if(_fn != null)
 ((IFn)_fn).invoke(this, arguments, i, inputTypes, converters);
else
super.obtainDoubleConverter(arguments,i,inputTypes,converters);}
















/**
 * Rejecting a non-primitive argument requires throwing UDFArgumentTypeException. A false or nil
 * return is ignored.
 */
public void checkArgPrimitive(ObjectInspector[] arguments, int i) throws UDFArgumentTypeException{Var _var = checkArgPrimitive__var;
Object _fn = _var.isBound() ? _var.get() : null;
if(_fn != null)
 ((IFn)_fn).invoke(this, arguments, i);
else
super.checkArgPrimitive(arguments,i);}




/**
 * The result must be a GenericUDF instance or nil. Returning a Clojure map or function throws
 * ClassCastException.
 */
public GenericUDF flip(){Var _var = flip__var;
Object _fn = _var.isBound() ? _var.get() : null;
if(_fn != null)
return (GenericUDF)((IFn)_fn).invoke(this);
else
return super.flip();}



/**
 * The result must be a java.lang.Double. A Clojure ratio such as 1/2 fails the cast, while 0.5
 * passes.
 */
public Double getDoubleValue(DeferredObject[] arguments, int i, Converter[] converters) throws HiveException{Var _var = getDoubleValue__var;
Object _fn = _var.isBound() ? _var.get() : null;
if(_fn != null)
return (Double)((IFn)_fn).invoke(this, arguments, i, converters);
else
return super.getDoubleValue(arguments,i,converters);}





/**
 * The MapredContext is passed through as received. A replacement that skips the superclass call
 * also skips its handling of the context.
 */
public void configure(MapredContext context){Var _var = configure__var;
Object _fn = _var.isBound() ? _var.get() : null;
if(_fn != null)
((IFn)_fn).invoke(this, context);
else
super.configure(context);}





/**
 * Reads converters[i] as the matching obtainStringConverter left it. The cast accepts only a
 * String or nil.
 */
public String getStringValue(DeferredObject[] arguments, int i, Converter[] converters) throws HiveException{Var _var = getStringValue__var;
Object _fn = _var.isBound() ? _var.get() : null;
if(_fn != null)
return (String)((IFn)_fn).invoke(this, arguments, i, converters);
else
return super.getStringValue(arguments,i,converters);}
















/**
 * The cast targets java.util.Date as imported here. A replacement must return that class or a
 * subclass.
 */
public Date getDateValue(DeferredObject[] arguments, int i, PrimitiveCategory[] inputTypes, Converter[] converters) throws HiveException{Var _var = getDateValue__var;
Object _fn = _var.isBound() ? _var.get() : null;
if(_fn != null)
return (Date)((IFn)_fn).invoke(this, arguments, i, inputTypes, converters);
else
return super.getDateValue(arguments,i,inputTypes,converters);}







/**
 * The converter stored at converters[i] and the category in inputTypes[i] are what getDateValue
 * later receives.
 */
public void obtainDateConverter(ObjectInspector[] arguments, int i, PrimitiveCategory[] inputTypes, Converter[] converters) throws UDFArgumentTypeException{Var _var = obtainDateConverter__var;
Object _fn = _var.isBound() ? _var.get() : null;
if(_fn != null)
 ((IFn)_fn).invoke(this, arguments, i, inputTypes, converters);
else
super.obtainDateConverter(arguments,i,inputTypes,converters);}








/**
 * The cast targets java.sql.Timestamp as imported. Returning a plain java.util.Date fails the
 * cast.
 */
public Timestamp getTimestampValue(DeferredObject[] arguments, int i, Converter[] converters) throws HiveException{Var _var = getTimestampValue__var;
Object _fn = _var.isBound() ? _var.get() : null;
if(_fn != null)
return (Timestamp)((IFn)_fn).invoke(this, arguments, i, converters);
else
return super.getTimestampValue(arguments,i,converters);}





/**
 * As with getRequiredJars, a Java String array is required. A Clojure sequence must be converted
 * with into-array.
 */
public String[] getRequiredFiles(){Var _var = getRequiredFiles__var;
Object _fn = _var.isBound() ? _var.get() : null;
if(_fn != null)
return (String[])((IFn)_fn).invoke(this);
else
return super.getRequiredFiles();}








}
