/*
 * Group of page images in which showPage leaves at most one page visible.
 */
package unnamed;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class PagedGroup extends Group {
    public Image[] pages;


    /**
     * Displays the nth page and turns all others off
     *
     * @param page one-based index
     */
    public final void showPage(int page) {
        int pageCount = pages.length;

        // Out-of-range pages are clamped: with 3 pages, 0 shows page 1 and 5 shows page 3. With an
        // empty array, page ends at 0 and nothing is shown.
        if (page < 1) {
            page = 1;
        }
        if (page > pageCount) {
            page = pageCount;
        }

        for (int i = 0; i < pages.length; i++) {
            if (i == (page - 1)) {
                pages[i].setVisible(true);
            } else {
                pages[i].setVisible(false);
            }
        }

    }


}
