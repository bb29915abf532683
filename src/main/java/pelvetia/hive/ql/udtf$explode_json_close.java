package pelvetia.hive.ql;

import clojure.lang.AFunction;

/** (defn explode-json-close [this]): nothing to release. */
public final class udtf$explode_json_close extends AFunction {
    public Object invoke(Object self) {
        // The wrapper's close ignores this result.
        return null;
    }
}
