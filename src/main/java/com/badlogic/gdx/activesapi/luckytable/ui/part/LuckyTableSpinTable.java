/*
 * Builds the slot-machine panel of the lucky table: three reel scroll boxes, a progress bar,
 * multiplier and spin buttons, a token counter and a countdown, all placed over placeholder actors
 * from a JSON page. spin() takes tokens, may force matching elements, and starts the three reels;
 * the third reel carries a LuckyTableAction that brings control back through dispatchRollEnd to
 * rollEnd. rollEnd reads the three elements, clears isSpining and hands them to the dialog. The
 * dialog can then call showSpinGet to fly reward icons, and updatePoints to refresh the bar and
 * claim milestone rewards.
 */
package com.badlogic.gdx.activesapi.luckytable.ui.part;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.luckytable.data.ActiveLuckyTableData;
import com.badlogic.gdx.activesapi.luckytable.data.LuckyElemType;
import com.badlogic.gdx.activesapi.luckytable.ui.DialogActiveLuckyTable;
import com.badlogic.gdx.activesapi.ui.ActiveTimeBox;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;

import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorPanel;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.actors.baseui.listener.BtnClick;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import unnamed.IntPref;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.actor.VLabel;
import unnamed.LabelFactory;
import unnamed.LuckyTableAction;
import unnamed.MailSender;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import unnamed.StringUtil;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import unnamed.UiHelper;
import unnamed.UiUtils;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.utils.Align;
import unnamed.Logger2;

/**
 * Reels, boxes and arrows are indexed 0 to 2 from left to right, matching the offsets in
 * createScrollBox.
 */
public class LuckyTableSpinTable extends Group {
    final ActiveLuckyTableData activeData;
    LuckyTableScrollBox[] luckyScrolls = new LuckyTableScrollBox[3];
    Group[] scrollBoxs = new Group[3];

    Image tableBack;
    Group centerBox;
    Image tablePic;
    VLabel lbTitle;
    Image arrowL, arrowR;
    LuckyTableProgressBox progressBox;
    LuckyTableSpinMultBtn btnMult;
    LuckyTableSpinBtn btnSpin;
    LuckyTableTokenBox tokenBox;

    /**
     * Set by spin and cleared only in rollEnd, so further clicks are ignored until the reel result
     * has been passed to the dialog.
     */
    boolean isSpining;
    DialogActiveLuckyTable dialogLucky;

