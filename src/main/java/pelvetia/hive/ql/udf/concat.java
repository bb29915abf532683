/*
 * Routes each overridden method of Hive's GenericUDF to a Clojure function held in a private var
 * of the pelvetia.hive.ql.udf namespace. The function gets the instance first, then the method's
 * own arguments in order. Class loading interns every var first and then loads the namespace code,
 * whose definitions bind those same Var objects. Each call reads its var again, so redefining a
 * function changes the behaviour of existing instances without reloading the class. Results are
 * cast to the Java return type, so each function must return exactly that type.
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
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorConverters;
import org.apache.hadoop.hive.serde2.objectinspector.PrimitiveObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.primitive.PrimitiveObjectInspectorUtils;

// Each method calls the matching Clojure fn when its var is bound, otherwise the GenericUDF default.
// initialize, evaluate and getDisplayString have none: unbound, they throw UnsupportedOperationException.
public class concat extends GenericUDF {

    /**
     * Each var is named concat- plus the Java method it backs. internPrivate finds or creates the
     * var in that namespace and marks it private. A new var starts unbound, and stays unbound
     * until the loaded code defines it; its method then falls back to super.
     */
    private static final Var getUdfNameVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-getUdfName");
    private static final Var obtainDateConverterVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-obtainDateConverter");
    private static final Var getConstantIntValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-getConstantIntValue");
    private static final Var getLongValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-getLongValue");
    private static final Var obtainDoubleConverterVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-obtainDoubleConverter");
    private static final Var configureVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-configure");
    private static final Var toStringVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-toString");
    private static final Var flipVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-flip");
    private static final Var obtainLongConverterVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-obtainLongConverter");
    private static final Var initializeAndFoldConstantsVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-initializeAndFoldConstants");
    private static final Var getStandardDisplayStringVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-getStandardDisplayString");
    private static final Var obtainTimestampConverterVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-obtainTimestampConverter");
    private static final Var evaluateVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-evaluate");
    private static final Var getRequiredJarsVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-getRequiredJars");
    private static final Var checkArgGroupsVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-checkArgGroups");
    private static final Var getConstantStringValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-getConstantStringValue");
    private static final Var getDateValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-getDateValue");
    private static final Var getFuncNameVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-getFuncName");
    private static final Var getStringValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-getStringValue");
    private static final Var getTimestampValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-getTimestampValue");
    private static final Var checkArgsSizeVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-checkArgsSize");
    private static final Var getArgOrderVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-getArgOrder");
    private static final Var closeVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-close");
    private static final Var initializeVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-initialize");
    private static final Var getDoubleValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-getDoubleValue");
    private static final Var cloneVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-clone");
    private static final Var hashCodeVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-hashCode");
    private static final Var getDisplayStringVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-getDisplayString");
    private static final Var copyToNewInstanceVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-copyToNewInstance");
    private static final Var getConstantLongValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-getConstantLongValue");
    private static final Var getIntValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-getIntValue");
    private static final Var obtainIntConverterVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-obtainIntConverter");
    private static final Var checkArgPrimitiveVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-checkArgPrimitive");
    private static final Var getRequiredFilesVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-getRequiredFiles");
    private static final Var obtainStringConverterVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-obtainStringConverter");
    private static final Var equalsVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-equals");
    private static final Var getStandardDisplayStringThreeArgVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-getStandardDisplayString-String-String<>-String");
    private static final Var getStandardDisplayStringTwoArgVar = Var.internPrivate("pelvetia.hive.ql.udf", "concat-getStandardDisplayString-String-String<>");

    // Loads the Clojure namespace that binds the implementation vars above.
    static {
        // Static fields are initialized in source order before this block, so the vars already
        // exist when load binds them. The leading slash makes load resolve the path from the
        // classpath root. An exception while loading aborts class initialization, so the class
        // cannot be used at all and nothing falls back to super.
        RT.var("clojure.core", "load").invoke("/pelvetia/hive/ql/udf");
    }

    /**
     * The function gets (this, objectInspectors, i), where i indexes objectInspectors, and must
     * return a Long or nil. A nil result goes back to the caller as is. Fallback to super happens
     * only when the var is unbound or holds nil, not when the function returns nil.
     */
    public Long getConstantLongValue(ObjectInspector[] objectInspectors, int i) throws UDFArgumentTypeException {
        Var var = getConstantLongValueVar;
        Object value = null;
        // The isBound check matters: get on an unbound var yields a placeholder function that
        // throws when invoked. It does not yield null, so without the check the super branch could
        // never be reached.
        if(var.isBound()) value = var.get();
        if(value != null) {
            IFn func = (IFn) value;
            return (Long) func.invoke(this, objectInspectors, i);
        }
        else {
            return super.getConstantLongValue(objectInspectors, i);
        }
    }

    /**
     * There is no super fallback here because GenericUDF declares initialize abstract. The
     * ObjectInspector the function returns describes the values that evaluate will produce.
     */
    public ObjectInspector initialize(ObjectInspector[] objectInspectors) throws UDFArgumentException {
        Var var = initializeVar;
        Object value = null;
        if(var.isBound()) value = var.get();
        if(value != null) {
            IFn func = (IFn) value;
            return (ObjectInspector) func.invoke(this, objectInspectors);
        }
        else {
            throw new UnsupportedOperationException("pelvetia.hive.ql.udf/concat-initialize not defined");
        }
    }

    /**
     * The function gets only this. Its result is returned uncast as Object, so any value passes
     * straight through to the caller.
     */
    public Object clone() throws CloneNotSupportedException {
        Var var = cloneVar;
        Object value = null;
        if(var.isBound()) value = var.get();
        if(value != null) {
            IFn func = (IFn) value;
            return func.invoke(this);
        }
        else {
            return super.clone();
        }
    }

    /**
     * Only side effects count: the function gets (this, object) and its return value is discarded.
     */
    public void copyToNewInstance(Object object) throws UDFArgumentException {
        Var var = copyToNewInstanceVar;
        Object value = null;
        if(var.isBound()) value = var.get();
        if(value != null) {
            IFn func = (IFn) value;
            func.invoke(this, object);
        }
        else {
            super.copyToNewInstance(object);
        }
    }

    /**
     * The cast result is unboxed to boolean, so the function must return a Boolean; a nil result
     * throws NullPointerException here. Bind the hashCode var together with this one so that equal
     * instances keep equal hashes.
     */
    public boolean equals(Object object) {
        Var var = equalsVar;
        Object value = null;
        if(var.isBound()) value = var.get();
        if(value != null) {
            IFn func = (IFn) value;
            return (Boolean) func.invoke(this, object);
        }
        else {
            return super.equals(object);
        }
    }

    /**
     * The function gets (this, objectInspectors, i) and must return a String or nil; any other
     * type fails the cast with ClassCastException.
     */
    public String getConstantStringValue(ObjectInspector[] objectInspectors, int i) {
        Var var = getConstantStringValueVar;
        Object value = null;
        if(var.isBound()) value = var.get();
        if(value != null) {
            IFn func = (IFn) value;
            return (String) func.invoke(this, objectInspectors, i);
        }
        else {
            return super.getConstantStringValue(objectInspectors, i);
        }
    }

    /**
     * The function gets only this and its return value is discarded. An IOException it throws
     * propagates to the caller unchanged.
     */
    public void close() throws IOException {
        Var var = closeVar;
        Object value = null;
        if(var.isBound()) value = var.get();
        if(value != null) {
            IFn func = (IFn) value;
            func.invoke(this);
        }
        else {
            super.close();
        }
    }

    /**
     * The method is void, so the function can hand results back only by filling slot i of
     * primitiveCategorys and converters in place. That converters array is the kind getLongValue
     * later receives.
     */
    public void obtainLongConverter(ObjectInspector[] objectInspectors, int i, PrimitiveObjectInspector.PrimitiveCategory[] primitiveCategorys, ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException {
        Var var = obtainLongConverterVar;
        Object value = null;
        if(var.isBound()) value = var.get();
        if(value != null) {
            IFn func = (IFn) value;
            func.invoke(this, objectInspectors, i, primitiveCategorys, converters);
        }
        else {
            super.obtainLongConverter(objectInspectors, i, primitiveCategorys, converters);
        }
    }

    /**
     * Lookup order is the three-argument var first, then the shared var, then super. The shared fn
     * must therefore accept both (this, name, children) and (this, name, children, delim), or one
     * of the overloads fails with an arity error.
     */
    public String getStandardDisplayString(String name, String[] children, String delim) {
        Var var = getStandardDisplayStringThreeArgVar;
        Object value = null;
        if(var.isBound()) value = var.get();
        // value is still null when the overload-specific var is unbound or holds nil, and only
        // then does lookup move on to the shared var.
        if(value == null) {
            var = getStandardDisplayStringVar;
            if(var.isBound()) value = var.get();
            if(value == null) {
                return super.getStandardDisplayString(name, children, delim);
            }
        }
        IFn func = (IFn) value;
        // Whichever var supplied the function, it is called with delim as the fourth argument.
        return (String) func.invoke(this, name, children, delim);
    }

    /**
     * A Clojure vector or list would fail the String[] cast, so the function must build a Java
     * array, for example with into-array.
     */
    public String[] getRequiredJars() {
        Var var = getRequiredJarsVar;
        Object value = null;
        if(var.isBound()) value = var.get();
        if(value != null) {
            IFn func = (IFn) value;
            return (String[]) func.invoke(this);
        }
        else {
            return super.getRequiredJars();
        }
    }

    /**
     * The function gets (this, deferredObjects) and its result goes back uncast, so it must fit
     * the ObjectInspector that initialize returned.
     */
    public Object evaluate(DeferredObject[] deferredObjects) throws HiveException {
        Var var = evaluateVar;
        Object value = null;
        if(var.isBound()) value = var.get();
        if(value != null) {
            IFn func = (IFn) value;
            return func.invoke(this, deferredObjects);
        }
        else {
            throw new UnsupportedOperationException("pelvetia.hive.ql.udf/concat-evaluate not defined");
        }
    }

    /**
     * A plain Clojure integer boxes as Long and would fail this Integer cast: a function returning
     * 5 throws ClassCastException here. It must produce a java.lang.Integer.
     */
    public Integer getConstantIntValue(ObjectInspector[] objectInspectors, int i) throws UDFArgumentTypeException {
        Var var = getConstantIntValueVar;
        Object value = null;
        if(var.isBound()) value = var.get();
        if(value != null) {
            IFn func = (IFn) value;
            return (Integer) func.invoke(this, objectInspectors, i);
        }
        else {
            return super.getConstantIntValue(objectInspectors, i);
        }
    }

    /**
     * The function gets (this, deferredObjects, i, converters). Unlike getIntValue, this Long cast
     * fits Clojure's default integer boxing.
     */
    public Long getLongValue(DeferredObject[] deferredObjects, int i, ObjectInspectorConverters.Converter[] converters) throws HiveException {
        Var var = getLongValueVar;
        Object value = null;
        if(var.isBound()) value = var.get();
        if(value != null) {
            IFn func = (IFn) value;
            return (Long) func.invoke(this, deferredObjects, i, converters);
        }
        else {
            return super.getLongValue(deferredObjects, i, converters);
        }
    }

    /**
     * The function gets only this and must return a String or nil.
     */
    public String getUdfName() {
        Var var = getUdfNameVar;
        Object value = null;
        if(var.isBound()) value = var.get();
        if(value != null) {
            IFn func = (IFn) value;
            return (String) func.invoke(this);
        }
        else {
            return super.getUdfName();
        }
    }

    /**
     * The function gets (this, children), where children are the display strings of the arguments,
     * and must return a String.
     */
    public String getDisplayString(String[] children) {
        Var var = getDisplayStringVar;
        Object value = null;
        if(var.isBound()) value = var.get();
        if(value != null) {
            IFn func = (IFn) value;
            return (String) func.invoke(this, children);
        }
        else {
            throw new UnsupportedOperationException("pelvetia.hive.ql.udf/concat-getDisplayString not defined");
        }
    }

    /**
     * As with getConstantIntValue, the result must be a java.lang.Integer; a Clojure integer boxed
     * as Long fails the cast.
     */
    public Integer getIntValue(DeferredObject[] deferredObjects, int i, ObjectInspectorConverters.Converter[] converters) throws HiveException {
        Var var = getIntValueVar;
        Object value = null;
        if(var.isBound()) value = var.get();
        if(value != null) {
            IFn func = (IFn) value;
            return (Integer) func.invoke(this, deferredObjects, i, converters);
        }
        else {
            return super.getIntValue(deferredObjects, i, converters);
        }
    }

    /**
     * min and max arrive at the function as boxed Integers. The return value is ignored, so a
     * wrong argument count can be reported only by throwing.
     */
    public void checkArgsSize(ObjectInspector[] objectInspectors, int min, int max) throws UDFArgumentLengthException {
        Var var = checkArgsSizeVar;
        Object value = null;
        if(var.isBound()) value = var.get();
        if(value != null) {
            IFn func = (IFn) value;
            func.invoke(this, objectInspectors, min, max);
        }
        else {
            super.checkArgsSize(objectInspectors, min, max);
        }
    }

    /**
     * Converting through Number accepts the Long that Clojure hash functions produce. A value
     * beyond int range keeps only its low 32 bits: 4294967297 becomes 1.
     */
    public int hashCode() {
        Var var = hashCodeVar;
        Object value = null;
        if(var.isBound()) value = var.get();
        if(value != null) {
            IFn func = (IFn) value;
            return ((Number) func.invoke(this)).intValue();
        }
        else {
            return super.hashCode();
        }
    }

    /**
     * When bound, the function replaces the inherited method outright. Any initialize step that
     * method performs must then be done by the function itself.
     */
    public ObjectInspector initializeAndFoldConstants(ObjectInspector[] objectInspectors) throws UDFArgumentException {
        Var var = initializeAndFoldConstantsVar;
        Object value = null;
        if(var.isBound()) value = var.get();
        if(value != null) {
            IFn func = (IFn) value;
            return (ObjectInspector) func.invoke(this, objectInspectors);
        }
        else {
            return super.initializeAndFoldConstants(objectInspectors);
        }
    }

    /**
     * The function gets only this and must return a String; a nil result is returned as null.
     */
    public String toString() {
        Var var = toStringVar;
        Object value = null;
        if(var.isBound()) value = var.get();
        if(value != null) {
            IFn func = (IFn) value;
            return (String) func.invoke(this);
        }
        else {
            return super.toString();
        }
    }

    /**
     * Void with no result: the function gets all four arguments after this, and can reject an
     * argument only by throwing.
     */
    public void checkArgGroups(ObjectInspector[] objectInspectors, int i, PrimitiveObjectInspector.PrimitiveCategory[] primitiveCategorys, PrimitiveObjectInspectorUtils.PrimitiveGrouping[] primitiveGroupings) throws UDFArgumentTypeException {
        Var var = checkArgGroupsVar;
        Object value = null;
        if(var.isBound()) value = var.get();
        if(value != null) {
            IFn func = (IFn) value;
            func.invoke(this, objectInspectors, i, primitiveCategorys, primitiveGroupings);
        }
        else {
            super.checkArgGroups(objectInspectors, i, primitiveCategorys, primitiveGroupings);
        }
    }

    /**
     * i reaches the function boxed as an Integer, and the result must be a String.
     */
    public String getArgOrder(int i) {
        Var var = getArgOrderVar;
        Object value = null;
        if(var.isBound()) value = var.get();
        if(value != null) {
            IFn func = (IFn) value;
            return (String) func.invoke(this, i);
        }
        else {
            return super.getArgOrder(i);
        }
    }

    /**
     * Works like the three-argument overload, but checks the two-argument var first. The chosen
     * function is called as (this, name, children), with no delimiter.
     */
    public String getStandardDisplayString(String name, String[] children) {
        Var var = getStandardDisplayStringTwoArgVar;
        Object value = null;
        if(var.isBound()) value = var.get();
        if(value == null) {
            var = getStandardDisplayStringVar;
            if(var.isBound()) value = var.get();
            if(value == null) {
                return super.getStandardDisplayString(name, children);
            }
        }
        IFn func = (IFn) value;
        return (String) func.invoke(this, name, children);
    }

    /**
     * As with obtainLongConverter, the function reports back only by writing slot i of
     * primitiveCategorys and converters.
     */
    public void obtainStringConverter(ObjectInspector[] objectInspectors, int i, PrimitiveObjectInspector.PrimitiveCategory[] primitiveCategorys, ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException {
        Var var = obtainStringConverterVar;
        Object value = null;
        if(var.isBound()) value = var.get();
        if(value != null) {
            IFn func = (IFn) value;
            func.invoke(this, objectInspectors, i, primitiveCategorys, converters);
        }
        else {
            super.obtainStringConverter(objectInspectors, i, primitiveCategorys, converters);
        }
    }

    /**
     * The results come back only through the arrays, written in place at index i.
     */
    public void obtainIntConverter(ObjectInspector[] objectInspectors, int i, PrimitiveObjectInspector.PrimitiveCategory[] primitiveCategorys, ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException {
        Var var = obtainIntConverterVar;
        Object value = null;
        if(var.isBound()) value = var.get();
        if(value != null) {
            IFn func = (IFn) value;
            func.invoke(this, objectInspectors, i, primitiveCategorys, converters);
        }
        else {
            super.obtainIntConverter(objectInspectors, i, primitiveCategorys, converters);
        }
    }

    /**
     * The function gets only this and must return a String or nil.
     */
    public String getFuncName() {
        Var var = getFuncNameVar;
        Object value = null;
        if(var.isBound()) value = var.get();
        if(value != null) {
            IFn func = (IFn) value;
            return (String) func.invoke(this);
        }
        else {
            return super.getFuncName();
        }
    }

    /**
     * The function gets (this, objectInspectors, i, primitiveCategorys, converters) and its return
     * value is ignored.
     */
    public void obtainTimestampConverter(ObjectInspector[] objectInspectors, int i, PrimitiveObjectInspector.PrimitiveCategory[] primitiveCategorys, ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException {
        Var var = obtainTimestampConverterVar;
        Object value = null;
        if(var.isBound()) value = var.get();
        if(value != null) {
            IFn func = (IFn) value;
            func.invoke(this, objectInspectors, i, primitiveCategorys, converters);
        }
        else {
            super.obtainTimestampConverter(objectInspectors, i, primitiveCategorys, converters);
        }
    }

    /**
     * As with the other converter methods, the function fills slot i of the arrays and its return
     * value is dropped.
     */
    public void obtainDoubleConverter(ObjectInspector[] objectInspectors, int i, PrimitiveObjectInspector.PrimitiveCategory[] primitiveCategorys, ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException {
        Var var = obtainDoubleConverterVar;
        Object value = null;
        if(var.isBound()) value = var.get();
        if(value != null) {
            IFn func = (IFn) value;
            func.invoke(this, objectInspectors, i, primitiveCategorys, converters);
        }
        else {
            super.obtainDoubleConverter(objectInspectors, i, primitiveCategorys, converters);
        }
    }

    /**
     * The function gets (this, objectInspectors, i). Being void, it can reject a non-primitive
     * argument only by throwing.
     */
    public void checkArgPrimitive(ObjectInspector[] objectInspectors, int i) throws UDFArgumentTypeException {
        Var var = checkArgPrimitiveVar;
        Object value = null;
        if(var.isBound()) value = var.get();
        if(value != null) {
            IFn func = (IFn) value;
            func.invoke(this, objectInspectors, i);
        }
        else {
            super.checkArgPrimitive(objectInspectors, i);
        }
    }

    /**
     * The result must be an actual GenericUDF instance; any other value fails the cast.
     */
    public GenericUDF flip() {
        Var var = flipVar;
        Object value = null;
        if(var.isBound()) value = var.get();
        if(value != null) {
            IFn func = (IFn) value;
            return (GenericUDF) func.invoke(this);
        }
        else {
            return super.flip();
        }
    }

    /**
     * Clojure floating-point literals box as Double and pass this cast. A Long or a Ratio result
     * would fail it.
     */
    public Double getDoubleValue(DeferredObject[] deferredObjects, int i, ObjectInspectorConverters.Converter[] converters) throws HiveException {
        Var var = getDoubleValueVar;
        Object value = null;
        if(var.isBound()) value = var.get();
        if(value != null) {
            IFn func = (IFn) value;
            return (Double) func.invoke(this, deferredObjects, i, converters);
        }
        else {
            return super.getDoubleValue(deferredObjects, i, converters);
        }
    }

    /**
     * The function gets (this, mapredContext) and its return value is discarded.
     */
    public void configure(MapredContext mapredContext) {
        Var var = configureVar;
        Object value = null;
        if(var.isBound()) value = var.get();
        if(value != null) {
            IFn func = (IFn) value;
            func.invoke(this, mapredContext);
        }
        else {
            super.configure(mapredContext);
        }
    }

    /**
     * The function gets (this, deferredObjects, i, converters) and must return a String or nil.
     */
    public String getStringValue(DeferredObject[] deferredObjects, int i, ObjectInspectorConverters.Converter[] converters) throws HiveException {
        Var var = getStringValueVar;
        Object value = null;
        if(var.isBound()) value = var.get();
        if(value != null) {
            IFn func = (IFn) value;
            return (String) func.invoke(this, deferredObjects, i, converters);
        }
        else {
            return super.getStringValue(deferredObjects, i, converters);
        }
    }

    /**
     * This is the only value getter that also passes primitiveCategorys, placed third after this.
     * The cast is to java.util.Date, so subclasses of it pass.
     */
    public Date getDateValue(DeferredObject[] deferredObjects, int i, PrimitiveObjectInspector.PrimitiveCategory[] primitiveCategorys, ObjectInspectorConverters.Converter[] converters) throws HiveException {
        Var var = getDateValueVar;
        Object value = null;
        if(var.isBound()) value = var.get();
        if(value != null) {
            IFn func = (IFn) value;
            return (Date) func.invoke(this, deferredObjects, i, primitiveCategorys, converters);
        }
        else {
            return super.getDateValue(deferredObjects, i, primitiveCategorys, converters);
        }
    }

    /**
     * The function fills slot i of primitiveCategorys and converters; its return value is ignored.
     */
    public void obtainDateConverter(ObjectInspector[] objectInspectors, int i, PrimitiveObjectInspector.PrimitiveCategory[] primitiveCategorys, ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException {
        Var var = obtainDateConverterVar;
        Object value = null;
        if(var.isBound()) value = var.get();
        if(value != null) {
            IFn func = (IFn) value;
            func.invoke(this, objectInspectors, i, primitiveCategorys, converters);
        }
        else {
            super.obtainDateConverter(objectInspectors, i, primitiveCategorys, converters);
        }
    }

    /**
     * The cast is to java.sql.Timestamp, as imported, so a plain java.util.Date result fails.
     */
    public Timestamp getTimestampValue(DeferredObject[] deferredObjects, int i, ObjectInspectorConverters.Converter[] converters) throws HiveException {
        Var var = getTimestampValueVar;
        Object value = null;
        if(var.isBound()) value = var.get();
        if(value != null) {
            IFn func = (IFn) value;
            return (Timestamp) func.invoke(this, deferredObjects, i, converters);
        }
        else {
            return super.getTimestampValue(deferredObjects, i, converters);
        }
    }

    /**
     * As with getRequiredJars, the function must return a Java String array, not a Clojure
     * collection.
     */
    public String[] getRequiredFiles() {
        Var var = getRequiredFilesVar;
        Object value = null;
        if(var.isBound()) value = var.get();
        if(value != null) {
            IFn func = (IFn) value;
            return (String[]) func.invoke(this);
        }
        else {
            return super.getRequiredFiles();
        }
    }

}
