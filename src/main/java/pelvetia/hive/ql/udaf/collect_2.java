/*
 * Hive aggregate-function resolver whose evaluator lookup and Object methods are forwarded to
 * functions in a Clojure namespace. These are read from private Vars on every call, so redefining
 * one takes effect without reloading this class. Static initialization interns the Vars and then
 * loads that namespace. Each method tries its Vars in a fixed order and uses the inherited
 * implementation only when none holds a non-nil value.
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

public class collect_2 extends AbstractGenericUDAFResolver {

	private final static Var getEvaluatorVar = Var.internPrivate("pelvetia.hive.ql.udaf", "collect-getEvaluator");
	private final static Var equalsVar = Var.internPrivate("pelvetia.hive.ql.udaf", "collect-equals");
	private final static Var toStringVar = Var.internPrivate("pelvetia.hive.ql.udaf", "collect-toString");
	private final static Var hashCodeVar = Var.internPrivate("pelvetia.hive.ql.udaf", "collect-hashCode");
	private final static Var cloneVar = Var.internPrivate("pelvetia.hive.ql.udaf", "collect-clone");
	private final static Var getEvaluatorGenericUDAFParameterInfoVar = Var.internPrivate("pelvetia.hive.ql.udaf",
			"collect-getEvaluator-GenericUDAFParameterInfo");
	private final static Var getEvaluatorTypeInfoVar = Var.internPrivate("pelvetia.hive.ql.udaf",
			"collect-getEvaluator-TypeInfo<>");

	static {
		// clojure.core/load evaluates the resource on every call, so each resolver class that
		// initializes runs the namespace's top-level forms again.
		RT.var("clojure.core", "load").invoke("/pelvetia/hive/ql/udaf");
	}

	/**
	 * The overload-specific function takes precedence over the shared one; a bound function that
	 * returns nil yields null here rather than falling through.
	 */
	public GenericUDAFEvaluator getEvaluator(final GenericUDAFParameterInfo info) throws SemanticException {

		{
			final IFn f = (IFn) (getEvaluatorGenericUDAFParameterInfoVar.isBound()
					? getEvaluatorGenericUDAFParameterInfoVar.get() : null);
			if (f != null)
				return (GenericUDAFEvaluator) f.invoke(this, info);
		}

		{
			// This shared Var also serves the TypeInfo[] overload, so its function must accept
			// either a GenericUDAFParameterInfo or a TypeInfo array as the second argument.
			final IFn f = (IFn) (getEvaluatorVar.isBound() ? getEvaluatorVar.get() : null);
			if (f != null)
				return (GenericUDAFEvaluator) f.invoke(this, info);
		}

		return super.getEvaluator(info);
	}

	public GenericUDAFEvaluator getEvaluator(final TypeInfo[] info) throws SemanticException {

		{
			// The array is passed to the function as is, with no copy or length check.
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
			// The function must return a Boolean; nil would throw NullPointerException on
			// unboxing.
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
			// A Number result is narrowed with intValue, so a long outside int range wraps around.
			if (f != null)
				return ((Number) f.invoke(this)).intValue();
		}

		return super.hashCode();
	}

	public Object clone() throws CloneNotSupportedException {
		{
			final IFn f = (IFn) (cloneVar.isBound() ? cloneVar.get() : null);
			// Whatever the function returns is passed back uncast.
			if (f != null)
				return f.invoke(this);
		}

		return super.clone();
	}

}
