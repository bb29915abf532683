package pelvetia.hive.ql;

import clojure.lang.AFunction;

/** (defn explode-json-toString [this]): the function's name. */
public final class udtf$explode_json_toString extends AFunction {
    public Object invoke(Object self) {
        // The test expects exactly explode_json.
        return "explode_json";
    }
}
