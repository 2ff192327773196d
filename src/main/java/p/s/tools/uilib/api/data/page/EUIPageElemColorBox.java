/*
 * Color box element data with no fields of its own; it is only tagged ColorBox.
 */
package p.s.tools.uilib.api.data.page;

public class EUIPageElemColorBox extends EUIPageBaseElement {
    private static final long serialVersionUID = 1L;

    {
        elemType = EUIPageElemType.ColorBox;
    }
}
