/*
 * Records once, at class load, whether java.lang.ClassValue can be loaded, and keeps the answer as
 * hasClassValue.
 */
package unnamed;

public abstract class ClassValueChecker
{
    public static final boolean hasClassValue;
    
    // Checks whether java.lang.ClassValue can be loaded on this runtime.
    static {
        Object forName;
        try {
            forName = Class.forName("java.lang.ClassValue");
        }
        catch (Throwable t) {
            // Any throwable, linkage errors included, becomes an ErrorResult, which maps to false.
            forName = new ErrorResult(t);
        }
        if (!(forName instanceof ErrorResult)) {
            final Class clazz = (Class)forName;
            forName = true;
        }
        hasClassValue = (boolean)(forName instanceof ErrorResult ? Boolean.FALSE : forName);
    }
}
