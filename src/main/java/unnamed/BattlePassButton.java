/*
 * Battle pass button for the activity bar: it builds a looping Spine icon, opens a HeadBoxPanel
 * for the current BattlePassActive when tapped, and swaps to a Christmas image while the pass data
 * mentions Christmas. childUpdateShowHide keeps the two icons from showing together, creating the
 * Christmas image only when first needed and afterwards just toggling visibility.
 */
package unnamed;

import com.badlogic.gdx.activesapi.api.IActiveData;

/**
 * 通行证活动按钮, 继承 ActiveButton.
 * 图标为 Spine 动画, 圣诞活动时 lazy 加载圣诞图标替换显示.
 */
public final class BattlePassButton extends ActiveButton {

    public ImageActor christmasIcon;

    public BattlePassButton(FlowDebugActor background, ActionHost ctx) {
        super(background);
        activePopSteps.add(new PopStep(ctx, 0));
        setName("BattlePassBtn");
    }

    @Override
    public final Actor createIcon() {
        SpineActor spine = SpineFactory.load("images/ui/actives/battlepass/icon-lingpai.json");
        spine.setAlignment(1, true);
        // The skeleton is scaled to 0.36 on both axes and the show animation loops.
        ScaleState state = spine.skeleton.getScaleState();
        state.scaleX = 0.36f;
        state.scaleY = 0.36f;
        spine.setAnimation("show", true);
        return spine;
    }

    @Override
    public final void childInitBtn() {
        btnIcon.setPosition(getWidth() / 2, getHeight() / 2 + 10, 1);
    }

    @Override
    public final void childUpdateShowHide() {
        if (!isVisible()) {
            return;
        }
        // Only acts while the normal icon is still showing, so repeated update calls after the
        // switch do nothing; the else branch restores the normal icon once the levelPref string no
        // longer contains Christmas.
        if (activeData != null && ((BattlePassActive)activeData).levelPref.get("").indexOf("Christmas") >= 0) {
            if (btnIcon.isVisible()) {
                btnIcon.setVisible(false);
                // The image is built lazily on the first switch, sized to the button and inserted
                // right after btnIcon in the child order; later switches only make it visible
                // again.
                if (christmasIcon == null) {
                    christmasIcon = ImageFactory.create("images/ui/crismas/shengdan-icon.png");
                    christmasIcon.setSize(getWidth(), getHeight());
                    christmasIcon.setCurve(Curve.EASE_0);
                    addActorAfter(btnIcon, christmasIcon);
                    christmasIcon.setPosition(getWidth() / 2, getHeight() + 20, 2);
                    btnIcon.setVisible(false);
                } else {
                    christmasIcon.setVisible(true);
                }
            }
        } else if (christmasIcon != null && christmasIcon.isVisible()) {
            christmasIcon.setVisible(false);
            btnIcon.setVisible(true);
        }
    }

    @Override
    public final void btnClicked() {
        getName();
        DebugUtil.trace();
        // Without active data the tap does nothing; otherwise a new dialog is created on every tap
        // and added to this button's stage.
        if (activeData != null) {
            HeadBoxPanel dialog = new HeadBoxPanel((BattlePassActive)activeData);
            getStage().addActor(dialog);
            dialog.show();
        }
    }

    @Override
    public final com.badlogic.gdx.data.e showWinDataAddType() {
        return com.badlogic.gdx.data.e.BattlePassExp;
    }

    @Override
    public final IActiveData getActiveData() {
        BattlePassActive battlePassActive = BallStats.getActive();
        return battlePassActive;
    }
}