    /**
     * Each placeholder actor from the page only gives a position: the real widget is centered on
     * it and the placeholder is removed.
     */
    public LuckyTableSpinTable(DialogActiveLuckyTable dialog) {
        dialogLucky = dialog;
        this.activeData = dialog.getActiveData();
        setTransform(false);
        EUIHelper.buildPageTo("pages/actives/lucky_table/BoxSpinTable.json", this, true, null);

        tableBack = ((Image) findActor("tableBack"));
        centerBox = ((Group) findActor("centerBox"));
        tablePic = ((Image) findActor("tablePic"));
        lbTitle = ((VLabel) findActor("lbTitle"));
        arrowL = ((Image) findActor("arrowL"));
        arrowR = ((Image) findActor("arrowR"));
        Actor rewardProgressUi = (Actor) findActor("rewardProgressBoxUI");
        Actor btnSpinUi = (Actor) findActor("btnSpinUI");
        Actor btnSpinMultUi = (Actor) findActor("btnSpinMultUI");
        Actor multNumShowBoxUi = (Actor) findActor("multNumShowBoxUI");
        Actor tokenBoxUi = (Actor) findActor("tokenBoxUI");

        multNumShowBoxUi.remove();

        // Every reel sits in a ScrollPane sized exactly to its 160 by 280 box.
        for (int i = 0; i < 3; i++) {
            Group scrollBox = createScrollBox(i);
            LuckyTableScrollBox luckyScroll = new LuckyTableScrollBox();
            luckyScrolls[i] = luckyScroll;
            luckyScroll.setSize(scrollBox.getWidth(), scrollBox.getHeight());
            luckyScroll.updatePos();
            ScrollPane scrollPane = new ScrollPane(luckyScroll);
            scrollPane.setSize(luckyScroll.getWidth(), luckyScroll.getHeight());
            scrollBox.addActor(scrollPane);
            scrollBoxs[i] = scrollBox;
        }
        progressBox = new LuckyTableProgressBox(activeData);
        addActor(progressBox);
        ActorUtils.centerIn(progressBox, rewardProgressUi);
        rewardProgressUi.remove();

        btnMult = new LuckyTableSpinMultBtn();
        addActor(btnMult);
        ActorUtils.centerIn(btnMult, btnSpinMultUi);
        btnSpinMultUi.remove();

        btnSpin = new LuckyTableSpinBtn();
        addActor(btnSpin);
        ActorUtils.centerIn(btnSpin, btnSpinUi);
        btnSpinUi.remove();
        // Changing the multiplier updates the cost shown on the spin button.
        btnMult.multChangedCall = new CallBackObj<Integer>() {
            @Override
            public void call(Integer value) {
                btnSpin.setCostShow(value);
            }
        };
        UiUtils.bindClick(btnSpin, new BtnClick() {
            @Override
            public void clicked(Actor actor) {
                spin();
            }
        });

        tokenBox = new LuckyTableTokenBox(activeData);
        addActor(tokenBox);
        ActorUtils.centerIn(tokenBox, tokenBoxUi);
        tokenBoxUi.remove();

        //时间
        final ActiveTimeBox timeBox = new ActiveTimeBox();
        addActor(timeBox);
        // Top-left corner, clear of the title and of the buttons along the bottom.
        timeBox.setY(getHeight() - timeBox.getHeight());
        // Ticks every second until the server time reaches the activity end, then shows the end
        // text and sets isLoopDone.
        timeBox.lbTime.addAction(new TimeLoopAction(1) {
            @Override
            public void loopCall() {
                long current = UiUtils.getServerTime();
                if (current < activeData.getActiveEndTime()) {
                    timeBox.lbTime.setText(UiUtils.formatHms(activeData.getActiveEndTime() - current));
                } else {
                    timeBox.lbTime.setText(R.strings.end);
                    isLoopDone = true;
                }
            }
        });
        updateUI();
    }

    // Called when the last scroll finishes rolling
    public static void dispatchRollEnd(LuckyTableSpinTable table, int mult) {
        table.onSpinEnd(mult);
    }

    /**
     * The box is 160 by 280, centered in the table and raised 22; row 0 moves 170 left, row 2
     * moves 170 right and row 1 stays in the middle. It is inserted just after tableBack, so it
     * draws above the background.
     */
    private Group createScrollBox(int row) {
        Group group = ActorUtils.newGroup();
        group.setSize(160, 280);
        ActorUtils.centerIn(group, this);
        group.moveBy(0, 22);
        addActorAfter(tableBack, group);
        if (row == 0) {
            group.moveBy(-170, 0);
        } else if (row == 2) {
            group.moveBy(170, 0);
        }
        return group;
    }

    private void onSpinEnd(int finalMult) {
        rollEnd(finalMult);
    }

    /**
     * When all three elements match, each reel plays its hint and isSpining is cleared only after
     * 0.7 seconds, so no new spin can start during the hint; otherwise the dialog is told at once.
     */
    private void rollEnd(final int finalMult) {
        LuckyElemType type1 = luckyScrolls[0].getCurrElem();
        LuckyElemType type2 = luckyScrolls[1].getCurrElem();
        LuckyElemType type3 = luckyScrolls[2].getCurrElem();
        final LuckyElemType[] elems = new LuckyElemType[]{type1, type2, type3};
        if (type1 == type2 && type1 == type3) {
            luckyScrolls[0].hintLuckySpin();
            luckyScrolls[1].hintLuckySpin();
            luckyScrolls[2].hintLuckySpin();
            addAction(Actions.delay(0.7f, new CallAction() {
                @Override
                public void call() {
                    isSpining = false;
                    dialogLucky.rollEnd(elems, finalMult);
                }
            }));
        } else {
            isSpining = false;
            dialogLucky.rollEnd(elems, finalMult);
        }
    }

