package unnamed;

/**
 * Button holding a title label, a value label and a count.
 */
public final class LabelPairHolder extends ButtonBase {
	public Label titleLabel;
	public Label valueLabel;

	public int count;
}
