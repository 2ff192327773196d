package p.s.tools.uilib.api.data.page;

public class EUIPageElemSelectBox extends EUIPageBaseElement {

    private static final long serialVersionUID = 1L;

    {
        elemType = EUIPageElemType.SelectBox;
    }

}