    /**
     * A bar target of 0 hides the progress box. In debug builds it also adds a button that grants
     * 10 tokens per click.
     */
    private void updateUI() {
        int bar_current = activeData.getBarCurrent();
        int bar_target = activeData.getBarMax();
        progressBox.updateBar(bar_current, bar_target);
        progressBox.setRewardData(activeData.getCurrentCountReward());
        if (bar_target == 0) {
            progressBox.setVisible(false);
        }
        //test
        if (CooYoGame.is_debug) {
            ActorPanel ticketBtn = UiHelper.createButton(250,
                    "[Token]");
            ticketBtn.setClick(new CallBackObj<Actor>() {
                @Override
                public void call(Actor ui) {
                    activeData.getSdTokens().add(10).flush();
                }
            });
            addActor(ticketBtn);
            ticketBtn.setPosition(getWidth() + 120, getHeight() - 140f, Align.topRight);
            Logger2.log("活动配置 老虎机", new Object[]{"DEBUG ON"}, 0);
        }
    }

    /**
     * Returns the centre of the progress icon in stage root coordinates, or in the icon's own
     * coordinates if it is not on a stage.
     */
    public Vector2 meatIconPos() {
        Actor targetItem = progressBox.getIcon();
        Vector2 pos = new Vector2(progressBox.getIcon().getWidth() / 2, progressBox.getIcon().getHeight() / 2);
        if (targetItem.getStage() != null) {
            targetItem.localToAscendantCoordinates(targetItem.getStage().getRoot(), pos);
            return pos;
        }
        return pos;
    }

    //老虎机胜利飞行奖励
    public void showSpinGet(String itemPic, int itemNum, int getNum, int boxIndex, Vector2 animTargetPos, final CallBack endRun) {
        // offset reuses the shared UiUtils.tmpVec and holds the centre of the chosen scroll box in
        // stage root coordinates.
        Vector2 offset = UiUtils.tmpVec;
        offset.x = scrollBoxs[boxIndex].getWidth() / 2;
        offset.y = scrollBoxs[boxIndex].getHeight() / 2;

        Group scrollBox = scrollBoxs[boxIndex];
        //转换坐标系
        if (scrollBox.getStage() != null) {
            scrollBox.localToAscendantCoordinates(scrollBox.getStage().getRoot(), offset);
        }
        // Item i waits 0.05*i seconds, grows over 0.2, holds 0.4, flies 0.2 to the target and
        // shrinks over 0.1; with 3 items the last one finishes at 1.0 second.
        for (int i = 0; i < itemNum; i++) {
            final Actor item = UIUtils.getImage(itemPic);
            dialogLucky.addActor(item);
            item.setTouchable(Touchable.disabled);
            if (item.getWidth() > 90) {
                UiUtils.fitHeight(item, 90, false);
            }
            item.setPosition(offset.x + RandomUtil.rand(-20, 20), offset.y + RandomUtil.rand(-20, 20), Align.center);
            item.setOrigin(Align.center);
            item.setScale(0);
            ParallelAction anim = Actions.sequence(
                    Actions.delay(0.05f * i),
                    Actions.scaleTo(1, 1, 0.2f, Interpolation.pow2Out),
                    Actions.delay(0.4f),
                    Actions.moveToAligned(animTargetPos.x, animTargetPos.y, Align.center, 0.2f, Interpolation.pow2In),
                    Actions.scaleTo(0, 0, 0.1f));
            // Only the last item runs endRun, before its removal, because its delay is the
            // longest; when itemNum is 0, endRun is never called.
            if (endRun != null && i == itemNum - 1) {
                anim.addAction(new CallAction() {
                    @Override
                    public void call() {
                        endRun.call();
                    }
                });
            }
            anim.addAction(Actions.removeActor());
            item.addAction(anim);
        }
        // The label starts fully transparent, 40 right and 40 below the box centre, fades in at
        // 0.2 seconds, stays 0.7 and is removed after fading out.
        Actor labelGet = LabelFactory.createLabel(StringUtil.withSign(getNum, "+"), 42, Color.GREEN, Color.BLACK, Align.top);
        labelGet.getColor().a = 0;
        dialogLucky.addActor(labelGet);
        labelGet.setPosition(offset.x, offset.y, Align.center);
        labelGet.moveBy(40, -40);
        labelGet.addAction(Actions.sequence(
                Actions.delay(0.2f),
                Actions.fadeIn(0.1f),
                Actions.delay(0.7f),
                Actions.fadeOut(0.1f),
                Actions.removeActor()));
    }

