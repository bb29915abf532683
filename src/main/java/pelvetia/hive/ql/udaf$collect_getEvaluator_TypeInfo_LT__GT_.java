/*
 * Implements the Hive aggregate collect(x), which gathers each group's non-NULL values into an
 * array. getEvaluator checks only the argument count and returns an evaluator. The evaluator's
 * init picks the inspector for incoming values by mode. iterate appends copies of values to a
 * Clojure vector held in the buffer's atom, and terminatePartial and terminate return that vector.
 * merge sends each element of a partial list through iterate, so init must run before iterate or
 * merge.
 */
package pelvetia.hive.ql;

import clojure.lang.AFunction;
import clojure.lang.Atom;
import clojure.lang.IFn;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import org.apache.hadoop.hive.ql.exec.UDFArgumentLengthException;
import org.apache.hadoop.hive.ql.metadata.HiveException;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDAFEvaluator;
import org.apache.hadoop.hive.serde2.objectinspector.ListObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorFactory;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorUtils;
import org.apache.hadoop.hive.serde2.typeinfo.TypeInfo;

import pelvetia.hive.ql.udaf.buffer;

/** (defn collect-getEvaluator-TypeInfo<> [this types]): exactly one argument, of any type. */
public final class udaf$collect_getEvaluator_TypeInfo_LT__GT_ extends AFunction {
    public Object invoke(Object self, Object types) {
        // Any single type passes; a list of zero or two types fails here with a length exception,
        // rethrown unchecked.
        if (((TypeInfo[])types).length != 1)
            throw Util.sneakyThrow(new UDFArgumentLengthException("collect() takes exactly one argument"));
        return new evaluator();
    }

    /**
     * The evaluator, a proxy of GenericUDAFEvaluator. Its buffer's atom holds a vector of the
     * group's non-NULL values as standard Java objects. Hive may also create it by class name
     * before it calls init.
     */
    public static class evaluator extends GenericUDAFEvaluator {
        public static final Var const__0 = RT.var("clojure.core", "conj");
        /** The partial list's inspector in PARTIAL2 and FINAL. */
        ListObjectInspector partial;
        /** The inspector of one value: the input's, or the partial list's element's. */
        ObjectInspector value;

        public ObjectInspector init(Mode mode, ObjectInspector[] parameters) throws HiveException {
            super.init(mode, parameters);
            // Raw rows arrive in PARTIAL1 and COMPLETE, so parameters[0] reads the value itself;
            // otherwise it is the list from terminatePartial, and value becomes that list's
            // element inspector.
            if (mode == Mode.PARTIAL1 || mode == Mode.COMPLETE) {
                value = parameters[0];
            } else {
                partial = (ListObjectInspector)parameters[0];
                value = partial.getListElementObjectInspector();
            }
            // The result is an array of the value type in standard Java form, matching the copies
            // iterate stores, e.g. array<int> of Integers for an int column.
            return ObjectInspectorFactory.getStandardListObjectInspector(ObjectInspectorUtils.getStandardObjectInspector(value, ObjectInspectorUtils.ObjectInspectorCopyOption.JAVA));
        }

        public AggregationBuffer getNewAggregationBuffer() {
            buffer agg = new buffer();
            // reset swaps the atom's initial nil for an empty vector; conj onto nil would build a
            // list that grows at the front, reversing the order.
            reset(agg);
            return agg;
        }

        public void reset(AggregationBuffer agg) {
            ((Atom)((buffer)agg).state).reset(PersistentVector.EMPTY);
        }

        public void iterate(AggregationBuffer agg, Object[] parameters) {
            // Values are copied into standard Java objects, so the stored values no longer depend
            // on the input's inspector.
            if (parameters[0] != null)
                ((Atom)((buffer)agg).state).swap((IFn)const__0.getRawRoot(), ObjectInspectorUtils.copyToStandardObject(parameters[0], value, ObjectInspectorUtils.ObjectInspectorCopyOption.JAVA));
        }

        public Object terminatePartial(AggregationBuffer agg) {
            return ((Atom)((buffer)agg).state).deref();
        }

        public void merge(AggregationBuffer agg, Object list) {
            // Elements pass through iterate, so NULLs are dropped again; e.g. merging [1,2] into a
            // buffer holding [3] gives [3,1,2].
            for (int i = 0, n = partial.getListLength(list); i < n; i++)
                iterate(agg, new Object[]{partial.getListElement(list, i)});
        }

        public Object terminate(AggregationBuffer agg) {
            // An empty group yields an empty array, not NULL.
            return ((Atom)((buffer)agg).state).deref();
        }
    }
}
