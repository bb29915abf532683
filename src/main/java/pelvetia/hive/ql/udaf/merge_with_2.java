/*
 * Hive aggregate-function resolver for the merge-with functions, forwarding evaluator lookup and
 * Object methods to a Clojure namespace through private Vars. The Vars are interned when the class
 * initializes, before the namespace load that binds them, and are read afresh on every call. In
 * each method the first Var holding a non-nil function decides the result, and the inherited
 * implementation runs only when none does.
 */
package pelvetia.hive.ql.udaf;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import org.apache.hadoop.hive.ql.parse.SemanticException;
import org.apache.hadoop.hive.ql.udf.generic.AbstractGenericUDAFResolver;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDAFEvaluator;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDAFParameterInfo;
import org.apache.hadoop.hive.serde2.typeinfo.TypeInfo;

public class merge_with_2 extends AbstractGenericUDAFResolver {

	/**
	 * Used as the second choice by both getEvaluator overloads, so its function receives either a
	 * GenericUDAFParameterInfo or a TypeInfo array.
	 */
	private final static Var getEvaluatorVar = Var.internPrivate("pelvetia.hive.ql.udaf", "merge-with-getEvaluator");
	private final static Var equalsVar = Var.internPrivate("pelvetia.hive.ql.udaf", "merge-with-equals");
	private final static Var toStringVar = Var.internPrivate("pelvetia.hive.ql.udaf", "merge-with-toString");
	private final static Var hashCodeVar = Var.internPrivate("pelvetia.hive.ql.udaf", "merge-with-hashCode");
	private final static Var cloneVar = Var.internPrivate("pelvetia.hive.ql.udaf", "merge-with-clone");
	private final static Var getEvaluatorGenericUDAFParameterInfoVar = Var.internPrivate("pelvetia.hive.ql.udaf",
			"merge-with-getEvaluator-GenericUDAFParameterInfo");
	private final static Var getEvaluatorTypeInfoVar = Var.internPrivate("pelvetia.hive.ql.udaf",
			"merge-with-getEvaluator-TypeInfo<>");

	static {
		// Runs once, when this class initializes; a failure while loading the namespace stops the
		// class from initializing.
		RT.var("clojure.core", "load").invoke("/pelvetia/hive/ql/udaf");
	}

	/**
	 * Order matters: the parameter-info function is tried first, then merge-with-getEvaluator,
	 * then super; a non-nil function returning nil gives null with no further fallback.
	 */
	public GenericUDAFEvaluator getEvaluator(final GenericUDAFParameterInfo info) throws SemanticException {

		{
			final IFn f = (IFn) (getEvaluatorGenericUDAFParameterInfoVar.isBound()
					? getEvaluatorGenericUDAFParameterInfoVar.get() : null);
			if (f != null)
				return (GenericUDAFEvaluator) f.invoke(this, info);
		}

		{
			final IFn f = (IFn) (getEvaluatorVar.isBound() ? getEvaluatorVar.get() : null);
			if (f != null)
				return (GenericUDAFEvaluator) f.invoke(this, info);
		}

		return super.getEvaluator(info);
	}

	/**
	 * Same three-step order as the parameter-info overload, starting with the function bound to
	 * the TypeInfo-specific Var.
	 */
	public GenericUDAFEvaluator getEvaluator(final TypeInfo[] info) throws SemanticException {

		{
			final IFn f = (IFn) (getEvaluatorTypeInfoVar.isBound() ? getEvaluatorTypeInfoVar.get() : null);
			if (f != null)
				return (GenericUDAFEvaluator) f.invoke(this, info);
		}

		{
			final IFn f = (IFn) (getEvaluatorVar.isBound() ? getEvaluatorVar.get() : null);
			if (f != null)
				return (GenericUDAFEvaluator) f.invoke(this, info);
		}

		return super.getEvaluator(info);
	}

	public boolean equals(final Object other) {

		{
			final IFn f = (IFn) (equalsVar.isBound() ? equalsVar.get() : null);
			// A nil result would throw NullPointerException when unboxed to boolean, so the
			// function must return a Boolean.
			if (f != null)
				return (Boolean) f.invoke(this, other);
		}

		return super.equals(other);
	}

	public String toString() {

		{
			final IFn f = (IFn) (toStringVar.isBound() ? toStringVar.get() : null);
			if (f != null)
				return (String) f.invoke(this);
		}

		return super.toString();
	}

	public int hashCode() {

		{
			final IFn f = (IFn) (hashCodeVar.isBound() ? hashCodeVar.get() : null);
			// The returned Number is narrowed with intValue; for example, a long of 4294967297
			// becomes 1.
			if (f != null)
				return ((Number) f.invoke(this)).intValue();
		}

		return super.hashCode();
	}

	public Object clone() throws CloneNotSupportedException {
		{
			final IFn f = (IFn) (cloneVar.isBound() ? cloneVar.get() : null);
			// The function's result is returned as is, without a cast to any type.
			if (f != null)
				return f.invoke(this);
		}

		return super.clone();
	}

}
