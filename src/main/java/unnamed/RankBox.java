/*
 * A group of fixed size, with its background picked by n from its RankPanel. layoutRankItems
 * rebuilds the children, putting the background first and then each field centred vertically at
 * the panel's font scale.
 */
package unnamed;

public final class RankBox
extends ActorGroup {
    public final RankPanel panel;
    public ImageActor background;
    public boolean ready;

    public RankBox(RankPanel rankPanel, int n) {
        this.setTransform(false);
        this.panel = rankPanel;
        this.setSize(rankPanel.getRankBoxWidth(), rankPanel.getRankBoxHeight());
        ImageActor imageActor = rankPanel.getRankBoxBg(n);
        this.addActor(imageActor);
        this.background = imageActor;
        ActorUtils.alignTo(this.background, this);
    }

    public final void layoutRankItems(RankField ... rankFieldArray) {
        // clearChildren also removes the background, so it is re-added first and drawn behind the
        // fields.
        this.clearChildren();
        this.addActor(this.background);
        ActorUtils.alignTo(this.background, this);
        float f = this.getHeight() / 2.0f;
        for (int i = 0; i < rankFieldArray.length; ++i) {
            RankField rankField = rankFieldArray[i];
            rankField.showAtBox(this, rankField.startX, rankField.centerX, f, this.panel.fontScale);
        }
    }
}
