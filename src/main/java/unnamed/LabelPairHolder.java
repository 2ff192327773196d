/*
 * Button holding a title label, a value label and an integer count.
 */
package unnamed;
import com.badlogic.gdx.actor.VLabel;

public final class LabelPairHolder extends ButtonBase {
	public VLabel titleLabel;
	public VLabel valueLabel;

	public int count;
}
