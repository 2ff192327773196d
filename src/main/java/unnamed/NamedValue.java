/*
 * Mutable holder of a required name plus several float, int and string values; toString returns
 * the name, so the object displays as that name.
 */
package unnamed;

public final class NamedValue {

    public float heightValue;
    public float widthValue;
    public float floatValue;
    /**
     * Name can not be null.
     */
    public final String name;
    public String secondaryString;

    public int intValue;

    public String stringValue;

    public NamedValue(String name) {
        if (name == null) {
            Check.fail("name cannot be null.");
            // throw null raises a NullPointerException, so construction aborts on a null name even
            // if Check.fail returns.
            throw null;
        }

        this.name = name;
    }

    @Override
    public final String toString() {
        return this.name;
    }

}
