/*
 * Abstract subclass that passes receiver, owner, name, signature and flags unchanged to
 * ReflectiveReference.
 */
package unnamed;

public abstract class ReflectiveEventBase extends ReflectiveReference {
   public ReflectiveEventBase(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }
}
