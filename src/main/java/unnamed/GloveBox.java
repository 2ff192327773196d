package unnamed;

import com.badlogic.gdx.activesapi.ui.lostbox.LostBox;

/**
 * Quit-confirmation entry for the Christmas-tree gloves picked up in the level. The caller adds
 * the glove icon and cross; leaving the level simply does not hand the gloves out, so there is
 * nothing to reset on confirm.
 */
public class GloveBox extends LostBox {

    @Override
    public void lostConfirmed() {
    }
}
