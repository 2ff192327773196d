/*
 * Input field element data with no fields of its own, tagged InputField.
 */
package p.s.tools.uilib.api.data.page;

public class EUIPageElemInputField extends EUIPageBaseElement {
    private static final long serialVersionUID = 1L;

    {
        elemType = EUIPageElemType.InputField;
    }

    @Override
    public EUIPageBaseElement copy() {
        try {
            // Same as the base copy but cast to this class; a failed clone prints the trace and
            // returns null.
            return (EUIPageElemInputField)clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
