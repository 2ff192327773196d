/*
 * Builds a horizontally scrolling reward-track dialog. The constructor loads the page layout, adds
 * three shield icons, lays out one node per reward level in a zig-zag, tiles background and ground
 * images across the track's full width, and ends by calling updateBtns. updateBtns refreshes every
 * node, moves a bobbing pointer to the node whose state is 2 and scrolls that node into view. It
 * then lights as many shields as the stored counter holds. selectedIndex is the state shared
 * between the two.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class StoneStatueDialog extends BaseDialog {

    public final LocalActStoneStatue config;
    public final ActorGroup rewardTrack;
    public final ScrollPane scrollView;
    public final StatueView statueView;
    public final RewardNode[] rewardNodes;
    public final ToggleDrawable[] shields = new ToggleDrawable[3];
    public final ActorGroup pointer;
    public final ActorGroup centerBox;

    /**
     * Level of the node the pointer marks. It stays 0 until updateBtns first finds a state-2 node,
     * so that first placement is a jump rather than an animation.
     */
    public int selectedIndex;

    public StoneStatueDialog(LocalActStoneStatue config, DialogHost parent) {
        this.config = config;

        EUIHelper.buildPageTo("pages/localact/la_stone_statue/pageDialog.json", this.uiRoot, false, null);

        ActorGroup dialogBox = (ActorGroup)this.findActor("dialogBox");
        Label lbTitle = (Label)this.findActor("lbTitle");
        this.centerBox = (ActorGroup)this.findActor("centerBox");
        ImageActor btnClose = (ImageActor)this.findActor("btnClose");

        lbTitle.setText(R.strings.localActStoneStatue);
        lbTitle.shrinkToFit();
        btnClose.addListener(new DialogButtonListener(this, parent, 2));

        this.initCoinLifeBox("LocalActStoneStatue");

        this.statueView = new StatueView(this);
        this.statueView.setTransform(false);
        dialogBox.addActorAt(1, this.statueView);

        this.rewardTrack = ActorUtils.newGroup();
        this.scrollView = new ScrollPane(this.rewardTrack);
        this.scrollView.setSize(this.centerBox.getWidth(), this.centerBox.getHeight() + 200);
        this.centerBox.addActor(this.scrollView);

        for(int i = 0; i < this.shields.length; ++i) {
            ToggleDrawable shield = new ToggleDrawable();

            TextureRegion activeIcon = TextureManager.getInstance().getTexture("images/ui/localact/act_stone/zhi2-hudun1.png");
            shield.activeIcon = activeIcon;
            shield.inactiveIcon = TextureManager.getInstance().getTexture("images/ui/localact/act_stone/zhi2-hudun2.png");
            shield.setSize(activeIcon.width, activeIcon.height);
            UiUtils.fitHeight(shield, 85.0F, false);
            this.centerBox.addActor(shield);
            // Shields run left to right from x 15 with a 10 gap; a 60-wide shield gives x = 15,
            // 85, 155.
            shield.setPosition(15.0F + i * (shield.getWidth() + 10.0F), 15.0F);
            this.shields[i] = shield;
        }

        StatueView statue = this.statueView;
        ActorGroup track = this.rewardTrack;
        ScrollPane scroll = this.scrollView;
        track.setHeight(scroll.getHeight());

        LocalActStoneStatue act = this.config;
        this.rewardNodes = new RewardNode[act.rewardCount];
        // The first node sits at x 112, y 194, and each later node is placed 100 further right.
        float x = 112.0F;
        // Nodes zig-zag along the track; every big reward node flips the direction.
        int ascending = 1;
        float y = 194.0F;

        for(int i = 0; i < this.rewardNodes.length; ++i) {
            int index = i + 1;
            RewardConfig cfg = null;

            // Rewards are ordered by id; pick the one for this level, if any.
            for(int j = 0; j < act.rewards.size; ++j) {
                RewardConfig cfg2 = (RewardConfig)act.rewards.get(j);
                // The scan stops at the first reward whose id is at least index, and keeps it only
                // when the id equals index. With ids 5 and 10, level 7 stops at 10 and gets a
                // normal node. An unsorted list can therefore miss a match.
                if (cfg2.rewardId >= index) {
                    if (cfg2.rewardId <= index) {
                        cfg = cfg2;
                    }
                    break;
                }
            }

            RewardNode node = new RewardNode();
            node.index = index;
            node.config = act;
            node.setTransform(false);

            if (cfg == null) {
                EUIHelper.buildPageTo("pages/localact/la_stone_statue/pageBoxBtnLevelNormal.json", node, true, null);
                node.signBox = (ActorGroup)node.findActor("signBox");
                node.signCurrent = (ImageActor)node.findActor("signCurrent");
                node.signPassed = (ImageActor)node.findActor("signPassed");
                Label lbNum = (Label)node.findActor("lbNum");
                lbNum.setNumber(index);
                UiUtils.disableChildren(node);
            } else {
                EUIHelper.buildPageTo("pages/localact/la_stone_statue/pageBoxBtnLevelBig.json", node, true, null);
                Actor rewardPic = node.findActor("rewardPic");
                rewardPic.setVisible(false);
                node.big = true;
                UiUtils.disableChildren(node);

                // A claimed box gets no claim listener, so only unclaimed boxes react to a claim
                // touch.
                boolean claimed = act.claimPrefs.isClaimed(index);
                String box1 = com.badlogic.gdx.data.c.f(cfg.boxPic);
                String box2 = com.badlogic.gdx.data.c.e(cfg.boxPic);
                RewardTrasureBox box = new RewardTrasureBox(cfg, box1, box2, claimed);
                node.box = box;
                node.addActor(box);
                box.isShowOpendBoxAfterClaimed = true;
                box.resize(rewardPic.getWidth(), rewardPic.getHeight());
                // The hidden rewardPic serves only as the frame that the box is sized and aligned
                // to.
                ActorUtils.alignTo(box, rewardPic);
                box.boxAppendTouchShowContent();

                if (!claimed) {
                    box.setTouchClaimListener(new StoneStatueClickListener(node, 1));
                }
            }

            ImageActor picBtnBg = node.findActor("picBtnBg");
            node.addListener(new StoneStatueClickListener(node, 0));
            node.refresh();

            // Ascending nodes are inserted at child index 0, so they draw beneath the nodes
            // already on the track. Descending nodes are appended on top.
            if (ascending != 0) {
                track.addActorAt(0, node);
            } else {
                track.addActor(node);
            }

            node.setPosition(x, y, 4);

            if (ascending == 0 && node.big) {
                node.moveBy(0.0F, -50.0F);
            }

            this.rewardNodes[i] = node;
            x += 100.0F;
            // The direction flips before y steps, so a big node is a turning point. With levels 1
            // to 3 normal and level 4 big, y runs 194, 244, 294, 344, then level 5 drops back to
            // 294.
            if (node.big) {
                ascending ^= 1;
            }

            if (ascending != 0) {
                y += 50.0F;
            } else {
                y -= 50.0F;
            }
        }

        // After n nodes x equals 112 + 100n, so 10 nodes give a track width of 1124.
        track.setWidth(x + 12.0F);
        // Lays the pane out again so its scroll limits reflect the new track width before
        // updateBtns scrolls.
        scroll.layout();

        this.pointer = UiHelper.createFramedPanel();
        track.addActor(this.pointer);
        this.pointer.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0.0F, -10.0F, 0.5F), Actions.moveBy(0.0F, 10.0F, 0.5F))));

        statue.setSize(track.getWidth(), this.uiRoot.getHeight());

        ImageActor background = null;

        // Each tile starts 0.01 before the previous tile's right edge, so the tiles overlap
        // slightly and leave no gap until the statue's width is covered.
        for(float x2 = 0.0F; x2 < statue.getWidth(); x2 = background.getRight() - 0.01F) {
            background = ImageFactory.create("images/ui/localact/act_stone/zhi2-dabg.jpg");
            UiUtils.fitHeight(background, statue.getHeight(), false);
            statue.addActor(background);
            background.setX(x2);
        }

        ImageActor ground = null;

        for(float x3 = 0.0F; x3 < statue.getWidth(); x3 = ground.getRight() - 0.01F) {
            ground = ImageFactory.create("images/ui/localact/act_stone/zhi2-dabg2.png");
            // Ground tiles are added after the nodes and draw over them; disabling touch on them
            // lets taps reach the nodes.
            ground.setTouchable(Touchable.disabled);
            track.addActor(ground);
            ground.setPosition(x3, -20.0F);
        }

        updateBtns();
    }

    public final void updateBtns() {
        RewardNode[] nodes = this.rewardNodes;

        // Every state-2 node whose level differs from selectedIndex moves the pointer, so if
        // several nodes qualify, the last one in array order wins.
        for(RewardNode node : nodes) {
            node.refresh();

            int nodeIndex = node.index;
            if (node.state == 2 && nodeIndex != this.selectedIndex) {
                Actor marker = this.pointer;

                if (this.selectedIndex < 1) {
                    marker.setPosition(node.getX(1), node.getTop() + 5.0F, 4);
                } else {
                    marker.addAction(Actions.moveToAligned(node.getX(1), node.getTop() + 5.0F, 4, 0.2F));
                }

                this.selectedIndex = nodeIndex;
                float x = node.getX();
                float y = node.getY();
                float width = node.getWidth();
                float height = node.getHeight();
                ScrollPane scroll = this.scrollView;
                scroll.scrollTo(x, y, width, height, true, true);
                scroll.updateVisualScroll();
            }
        }

        // The shields lit equal the stored counter: 2 lights the first two, 3 or more lights all
        // three, and 0 or less lights none.
        IntPref counter = this.config.shieldCounter;
        int value = counter.getInt(counter.key);

        for(int i = 0; i < this.shields.length; ++i) {
            ToggleDrawable shield = this.shields[i];
            shield.selected = i < value;
        }
    }
}
