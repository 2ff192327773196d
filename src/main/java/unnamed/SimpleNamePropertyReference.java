package unnamed;

public final class SimpleNamePropertyReference extends PropertyReferenceBase implements PropertyGetter {
   public SimpleNamePropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }

   @Override
   public final Object get() {
      // The value is the receiver's simple class name; receiver must be non-null, or getClass
      // throws.
      return this.receiver.getClass().getSimpleName();
   }

   @Override
   public final Object invoke() {
      return this.get();
   }

   @Override
   public final ReflectionHandle computeReflected() {
      return this;
   }
}
