/*
 * Renders the argument as JSON text with Hive's SerDeUtils, reading it through the inspector that
 * json-initialize stored for this instance. A HiveException from fetching the deferred argument is
 * rethrown unchecked.
 */
package pelvetia.hive.ql;

import clojure.lang.AFunction;
import clojure.lang.Util;

import org.apache.hadoop.hive.ql.metadata.HiveException;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDF.DeferredObject;
import org.apache.hadoop.hive.serde2.SerDeUtils;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector;

/** (defn json-evaluate [this params]): Hive's own JSON rendering of the value. */
public final class udf$json_evaluate extends AFunction {
    public Object invoke(Object self, Object params) {
        try {
            return SerDeUtils.getJSONString(((DeferredObject[])params)[0].get(), (ObjectInspector)udf$json_initialize.state.get(self));
        } catch (HiveException e) {
            throw Util.sneakyThrow(e);
        }
    }
}
