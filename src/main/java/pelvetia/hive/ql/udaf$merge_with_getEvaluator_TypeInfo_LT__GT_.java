/*
 * Implements the Hive aggregate merge_with(m), which adds up the numeric values of a group's maps
 * key by key. getEvaluator accepts exactly one argument whose type is a map with primitive values.
 * The evaluator keeps a Clojure map in the buffer's atom. Raw rows and partial maps take the same
 * path: iterate calls merge, which converts the incoming map to standard keys and double values
 * and folds it in with merge-with +. terminatePartial and terminate return the running map, and
 * init must run first because merge reads the inspector it sets.
 */
package pelvetia.hive.ql;

import clojure.lang.AFunction;
import clojure.lang.Atom;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.util.Map;

import org.apache.hadoop.hive.ql.exec.UDFArgumentLengthException;
import org.apache.hadoop.hive.ql.exec.UDFArgumentTypeException;
import org.apache.hadoop.hive.ql.metadata.HiveException;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDAFEvaluator;
import org.apache.hadoop.hive.serde2.objectinspector.MapObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorFactory;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorUtils;
import org.apache.hadoop.hive.serde2.objectinspector.PrimitiveObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.primitive.PrimitiveObjectInspectorFactory;
import org.apache.hadoop.hive.serde2.objectinspector.primitive.PrimitiveObjectInspectorUtils;
import org.apache.hadoop.hive.serde2.typeinfo.MapTypeInfo;
import org.apache.hadoop.hive.serde2.typeinfo.TypeInfo;

import pelvetia.hive.ql.udaf.buffer;

/** (defn merge-with-getEvaluator-TypeInfo<> [this types]): exactly one argument, a map of numbers. */
public final class udaf$merge_with_getEvaluator_TypeInfo_LT__GT_ extends AFunction {
    public Object invoke(Object self, Object types) {
        TypeInfo[] typeInfos = (TypeInfo[])types;
        if (typeInfos.length != 1)
            throw Util.sneakyThrow(new UDFArgumentLengthException("merge_with() takes exactly one argument"));
        // Because || short-circuits, a non-map type fails before the cast to MapTypeInfo. The
        // value check is by category only, so any primitive value type passes and getDouble
        // converts it later.
        if (typeInfos[0].getCategory() != ObjectInspector.Category.MAP
                || ((MapTypeInfo)typeInfos[0]).getMapValueTypeInfo().getCategory() != ObjectInspector.Category.PRIMITIVE)
            throw Util.sneakyThrow(new UDFArgumentTypeException(0, "merge_with() takes a map of numbers, not " + typeInfos[0].getTypeName()));
        return new evaluator();
    }

    /**
     * The evaluator, a proxy of GenericUDAFEvaluator. Its buffer's atom holds the group's maps
     * merged as (merge-with + ...), keys as standard Java objects, values as doubles. Hive may also
     * create it by class name before it calls init.
     */
    public static class evaluator extends GenericUDAFEvaluator {
        public static final Var const__0 = RT.var("clojure.core", "merge-with");
        public static final Var const__1 = RT.var("clojure.core", "+");
        /** The input map's inspector in PARTIAL1 and COMPLETE, the partial map's in PARTIAL2 and FINAL. */
        MapObjectInspector input;

        public ObjectInspector init(Mode mode, ObjectInspector[] parameters) throws HiveException {
            super.init(mode, parameters);
            // Rows and partials are both maps, so one field serves every mode: the input map in
            // PARTIAL1 and COMPLETE, the map from terminatePartial in PARTIAL2 and FINAL.
            input = (MapObjectInspector)parameters[0];
            // Keys keep the input key type as standard Java objects, and values are always
            // reported as DOUBLE, matching the doubles that merge stores.
            return ObjectInspectorFactory.getStandardMapObjectInspector(
                    ObjectInspectorUtils.getStandardObjectInspector(input.getMapKeyObjectInspector(), ObjectInspectorUtils.ObjectInspectorCopyOption.JAVA),
                    PrimitiveObjectInspectorFactory.javaDoubleObjectInspector);
        }

        public AggregationBuffer getNewAggregationBuffer() {
            buffer agg = new buffer();
            // reset replaces the atom's initial nil with an empty map, so an empty group ends as
            // an empty map.
            reset(agg);
            return agg;
        }

        public void reset(AggregationBuffer agg) {
            ((Atom)((buffer)agg).state).reset(PersistentArrayMap.EMPTY);
        }

        public void iterate(AggregationBuffer agg, Object[] parameters) {
            // A row's map is folded in exactly as a partial map would be.
            merge(agg, parameters[0]);
        }

        public Object terminatePartial(AggregationBuffer agg) {
            return ((Atom)((buffer)agg).state).deref();
        }

        public void merge(AggregationBuffer agg, Object map) {
            Map<?, ?> entries = input.getMap(map);
            // A null from getMap leaves the buffer unchanged.
            if (entries == null)
                return;
            IPersistentMap doubles = PersistentArrayMap.EMPTY;
            // Entries with a NULL value are dropped, so they add no key and nothing to a sum. Keys
            // are copied to standard Java objects so that equal keys from different inspectors
            // match in the Clojure map.
            for (Map.Entry<?, ?> entry : entries.entrySet())
                if (entry.getValue() != null)
                    doubles = doubles.assoc(ObjectInspectorUtils.copyToStandardObject(entry.getKey(), input.getMapKeyObjectInspector(), ObjectInspectorUtils.ObjectInspectorCopyOption.JAVA),
                            PrimitiveObjectInspectorUtils.getDouble(entry.getValue(), (PrimitiveObjectInspector)input.getMapValueObjectInspector()));
            Atom state = (Atom)((buffer)agg).state;
            // merge-with + adds the values of keys found in both maps and keeps the rest; e.g. {a
            // 1.0, b 2.0} with {b 3.0, c 4.0} gives {a 1.0, b 5.0, c 4.0}.
            state.reset(((IFn)const__0.getRawRoot()).invoke(const__1.getRawRoot(), state.deref(), doubles));
        }

        public Object terminate(AggregationBuffer agg) {
            // An empty group gives an empty map, not NULL.
            return ((Atom)((buffer)agg).state).deref();
        }
    }
}
