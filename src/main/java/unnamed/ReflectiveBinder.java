/*
 * Concrete ReflectiveBinderBase for a factory class.
 */
package unnamed;

public final class ReflectiveBinder extends ReflectiveBinderBase {
   /**
    * Throws NoSuchMethodException when the base constructor does.
    */
   public ReflectiveBinder(Class<?> factoryClass) throws NoSuchMethodException {
      super(factoryClass);
   }
}
