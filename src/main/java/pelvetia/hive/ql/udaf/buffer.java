/*
 * Hive aggregation buffer whose construction and Object methods are handed off to functions in a
 * Clojure namespace, read from private Vars at each call. Class initialization first interns those
 * Vars and then loads the namespace, whose definitions bind them. The constructor needs an init
 * function or it fails, while every other method falls back to the inherited behavior when its Var
 * is unbound or holds nil.
 */
package pelvetia.hive.ql.udaf;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import org.apache.hadoop.hive.ql.udf.generic.GenericUDAFEvaluator.AbstractAggregationBuffer;

public class buffer extends AbstractAggregationBuffer {

    /**
     * Static fields run before the static block, so these Vars exist, still unbound, until the
     * loaded namespace defines them.
     */
    private final static Var bufferInitVar    = Var.internPrivate("pelvetia.hive.ql.udaf","-buffer-init");
    private final static Var estimateVar    = Var.internPrivate("pelvetia.hive.ql.udaf","-estimate");
    private final static Var equalsVar    = Var.internPrivate("pelvetia.hive.ql.udaf","-equals");
    private final static Var toStringVar    = Var.internPrivate("pelvetia.hive.ql.udaf","-toString");
    private final static Var hashCodeVar    = Var.internPrivate("pelvetia.hive.ql.udaf","-hashCode");
    private final static Var cloneVar    = Var.internPrivate("pelvetia.hive.ql.udaf","-clone");

    
      static {
	    RT.var("clojure.core","load").invoke("/pelvetia/hive/ql/udaf");
    }
    
public final Object state;

public buffer() {
	super();
	
	{
	    final IFn f = (IFn) (bufferInitVar.isBound() ? bufferInitVar.get() : null);
	    if (f == null)
		throw new UnsupportedOperationException("pelvetia.hive.ql.udaf/-buffer-init not defined");
	    // The init result is read by position: for a result like [x s], state becomes s and x is
	    // ignored because super() takes no arguments.
	    this.state = RT.nth(f.invoke(),1);
	}
}

 public int estimate() {
      
      {
	  final IFn f = (IFn) (estimateVar.isBound() ? estimateVar.get() : null);
	  // Any Number result is narrowed with intValue, so a long beyond int range wraps around.
	  if (f != null)
	      return ((Number) f.invoke(this)).intValue();
      }
      

      return super.estimate();
  }

public boolean equals(final Object other) {
	  	      
	  {
	      final IFn f = (IFn) (equalsVar.isBound() ? equalsVar.get() : null);
	      // The function must return a Boolean; nil would throw NullPointerException on unboxing
	      // instead of falling back to super.
	      if (f != null)
		  return (Boolean) f.invoke(this,other);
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
	  if (f != null)
	      return ((Number) f.invoke(this)).intValue();
      }
      

      return super.hashCode();
  }



public Object clone() throws CloneNotSupportedException {    
	{
	    final IFn f = (IFn) (cloneVar.isBound() ? cloneVar.get() : null);
	    // The function's result is returned uncast, so nothing here checks that it is a buffer.
	    if (f != null)
		return f.invoke(this);
	}


	return super.clone();
    }

}
