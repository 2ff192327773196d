/*
 * Builds the battle pass screen as a dialog, with a head panel on the left and a content panel on
 * the right. The head panel shows the title, a per-second countdown and either a purchase button
 * or a purchased mark. The content panel shows an experience bar for the current level above a
 * scrollable list of free and VIP reward rows, one row per level. The constructor only sizes and
 * places the empty containers; `show()` fills them through `flushDialog()`. A purchase clears and
 * rebuilds the head and reward boxes, and `updateBattlePassLv()` swaps in a fresh dialog while
 * keeping the scroll position.
 */
package com.badlogic.gdx.battlepass.ui;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.HpBar;
import com.badlogic.gdx.actor.ParticleEffectActor;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.actors.group.GrayPic;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.apis.CallBackObj2;
import com.badlogic.gdx.battlepass.BattlePassM;
import com.badlogic.gdx.battlepass.data.BattlePassData;
import com.badlogic.gdx.data.PayFrom;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.listener.OnClickListener;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.spine.utils.SpineM;
import com.badlogic.gdx.task.TaskM;
import com.badlogic.gdx.task.TaskType;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.ui.GameButton;
import com.badlogic.gdx.ui.IClickable;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.ParticleU;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class BattlePassDialog extends OnceDialog {

    /**
     * Text colour for the progress bar's number label and the free-column header.
     */
    public static final Color cfontColor = UU.color(255, 249, 223);
    /**
     * Text colour for the VIP-column header label.
     */
    public static final Color cfontVipColor = UU.color(122, 15, 13);
    VLabel lbTime;
    /**
     * Holds the experience, level thresholds, VIP state and end time that every panel is built
     * from; the same object is passed on to the reward rows, the unlock button and the buy dialog.
     */
    BattlePassData battleData;
    Group headBox;
    Group contentBox;
    Group progressBox;
    Group rewardBox;
    ScrollPane rewardSP;
    /**
     * Created once in the constructor; each run of `initRewardBox()` adds it back into `rewardBox`
     * and moves it to the current level's row.
     */
    BattlePassUnlockLvBtn btnUnlock;

    /**
     * Lays out empty containers only; nothing is drawn from `battlePassData` until `show()` calls
     * `flushDialog()`.
     */
    public BattlePassDialog(BattlePassData battlePassData) {
        this.battleData = battlePassData;
        setName("BattlePassDialog");

        dialogBg.getColor().a = 1;
        // The backdrop is 40 wider and 40 taller than `dialogBg`, stretched with 10-pixel borders,
        // and centred so it overhangs 20 on each side.
        Image bg = UIUtils.getImage("images/ui/actives/battlepass/lp-zuihoudi.png", dialogBg.getWidth() + 40, dialogBg.getHeight() + 40, 10, 10, 10, 10);
        addActor(bg);
        U.centerBy(bg, this);

        headBox = U.groupUntransform();
        UU.groupAddSize(headBox, "images/ui/actives/battlepass/lp-tishi-di.png");
        addActor(headBox);

        contentBox = U.groupUntransform();
        contentBox.setSize(780, 690);
        addActor(contentBox);

        // Centres the head and content boxes as a pair with a 20-pixel gap; e.g. a width of 1300
        // with a 400-wide head and 780-wide content gives (1300 - 1200) / 2 = 50 on each side.
        float space = (getWidth() - (headBox.getWidth() + contentBox.getWidth() + 20)) / 2;
        headBox.setPosition(space, getHeight() / 2, Align.left);
        // The content box starts 20 pixels right of the head box and shares its vertical centre.
        contentBox.setPosition(headBox.getRight() + 20, headBox.getY(Align.center), Align.left);

        progressBox = U.groupUntransform();
        progressBox.setSize(contentBox.getWidth(), 70);
        // The 70-tall progress strip is pinned to the top of the 690-tall content box, and the
        // scroll pane below it gets the remaining 620.
        progressBox.setPosition(contentBox.getWidth() / 2, contentBox.getHeight(), Align.top);
        rewardBox = U.groupUntransform();
        rewardSP = new ScrollPane(rewardBox);
        rewardSP.setSize(progressBox.getWidth(), contentBox.getHeight() - progressBox.getHeight());
        // Only the width is fixed here; the scrolled height depends on the level count and is set
        // in `initRewardBox()`.
        rewardBox.setWidth(rewardSP.getWidth());
        contentBox.addActor(rewardSP);
        rewardSP.setPosition(contentBox.getWidth() / 2, 0, Align.bottom);
        contentBox.addActor(progressBox);

        btnUnlock = new BattlePassUnlockLvBtn(battlePassData, this);
    }

    /**
     * Fixed "Purchase" button with no price text, used where the SKU price isn't shown.
     */
    public static GameButton createActiveBtn() {
        GameButton btn = new GameButton("images/ui/actives/battlepass/lp-buy-anniu.png", "");
        VLabel txt = LBU.lbBold(R.strings.Purchase, 34, UU.color(184, 32, 7));
        U.disTouch(txt);
        U.resizeLabel(txt);
        btn.addActor(txt);
        U.centerBy(txt, btn);
        return btn;
    }

    /**
     * `price` is in cents and is formatted only as the fallback text passed to `getSkuPrice`; e.g.
     * 499 becomes "$4.99".
     */
    public static GameButton createBuyBtn(String sku, int price) {
        GameButton btn = new GameButton("images/ui/actives/battlepass/lp-buy-anniu.png", "");
        VLabel txt = LBU.lbBold(MainGame.instance.getSkuPrice(sku, StringUtil.format("$%.2f", price / 100.0f)), 34, UU.color(184, 32, 7));
        U.disTouch(txt);
        U.resizeLabel(txt);
        btn.addActor(txt);
        U.centerBy(txt, btn);
        return btn;
    }

    /**
     * Badge with a label near its top; `gray` switches the picture to its gray state, and touch is
     * disabled for the whole group so clicks reach what lies underneath.
     */
    public static Group createFlagTxt(String txt, boolean gray) {
        Group group = U.groupUntransform();
        GrayPic fg = new GrayPic(TextureMgr.getInstance().getTexture("images/ui/actives/battlepass/lp-lingqujiangli.png"));
        group.addActor(fg);
        group.setSize(fg.getWidth(), fg.getHeight());
        fg.isGray = gray;

        VLabel txtLb = LBU.lbBold(txt, 26, Color.WHITE, UU.color(72, 208, 32), 1);
        UIC.lbResetWrapFill(txtLb, 100);
        group.addActor(txtLb);
        txtLb.setPosition(fg.getX(Align.center), fg.getTop() - 13, Align.top);
        U.disTouch(group);
        return group;
    }

    /**
     * Runs once from `show()`; the head and content builders add actors without clearing, so
     * calling this again would duplicate them.
     */
    private void flushDialog() {
        initHeadBox();
        initContentBox();
    }

    /**
     * Treats each `levelMaxExp` as a cumulative threshold and returns the first level whose
     * threshold the experience hasn't reached. For example, with thresholds [100, 250, 450], 260
     * exp gives 2, and 450 exp falls through to 3, the array length, which means max level.
     */
    private int getCurrentBattleLevel() {
        int currentExp = battleData.getExp();

        for (int lv = 0; lv < battleData.getBattleLevels().length; lv++) {
            if (currentExp < battleData.getBattleLevels()[lv].levelMaxExp) {
                return lv;
            }
        }

        return battleData.getBattleLevels().length;
    }

    private void initContentBox() {
        initProgressBox();
        initRewardBox();
    }

    /**
     * Also re-entered from the countdown actions when time runs out and after a purchase; those
     * callers clear `headBox` first.
     */
    private void initHeadBox() {
        initHeadBoxSkinNormal();
    }

    /**
     * Alternative head layout: title lower at 143 from the top, a tree over a shifted glow, a
     * centred countdown strip, and a VIP icon fixed at (150, 75).
     */
    private void initHeadBoxSkinChristmas() {
        VLabel title = lbTitle(battleData.getBattleName());
        Image christmas = UIUtils.getImage("images/ui/crismas/lp-tishi-di2.png");
        headBox.addActor(christmas);
        U.centerBy(christmas, headBox);

        headBox.addActor(title);
        title.setPosition(headBox.getWidth() / 2, headBox.getHeight() - 143, Align.center);

        Actor sign = UIUtils.getImage("images/ui/actives/battlepass/lp-paibeiguang.png");
        headBox.addActor(sign);
        sign.setPosition(headBox.getWidth() / 2, headBox.getHeight() - 275, Align.center);

        Image tree = UIUtils.getImage("images/ui/crismas/shengdan-shu.png");
        // The glow is moved down 45 before the tree is centred on it, so the tree follows the
        // shifted position.
        sign.moveBy(0, -45);

        Actor dilan = UIUtils.getImage("images/ui/actives/battlepass/timi-jindu-di2.png");
        dilan.setWidth(headBox.getWidth());
        dilan.setPosition(headBox.getWidth() / 2, 195, Align.center);

        U.centerTo(tree, sign);
        headBox.addActor(tree);
        headBox.addActor(dilan);

        if (battleData.isBattleVip()) {
            Image vipIcon = UIUtils.getImage("images/ui/actives/battlepass/lp-icon.png");
            headBox.addActor(vipIcon);
            vipIcon.setSize(85, 85);
            vipIcon.setScaling(Scaling.fit);
            vipIcon.setPosition(150, 75, Align.center);

            VLabel vipTxt = LBUtils.getBoldWinGradientVLabel(R.strings.Purchased, Align.center, 0.8f);
            headBox.addActor(vipTxt);
            U.resizeLabel(vipTxt);
            vipTxt.setPosition(vipIcon.getRight() + 20, vipIcon.getY(Align.center), Align.left);
        }

        // When the pass has ended and the player isn't VIP, a purchase button is shown with touch
        // disabled, so it can't open the buy dialog.
        if (battleData.isEnd()) {
            VLabel timeout = LBUtils.getBoldVLabel(R.strings.end, Align.center, 1, Color.WHITE);
            headBox.addActor(timeout);
            U.centerTo(timeout, dilan);

            if (!battleData.isBattleVip()) {
                Group putonBtn = createActiveBtn();
                headBox.addActor(putonBtn);
                putonBtn.setPosition(headBox.getWidth() / 2, 75, Align.center);
                U.disTouch(putonBtn);
            }
        } else {
            // The glow spins one full turn every 10 seconds only while the pass is running.
            sign.addAction(Actions.forever(Actions.rotateBy(360, 10)));

            Image clockIcon = UIUtils.getImage("images/ui/c/time-icon.png");
            headBox.addActor(clockIcon);
            clockIcon.setPosition(145, dilan.getY(Align.center), Align.center);
            VLabel timeLb = LBUtils.getBoldVLabel("--:--:--:--", Align.center, 1, Color.WHITE);
            timeLb.setSize(225, 50);
            headBox.addActor(timeLb);
            timeLb.setPosition(clockIcon.getRight(), clockIcon.getY(Align.center), Align.left);
            // Runs immediately because `timer` starts at 0, then once per second; returning false
            // keeps the action attached for good. When the end time passes, clearing `headBox`
            // removes this label and its action, and the head is rebuilt.
            timeLb.addAction(new Action() {
                float timer;

                @Override
                public boolean act(float delta) {
                    if (timer <= 0) {
                        timer = 1;
                        long curTime = ServerTimeMgr.getServerTime();
                        if (battleData.getActiveEndTime() > curTime) {
                            long remainTime = battleData.getActiveEndTime() - curTime;
                            timeLb.setText(UU.timeStr(remainTime));
                            // Scale and box size are reset each tick before fitting to 225 wide,
                            // so every fit starts from the same state rather than the previous
                            // tick's result.
                            timeLb.setFontScale(1);
                            timeLb.setSize(225, 50);
                            timeLb.fillSizeX(timeLb.getWidth());
                            timeLb.setPosition(clockIcon.getRight(), clockIcon.getY(Align.center), Align.left);
                        } else {
                            headBox.clear();
                            initHeadBox();
                        }
                    }
                    timer -= delta;
                    return false;
                }
            });

            if (!battleData.isBattleVip()) {
                GameButton btn = createBuyBtn(battleData.getSKU(), battleData.getPrice());
                headBox.addActor(btn);
                btn.setPosition(headBox.getWidth() / 2, 75, Align.center);
                // Opens the buy dialog for non-VIP players while the pass is running.
                btn.setOnClickListener(tokenBuyClicked);
            }
        }
    }

    /**
     * Default head layout, the one `initHeadBox()` always uses.
     */
    private void initHeadBoxSkinNormal() {
        VLabel title = lbTitle(battleData.getBattleName());
        Image headBg = UIUtils.getImage("images/ui/actives/battlepass/lp-tishi-di.png");
        headBox.addActor(headBg);
        U.centerBy(headBg, headBox);

        headBox.addActor(title);
        title.setPosition(headBox.getWidth() / 2, headBox.getHeight() - 85, Align.center);

        Actor sign = UIUtils.getImage("images/ui/actives/battlepass/lp-paibeiguang.png");
        headBox.addActor(sign);
        sign.setPosition(headBox.getWidth() / 2, headBox.getHeight() - 275, Align.center);
        // The particle effect is centred on the glow image and started straight away.
        ParticleEffectActor lizi = ParticleU.createPA("particles/lp-paibei-lizitexiao");
        headBox.addActor(lizi);
        U.centerTo(lizi, sign);
        lizi.start();

        Actor icon = UIUtils.getImage("images/ui/actives/battlepass/lp-icon.png");
        headBox.addActor(icon);
        U.centerTo(icon, sign);

        Actor dilan = UIUtils.getImage("images/ui/actives/battlepass/timi-jindu-di.png");
        headBox.addActor(dilan);
        dilan.setPosition(headBox.getWidth() / 2, 165, Align.bottom);

        // Ended passes keep the static icon with an "end" label; running passes swap the icon for
        // an animated token and a spinning glow.
        if (battleData.isEnd()) {
            VLabel timeout = LBU.lbBold(R.strings.end, 28, Color.WHITE);
            headBox.addActor(timeout);
            U.centerTo(timeout, dilan);
        } else {
            icon.remove();
            SkeletonActorExtend token = SpineM.createSkeleton("images/ui/actives/battlepass/icon-lingpai.json");
            token.setRootPosAlignment(Align.center, true);
            headBox.addActor(token);
            U.centerTo(token, sign);
            token.playAnimation(0, true);
            sign.addAction(Actions.forever(Actions.rotateBy(360, 10)));

            Image clockIcon = UIUtils.getImage("images/ui/c/ty-daojishi-icon.png");
            UU.resizeByHeight(clockIcon, 50);
            headBox.addActor(clockIcon);
            VLabel timeLb = LBU.lbBold("00:00:00:00", 28, Color.WHITE);
            headBox.addActor(timeLb);
            UU.LayoutHofChildWidth(210, headBox.getWidth() / 2, 195, clockIcon, timeLb);
            // Same once-per-second countdown as in the other head layout, but it only changes the
            // text, without refitting the label.
            timeLb.addAction(new Action() {
                float timer;

                @Override
                public boolean act(float delta) {
                    if (timer <= 0) {
                        timer = 1;
                        long curTime = ServerTimeMgr.getServerTime();
                        if (battleData.getActiveEndTime() > curTime) {
                            long remainTime = battleData.getActiveEndTime() - curTime;
                            timeLb.setText(UU.timeStr(remainTime));
                        } else {
                            headBox.clear();
                            initHeadBox();
                        }
                    }
                    timer -= delta;
                    return false;
                }
            });
        }

        // In this layout the purchase button stays clickable for non-VIP players even after the
        // pass has ended.
        if (battleData.isBattleVip()) {
            Image vipIcon = UIUtils.getImage("images/ui/actives/battlepass/lp-icon.png");
            headBox.addActor(vipIcon);
            vipIcon.setSize(85, 85);
            vipIcon.setScaling(Scaling.fit);

            VLabel vipTxt = LBU.lbBold(R.strings.Purchased, 30, Color.WHITE);
            headBox.addActor(vipTxt);
            U.resizeLabel(vipTxt);
            UU.LayoutHofChildWidth(300, headBox.getWidth() / 2, 100, vipIcon, vipTxt);
        } else {
            GameButton btn = createActiveBtn();
            headBox.addActor(btn);
            btn.setPosition(headBox.getWidth() / 2, 75, Align.center);
            btn.setOnClickListener(tokenBuyClicked);
        }
    }

    /**
     * Actors are added in draw order: frame, track, bar, then the number label on top.
     */
    private void initProgressBox() {
        Image grayBg = UIUtils.getImage("images/ui/actives/battlepass/lp-jindudiban.png", progressBox.getWidth(), progressBox.getHeight(), 12, 12, 12, 12);
        progressBox.addActor(grayBg);

        Actor mpb = UIUtils.getImage("images/ui/actives/battlepass/lp-jindutiaodi.png");
        progressBox.addActor(mpb);
        U.centerBy(mpb, progressBox);

        HpBar hpBar = new HpBar(TextureMgr.getInstance().getTexture("images/ui/actives/battlepass/lp-jindutiao.png"), HpBar.BarType.Horizon);
        progressBox.addActor(hpBar);
        U.centerTo(hpBar, mpb);
        // Nudged up 2 pixels after centring so the fill sits in the track's groove.
        hpBar.moveBy(0, 2);

        VLabel maxTxt = LBU.lbBold(R.strings.max, 32, cfontColor);
        progressBox.addActor(maxTxt);
        U.centerTo(maxTxt, mpb);

        Actor helpIcon = UIUtils.getImage("images/ui/actives/battlepass/lp-renwu.png");
        progressBox.addActor(helpIcon);
        helpIcon.setPosition(mpb.getX() + 15, mpb.getY(Align.center), Align.right);

        Image tag = UIUtils.getImage("images/ui/actives/battlepass/lp-jindushuzidi.png");
        progressBox.addActor(tag);
        tag.setPosition(mpb.getRight() - 15, mpb.getY(Align.center), Align.left);

        // Shown as the level number, so 0 means the first threshold hasn't been reached yet.
        int currentLevel = getCurrentBattleLevel();
        Actor levelLabel = UIC.lbBtn("" + currentLevel);
        progressBox.addActor(levelLabel);
        U.centerTo(levelLabel, tag);
        levelLabel.moveBy(0, -2);

        int curExp = battleData.getExp();
        // At max level the bar is full and the label keeps the "max" string; otherwise progress is
        // measured within the current level.
        if (currentLevel >= battleData.getBattleLevels().length) {
            hpBar.setPercent(1, true);
        } else {
            int maxExp = battleData.getBattleLevels()[currentLevel].levelMaxExp;
            // Subtracts the previous threshold so the bar covers only this level's span. For
            // example, with thresholds [100, 250] and 160 exp, the level is 1, the values become
            // 60 / 150, the bar reads 40% and the label reads "60/150".
            if (currentLevel > 0) {
                int offSetExp = battleData.getBattleLevels()[currentLevel - 1].levelMaxExp;
                curExp -= offSetExp;
                maxExp -= offSetExp;
            }
            float percent = (float) curExp / maxExp;
            hpBar.setPercent(percent, true);
            if (percent > 0) {
                Image tiaoguangIcon = UIUtils.getImage("images/ui/actives/battlepass/lp-jinduguang.png");
                tiaoguangIcon.setScaleY(1.2f);
                // Inserted right after the bar so the glow draws over the fill but under the
                // number label; it marks the fill's end, e.g. 40% of the bar's width.
                progressBox.addActorAfter(hpBar, tiaoguangIcon);
                tiaoguangIcon.setPosition(hpBar.getX() + hpBar.getWidth() * percent, hpBar.getY(Align.center), Align.center);
            }
            maxTxt.setText(curExp + "/" + maxExp);
        }

        Image helpBtn = UIUtils.getImage("images/ui/c/ry-help.png");
        helpBtn.setSize(45, 45);
        progressBox.addActor(helpBtn);
        helpBtn.setPosition(20, progressBox.getHeight() / 2, Align.left);
        helpBtn.addListener(new ColorChangeBtnListener(new CallBackObj<Actor>() {
            @Override
            public void call(Actor actor) {
                // The help dialog is added to this dialog's stage, so it only works while this
                // dialog is attached.
                FocusDialog battlePassHelpDialog = new BattlePassHelpDialog();
                getStage().addActor(battlePassHelpDialog);
                battlePassHelpDialog.show();
            }
        }));

        Image closeBtn = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
        progressBox.addActor(closeBtn);
        closeBtn.setPosition(progressBox.getWidth() - 20, progressBox.getHeight() / 2, Align.right);
        closeBtn.addListener(new ColorChangeBtnListener(new CallBackObj<Actor>() {
            @Override
            public void call(Actor actor) {
                backCall();
            }
        }));
    }

    /**
     * Content height is a 100-pixel header, one 105-pixel row for the level-0 rewards and 105 per
     * level, but never less than the pane height; e.g. 10 levels give 1050 + 205 = 1255.
     */
    private void initRewardBox() {
        float staticHeight = 100 + 105;
        float contentH = battleData.getBattleLevels().length * 105 + staticHeight;
        contentH = contentH < rewardSP.getHeight() ? rewardSP.getHeight() : contentH;
        rewardBox.setHeight(contentH);

        float center = rewardBox.getWidth() / 2;
        Image line = UIUtils.getImage("images/ui/actives/battlepass/lp-shutiao.png");
        // Tiles overlap by 15 pixels, so the step is the image height minus 15; the loop runs up
        // to `repeatN + 3` so the column reaches past the top even when the division isn't whole.
        float lineH = line.getHeight() - 15;
        float repeatN = rewardBox.getHeight() / lineH;
        for (int i = 0; i < repeatN + 3; i++) {
            Image lineItem = new Image(line.getDrawable());
            rewardBox.addActor(lineItem);
            lineItem.setPosition(center, i * lineH, Align.bottom);
        }

        Image freeDi = UIUtils.getImage("images/ui/actives/battlepass/lp-freedi.png");
        rewardBox.addActor(freeDi);
        // The free column is right-aligned 20 left of centre and the VIP column left-aligned 20
        // right of it, leaving a 40-pixel gap for the level signs.
        float dx = center - 20;
        freeDi.setPosition(dx, rewardBox.getHeight() - 50, Align.right);
        Image freeIcon = UIUtils.getImage("images/ui/actives/battlepass/lp-free-tubiao.png");
        rewardBox.addActor(freeIcon);
        VLabel freeFlag = LBU.lbBold(R.strings.free, 28, cfontColor);
        rewardBox.addActor(freeFlag);
        UU.LayoutHofChildWidth(250, freeDi.getX(Align.center), freeDi.getY(Align.center), freeIcon, freeFlag);

        Image vipDi = UIUtils.getImage("images/ui/actives/battlepass/lp-viodi.png");
        rewardBox.addActor(vipDi);
        float vipX = center + 20;
        vipDi.setPosition(vipX, rewardBox.getHeight() - 50, Align.left);
        Image vipIcon = UIUtils.getImage("images/ui/actives/battlepass/lp-icon.png");
        UU.resizeByHeight(vipIcon, 60);
        rewardBox.addActor(vipIcon);
        VLabel vipFlag = LBU.lbBold(R.strings.BattlePass, 28, cfontVipColor);
        rewardBox.addActor(vipFlag);
        UU.LayoutHofChildWidth(250, vipDi.getX(Align.center), vipDi.getY(Align.center), vipIcon, vipFlag);

        // Added before the rows and raised with `toFront()` afterwards, so rows added later don't
        // cover it.
        rewardBox.addActor(btnUnlock);

        int currentLevel = getCurrentBattleLevel();
        // The top row uses `FREE_LV` with index -1 and is always marked unlocked.
        Group freeH0 = new BattlePassRewardBox(battleData, BattlePassM.FREE_LV, -1, false, true);
        Group vipH0 = new BattlePassRewardBox(battleData, BattlePassM.FREE_LV, -1, true, true);
        rewardBox.addActor(freeH0);
        rewardBox.addActor(vipH0);

        // Y coordinates count up from the bottom, so the first row's centre is 100 header pixels
        // plus half a 105 row below the top.
        float y = rewardBox.getHeight() - 100 - 52.5f;
        freeH0.setPosition(dx, y, Align.right);
        vipH0.setPosition(vipX, y, Align.left);

        Group h0Sign = new BattlePassRewardLevelSign(-1, true);
        rewardBox.addActor(h0Sign);
        h0Sign.setPosition(center, y, Align.center);

        float containerH = 0;
        for (int i = 0; i < battleData.getBattleLevels().length; ++i) {
            // Levels below the current level are unlocked; e.g. at level 3, rows 0 to 2 are
            // unlocked.
            boolean unLocked = currentLevel > i;

            Actor freeLevel = new BattlePassRewardBox(battleData, battleData.getBattleLevels()[i], i, false, unLocked);
            Actor vipLevel = new BattlePassRewardBox(battleData, battleData.getBattleLevels()[i], i, true, unLocked);
            rewardBox.addActor(freeLevel);
            rewardBox.addActor(vipLevel);

            // Row i's centre sits one more row lower than the row above it, skipping the header
            // and the level-0 row.
            y = rewardBox.getHeight() - 100 - 105 * (1 + i) - 52.5f;
            freeLevel.setPosition(dx, y, Align.right);
            vipLevel.setPosition(vipX, y, Align.left);

            Group levelSign = new BattlePassRewardLevelSign(i, unLocked);
            rewardBox.addActor(levelSign);
            levelSign.setPosition(center, y, Align.center);

            // Keeps the largest centre Y among unlocked, unclaimed rows. Because Y falls as i
            // grows, this is the topmost such row; 0 means none.
            if (unLocked && !battleData.isRewarded(i) && freeLevel.getY(Align.center) > containerH) {
                containerH = freeLevel.getY(Align.center);
            }

            // The unlock button sits on the top edge of the current level's row (half of 105 is
            // 52.5). At max level no row matches, so it keeps its previous position.
            if (currentLevel == i) {
                btnUnlock.setPosition(rewardBox.getWidth() / 2, y + 53, Align.center);
                btnUnlock.updateUnlockLv(i);
            }
        }

        btnUnlock.toFront();

        // scroll the reward list to the first unclaimed unlocked reward
        if (containerH != 0) {
            // Converts the row centre into a distance from the top of the content. Within half a
            // pane of the bottom, it scrolls fully down; within half a pane of the top, it stays
            // at 0; otherwise it centres the row. For example, with a height of 1255, a 620 pane
            // and a centre at y = 800, the distance is 455, giving scroll 455 - 310 = 145.
            containerH = rewardBox.getHeight() - containerH;
            float scroll = 0;
            if (rewardBox.getHeight() - containerH < rewardSP.getHeight() / 2) {
                scroll = rewardBox.getHeight();
            } else if (containerH < rewardSP.getHeight() / 2) {
                scroll = 0;
            } else {
                scroll = containerH - rewardSP.getHeight() / 2;
            }
            // The pane is laid out first so its scroll limits reflect the new content height, and
            // the visual scroll is updated so the list jumps there without animating.
            rewardSP.layout();
            rewardSP.setScrollY(scroll);
            rewardSP.updateVisualScroll();
        }
    }

    /**
     * True when the pass name contains "Christmas".
     */
    private boolean isChristmas() {
        return battleData.getBattleName().indexOf("Christmas") >= 0;
    }

    private VLabel lbTitle(String name) {
        return LBU.lbBold(name, 48, UU.color(255, 244, 89), UU.color(199, 75, 23), 2);
    }

    /**
     * Gives the buy dialog this dialog as a reference back, and adds it to this dialog's stage.
     */
    OnClickListener tokenBuyClicked = new OnClickListener() {
        @Override
        public void onClick(IClickable actor) {
            BattlePassBuyVipDialog buyVipDialog = new BattlePassBuyVipDialog(battleData, BattlePassDialog.this);
            getStage().addActor(buyVipDialog);
            buyVipDialog.show();
        }
    };

    /**
     * Runs the store purchase tagged with "BattlePass" plus the active id. On success it marks VIP
     * before rebuilding the head and reward boxes, so they draw the purchased state; the progress
     * strip is left as is. The purchase is then recorded for analytics and the recharge task.
     */
    public void buyBattlePassVip() {
        MainGame.instance.buy(battleData.getSKU(), new CallBackObj2<String, String>() {
            @Override
            public void call(String sku, String orderId) {
                battleData.setBattleVipBuyed();
                headBox.clear();
                initHeadBox();
                rewardBox.clear();
                initRewardBox();
                IU.buyDone(sku, battleData.getPrice());
                ThinkingdataHelper.pay(sku, battleData.getPrice(), orderId, "BattlePass", PayFrom.WorldScreen.from, battleData.getActiveId());
                TaskM.taskComplete(TaskType.Recharge, battleData.getPrice());
            }
        }, "BattlePass" + battleData.getActiveId());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Reports the user after the dialog has been dismissed.
        NetsUtil.reportUser();
    }

    @Override
    public void show() {
        // Content is built after `super.show()`; a second `show()` on the same instance would add
        // the content again.
        super.show();
        flushDialog();
        MainGame.instance.checkPurchaseInited();
    }

    /**
     * Rebuilding in place would duplicate actors, so the dialog is replaced with a new one built
     * from the same data. The stage is read before `dismiss()` in case dismissing detaches this
     * dialog.
     */
    public void updateBattlePassLv() {
        float scrollY = rewardSP.getScrollY();
        Stage stage = UU.stageGet(getStage(), "BattlePass");
        dismiss();
        BattlePassDialog dialog = new BattlePassDialog(battleData);
        stage.addActor(dialog);
        dialog.show();

        // keep the previous scroll position if the new dialog is scrolled less
        if (dialog.rewardSP.getScrollY() < scrollY) {
            // Lays out first so the restored offset is checked against the new dialog's scroll
            // limits, then applies it without animation.
            dialog.rewardSP.layout();
            dialog.rewardSP.setScrollY(scrollY);
            dialog.rewardSP.updateVisualScroll();
        }
    }
}