    /**
     * For example, with 5 tokens and multiplier 3, tokens drop to 2 and the spin starts; with
     * multiplier 6 only the message is shown.
     */
    public void spin() {
        if (isSpining)
            return;
        int mult = btnMult.getMult();
        if (activeData.getTokens() < mult) {
            UiUtils.showMessage(R.strings.passLevelToGetMoreLuckyTokens);
            return;
        }
        isSpining = true;
        //消耗
        activeData.getSdTokens().set(activeData.getTokens() - mult).flush();
        activeData.getSdTurnTimes().add(1).flush();

        int forceElemIndex0 = -1;
        int forceElemIndex1 = -1;
        int forceElemIndex2 = -1;
        IntPref turnTimes = activeData.getSdTurnTimes();
        // The counter has already been increased, so this branch runs once it exceeds 2 and then
        // resets it to 0. On a draw of at least 500, reels 0 and 1 are forced to one random
        // element, and a further draw of at least 200 forces reel 2 as well, giving three of a
        // kind.
        if (turnTimes.get(turnTimes.defaultValue) > 2) {
            if (RandomUtil.randInt(1000) >= 500) {
                forceElemIndex1 = RandomUtil.randInt(LuckyElemType.values().length);
                forceElemIndex0 = forceElemIndex1;
                if (RandomUtil.randInt(1000) >= 200) {
                    forceElemIndex2 = forceElemIndex1;
                }
            }
            activeData.getSdTurnTimes().set(0);
        }

        luckyScrolls[0].roll(4, forceElemIndex0, null);
        luckyScrolls[1].roll(8, forceElemIndex1, null);
        // Only the third reel carries the end action, built with this table and the multiplier.
        luckyScrolls[2].roll(12, forceElemIndex2, new LuckyTableAction(this, mult, 1));
        arrowL.addAction(Actions.repeat(5, Actions.sequence(Actions.rotateBy(-60, 0.05f), Actions.rotateBy(60, 0.05f))));
        arrowR.addAction(Actions.repeat(10, Actions.sequence(Actions.rotateBy(60, 0.05f), Actions.rotateBy(-60, 0.05f))));
    }

    public Vector2 tokenIconPos() {
        return tokenBox.getIconPos();
    }

    //活动点数变化
    public void updatePoints() {
        int bar_current = activeData.getBarCurrent();
        int bar_target = activeData.getBarMax();
        progressBox.updateBar(bar_current, bar_target);
        if (bar_target == 0) {
            progressBox.setVisible(false);
        }
        //检查里程碑奖励
        if (bar_current >= bar_target) {
            ChallengeReward rewardConfig = activeData.getCurrentCountReward();
            if (rewardConfig != null) {
                activeData.setClaimed(rewardConfig.rewardId);
                ChallengeReward nextData = activeData.getCurrentCountReward();
                if (nextData != null) {
                    progressBox.setRewardData(nextData);
                }
                updatePoints();
                MailSender.send(getStage(), "ActLuckyTable", "LuckyTable|" + rewardConfig.rewardId, rewardConfig, new CallBackObj<Integer>() {
                    @Override
                    public void call(Integer stayTime) {
                    }
                });
            }
        }
    }
}
