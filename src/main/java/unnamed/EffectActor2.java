/*
 * Full-screen scene2d group that holds disposable sub-renderers and, optionally, its own atlas
 * texture. Each draw sizes the stage image to the full display and lays it out against this group
 * before the children are drawn, so the image follows display size changes. dispose releases the
 * sub-renderers and then, only when ownsAtlas is set, the atlas texture. A static table keyed 1 to
 * 35, each entry a pair of ints, is built once when the class loads.
 */
package unnamed;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;

import java.util.HashMap;

public final class EffectActor2 extends Group implements Disposable {

    /**
     * Raw HashMap from Integer keys to two-element int arrays, filled only by the static block
     * below.
     */
    public static final HashMap KEY_TABLE;
    public Area atlas;
    public DisposableResource[] subRenderers;
    /**
     * When false, dispose leaves atlas.texture untouched.
     */
    public boolean ownsAtlas;
    public Image stage;

    @Override
    public final void dispose() {
        DisposableResource[] disposableResourceArr = this.subRenderers;
        if (disposableResourceArr != null) {
            for (DisposableResource disposable : disposableResourceArr) {
                // Each dispose runs in its own try, so one failing renderer does not stop the rest
                // from being released.
                try {
                    disposable.dispose();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Clearing the array makes a repeated dispose skip this loop instead of releasing the
            // renderers twice.
            this.subRenderers = null;
        }
        if (this.ownsAtlas) {
            try {
                this.atlas.texture.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void draw(DrawBatch batch, float f) {
        // Setting the size before layoutStage lets the layout work from the current display size
        // rather than the previous frame's.
        this.stage.setSize(Gdx.graphics.getFullWidth(), Gdx.graphics.getFullHeight());
        ActorUtils.layoutStage(this.stage, this);
        super.draw(batch, f);
    }

    /**
     * Leaves every field at its default; with subRenderers null, dispose skips the renderer loop.
     */
    public EffectActor2() {}

    static {
        HashMap table = new HashMap();
        KEY_TABLE = table;
        table.put(1, new int[]{1513957119, -1634961921});
        KEY_TABLE.put(2, new int[]{324230399, 223236607});
        KEY_TABLE.put(3, new int[]{726671359, 676403967});
        KEY_TABLE.put(4, new int[]{1697391359, -1436660993});
        KEY_TABLE.put(5, new int[]{2051881215, -2108081153});
        KEY_TABLE.put(6, new int[]{356278271, 355815167});
        KEY_TABLE.put(7, new int[]{1480661503, 1329403903});
        KEY_TABLE.put(8, new int[]{1043956479, 1717413375});
        KEY_TABLE.put(9, new int[]{307387391, 189024511});
        KEY_TABLE.put(10, new int[]{37967103, 292583679});
        KEY_TABLE.put(11, new int[]{844111103, 928653567});
        KEY_TABLE.put(12, new int[]{626286335, 710169599});
        KEY_TABLE.put(13, new int[]{807615743, 1330147583});
        KEY_TABLE.put(14, new int[]{759836927, 1685672447});
        KEY_TABLE.put(15, new int[]{876966143, 826632959});
        KEY_TABLE.put(16, new int[]{861101823, 776160511});
        KEY_TABLE.put(17, new int[]{963087359, 896110847});
        KEY_TABLE.put(18, new int[]{36977407, 845901055});
        KEY_TABLE.put(19, new int[]{1598100991, -1686093825});
        KEY_TABLE.put(20, new int[]{405870079, 810490367});
        KEY_TABLE.put(21, new int[]{674501375, 1482827775});
        KEY_TABLE.put(22, new int[]{1277625599, -1938878721});
        KEY_TABLE.put(23, new int[]{1632513791, 1817786623});
        KEY_TABLE.put(24, new int[]{1782076927, 1883330047});
        KEY_TABLE.put(25, new int[]{105542143, 307593215});
        KEY_TABLE.put(26, new int[]{592136959, 1318481919});
        KEY_TABLE.put(27, new int[]{523194623, 1298105087});
        KEY_TABLE.put(28, new int[]{2136344831, -945741057});
        KEY_TABLE.put(29, new int[]{1915176447, -1268417025});
        KEY_TABLE.put(30, new int[]{323558911, 1704272895});
        KEY_TABLE.put(31, new int[]{1664094975, -1586675713});
        KEY_TABLE.put(32, new int[]{1427647999, -1588828161});
        KEY_TABLE.put(33, new int[]{121791999, 75859711});
        KEY_TABLE.put(34, new int[]{404113663, 1080342271});
        KEY_TABLE.put(35, new int[]{844182271, 1012545791});
    }
}
