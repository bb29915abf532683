package pelvetia.hive.ql;

import clojure.lang.AFunction;
import clojure.lang.Atom;
import clojure.lang.PersistentVector;
import clojure.lang.RT;

/**
 * (defn -buffer-init [] [[] (atom nil)]): gen-class :init of pelvetia.hive.ql.udaf.buffer, no
 * superclass constructor arguments and, as state, an atom holding the group's partial value,
 * which the evaluator's reset sets.
 */
public final class udaf$_buffer_init extends AFunction {
    /**
     * The empty vector passes no arguments to the superclass constructor; the atom stays nil until
     * the evaluator's reset replaces it.
     */
    public Object invoke() {
        return RT.vector(PersistentVector.EMPTY, new Atom(null));
    }
}
