/*
 * Actor group holding a background image, stone state and step counters. stoneImages has ten paths
 * in which each of five stone pictures appears twice in a row.
 */
package unnamed;

public final class StonePanel extends ActorGroup {

	public ImageActor background;
	public static final String[] stoneImages = new String[]{
		"images/ui/localact/act_stone/zhi2-shitou1.png",
		"images/ui/localact/act_stone/zhi2-shitou1.png",
		"images/ui/localact/act_stone/zhi2-shitou2.png",
		"images/ui/localact/act_stone/zhi2-shitou2.png",
		"images/ui/localact/act_stone/zhi2-shitou3.png",
		"images/ui/localact/act_stone/zhi2-shitou3.png",
		"images/ui/localact/act_stone/zhi2-shitou4.png",
		"images/ui/localact/act_stone/zhi2-shitou4.png",
		"images/ui/localact/act_stone/zhi2-shitou5.png",
		"images/ui/localact/act_stone/zhi2-shitou5.png"};
	
	public StoneState stoneData;
	public int currentStep;
	public int totalSteps;
}
