/*
 * Builds an abstract ranking dialog for a timed activity. The init methods lay out a fixed-size
 * panel, an optional banner, the claim, claimed and OK buttons, a rank list and a countdown.
 * Subclasses supply the rank request, the rank name and the reward handling. Showing the dialog
 * runs flushDialog, which removes the actors that depend on state and asks for ranking data.
 * updateShowContent then adds back one button after the activity ends, or the countdown while it
 * runs. isBlockBackKey and isNeedSetEndHinted are shared between these methods and control how
 * closing behaves.
 */
package com.badlogic.gdx.activesapi.ui.dialog;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activepasslevel.data.RankChallengeReward;
import com.badlogic.gdx.activesapi.api.IActiveRankData;
import com.badlogic.gdx.activesapi.api.rank.RankDataSetterRankNameValueReward;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import unnamed.LabelFactory;
import com.badlogic.gdx.actor.VLabel;
import unnamed.ListenerAdapter;
import com.badlogic.gdx.actors.group.rankui.RankSet;
import unnamed.TimeUtil;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import unnamed.UiHelper;
import unnamed.UiUtils;
import unnamed.Utils;
import unnamed.ActorPanel;
import unnamed.ActorUtils;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.utils.Align;

/**
 * Subclasses must call initDialogBox before initBtns and initRankGroup, because those read
 * dialogBox and appendBox. All init calls must come before show(), since flushDialog touches
 * btnClose and rankGroup.
 */
public abstract class ActiveDialogRank extends OnceDialog {
    protected IActiveRankData activeData;

    protected Image bgBox;
    protected Group dialogBox;
    protected Image appendBoxPic;
    protected Image btnClose;
    protected VLabel lbTitle;
    protected Image btnHelper;
    protected VLabel lbInfo;
    protected ActorPanel btnClaime, btnClaimed, btnOk;
    /**
     * Set only by updateShowContent, when the activity has ended and the player's rank has no
     * reward. While it is set, closing the dialog marks the end hint as seen.
     */
    protected boolean isNeedSetEndHinted;

    /**
     * Read by initDialogBox and initRankGroup, so it must be set before they run. A value of 40
     * makes the banner picture 120 high and the rank list 320 high instead of 360.
     */
    protected float appendBoxExtendHeight;
    protected Group appendBox;

    protected RankSet rankGroup;
    protected Group timeGroup;
    protected Group timePartGroup;
    protected VLabel lbTime;
    protected long sendTimeOfRankRequest;

    abstract public String getRankName();

    abstract public void claimFromUpload(Integer multiply, RankChallengeReward reward);

    abstract public void rankRequest();

    abstract public String getUploadRankClaimLog(RankChallengeReward reward);

    /**
     * The back key stays blocked from construction until flushDialog or updateShowContent clears
     * it.
     */
    public ActiveDialogRank(IActiveRankData activeData) {
        isBlockBackKey = true;
        setName("ActiveDialogRank");
        this.activeData = activeData;
    }

    @Override
    public boolean backCall() {
        // Marks the end hint only in the ended-without-reward state, where the OK button is shown.
        // Closing in other states leaves the hint pending.
        if (isNeedSetEndHinted) {
            activeData.setEndHinted();
        }
        return super.backCall();
    }

    public void btnHelperClicked() {
    }

    public void checkRemove(Actor actor) {
        if (actor != null) {
            actor.remove();
        }
    }

    /**
     * Runs on show and again when the countdown first reaches the end. It resets the close
     * controls, clears the state-dependent actors and requests a fresh ranking.
     */
    public void flushDialog() {
        btnClose.setVisible(true);
        isBlockBackKey = false;
        flushDialogRemoves();
        loadRank();
    }

    /**
     * Clearing all four lets updateShowContent add back a single one. checkRemove skips null, so
     * the time part can be missing when initTimeGroup was never called.
     */
    public void flushDialogRemoves() {
        checkRemove(timePartGroup);
        checkRemove(btnClaime);
        checkRemove(btnClaimed);
        checkRemove(btnOk);
    }

    /**
     * Creates the three buttons but does not add them; updateShowContent adds the one that fits
     * the state. Needs dialogBox for its width.
     */
    public void initBtns() {
        btnClaime = UiHelper.createSizedButton(R.strings.claim, 272, 58);
        btnClaimed = UiHelper.createSizedButton(R.strings.claimed, 272, 58);
        btnOk = UiHelper.createSizedButton(R.strings.oKay, 272, 58);

        btnClaime.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor actor) {
                rewardRank();
            }
        });
        btnClaimed.setTouchable(Touchable.disabled);
        btnOk.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor actor) {
                backCall();
            }
        });

        // All three buttons share one centre, 65 above the bottom. With the 820-wide box that
        // centre is x 410, so swapping buttons never shifts the layout.
        btnClaime.setPosition(dialogBox.getWidth() / 2f, 65, Align.center);
        ActorUtils.centerOn(btnClaimed, btnClaime);
        ActorUtils.centerOn(btnOk, btnClaime);
    }

    public void initDialogBox(String title) {
        dialogBox = ActorUtils.newGroup();
        // Fixed 820 by 710 panel anchored by its bottom centre. Every later offset in the init
        // methods is measured inside this box.
        dialogBox.setSize(820, 710);
        addActor(dialogBox);
        dialogBox.setPosition(getWidth() / 2f, 0, Align.bottom);
        Actor decorationBg = UIUtils.getImage("images/ui/mainrank/rank-ty-zhuangshidi.png");
        // stretched to the inherited dialog background's width
        decorationBg.setWidth(dialogBg.getWidth());
        dialogBox.addActor(decorationBg);
        decorationBg.setPosition(dialogBox.getWidth() / 2, 0, Align.bottom);

        Actor decorationA = UIUtils.getImage("images/ui/c/ty-dibuzhuangshi1.png");
        dialogBox.addActor(decorationA);
        decorationA.setPosition(-40, 110);
        decorationA.setTouchable(Touchable.disabled);
        // Flipped horizontally so the left ornament mirrors decorationB on the right edge.
        decorationA.setScaleX(-1);
        Actor decorationB = UIUtils.getImage("images/ui/c/ty-dibuzhuangshi1.png");
        dialogBox.addActor(decorationB);
        decorationB.setPosition(dialogBox.getWidth() + 40, 110, Align.bottomRight);
        decorationB.setTouchable(Touchable.disabled);

        bgBox = UIUtils.getImage("images/ui/mainrank/rank-ty-zhudiban.png", dialogBox.getWidth(), 662, 184, 176, 0, 0);
        dialogBox.addActor(bgBox);
        bgBox.setPosition(dialogBox.getWidth() / 2, 0, Align.bottom);

        appendBox = ActorUtils.newGroup();
        appendBoxPic = UIUtils.getImage("images/ui/mainrank/ty-rank-diaopai-banzi.png", 722, 80f + appendBoxExtendHeight, 21, 21, 25, 25);
        UiUtils.addAndFit(appendBox, appendBoxPic);
        Image diaopaisuo = UIUtils.getImage("images/ui/mainrank/ty-rank-diaopaisuo.png");
        appendBox.addActor(diaopaisuo);
        Utils.setPositionFromTopView(appendBox, 3, diaopaisuo, 50, Align.bottom);
        diaopaisuo = UIUtils.getImage("images/ui/mainrank/ty-rank-diaopaisuo.png");
        appendBox.addActor(diaopaisuo);
        Utils.setPositionFromTopView(appendBox, 3, diaopaisuo, appendBox.getWidth() - 52, Align.bottom);
        dialogBox.addActor(appendBox);
        // The banner's bottom moves down by the extra height while its picture grows by the same
        // amount. With an extra height of 0 it spans 475 to 555.
        appendBox.setPosition(dialogBox.getWidth() / 2, 475 - appendBoxExtendHeight, Align.bottom);
        // Hidden here; initRankGroup decides whether it is shown.
        appendBox.setVisible(false);

        Actor activeNameBg = UIUtils.getImage("images/ui/mainrank/rank-ty-biaotidi.png");
        dialogBox.addActor(activeNameBg);
        activeNameBg.setPosition(dialogBox.getWidth() / 2, dialogBox.getHeight(), Align.top);
        lbTitle = LabelFactory.createLabel(title, 32, UiUtils.newColor(255, 227, 123), UiUtils.newColor(67, 31, 6), Align.center);
        dialogBox.addActor(lbTitle);
        lbTitle.setWidth(400);
        lbTitle.setWrap(true);
        ActorUtils.centerOn(lbTitle, activeNameBg);
        // Wrapped to 400 wide and centred on the title background, then raised 17 so it sits above
        // that background's centre.
        lbTitle.moveBy(0, 17);

        lbInfo = LabelFactory.createLabel("", 22, UiUtils.newColor(218, 202, 141));
        lbInfo.setWidth(676);
        lbInfo.setWrap(true);
        dialogBox.addActor(lbInfo);
        lbInfo.setPosition(dialogBox.getWidth() / 2, 575, Align.center);

        btnClose = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
        dialogBox.addActor(btnClose);
        btnClose.setPosition(dialogBox.getWidth() - 35, 630, Align.center);
        btnClose.addListener(new ListenerAdapter(new CallBackObj<Actor>() {
            @Override
            public void call(Actor actor) {
                ActiveDialogRank.this.backCall();
            }
        }));

        btnHelper = UIUtils.getImage("images/ui/c/ry-help.png");
        dialogBox.addActor(btnHelper);
        btnHelper.setPosition(35, 630, Align.center);
        btnHelper.addListener(new ListenerAdapter(new CallBackObj<Actor>() {
            @Override
            public void call(Actor actor) {
                btnHelperClicked();
            }
        }));
    }

    public void initRankGroup(boolean isInitAppendBox) {
        // The list starts at y 115. With the banner and an extra height of 0 it is 360 high and
        // ends at 475, where the banner begins. Without the banner it is 427 high and reaches 542.
        rankGroup = new RankSet(740, isInitAppendBox ? 360f - appendBoxExtendHeight : 427) {
            @Override
            public Image getRankBoxBg(int rank) {
                return UIUtils.getImage("images/ui/mainrank/ty-rank-shujudi1.png", 694, 69, 12, 12, 0, 0);
            }

            @Override
            public Image getSelfRankBoxBg() {
                return UIUtils.getImage("images/ui/mainrank/ty-rank-shujudi2.png", 715, 69, 23, 23, 0, 0);
            }

            @Override
            public float getRankBoxWidth() {
                return 694;
            }

            @Override
            public float getRankBoxHeight() {
                return 70;
            }

            @Override
            public void updateCheckSelfRank(int rank) {
                // Passes the self rank seen by the list on to the activity data.
                ActiveDialogRank.this.activeData.updateCheckSelfRank(rank);
            }
        };
        rankGroup.debug();
        // Inserted before appendBox in the child order, so the banner is drawn over the list.
        dialogBox.addActorBefore(appendBox, rankGroup);
        rankGroup.setPosition(dialogBox.getWidth() / 2, 115, Align.bottom);
        appendBox.setVisible(isInitAppendBox);

        rankGroup.fontScale = 1;
        rankGroup.offY = 0;
        rankGroup.selfBoxTopMoveOffY = 0;
        rankGroup.selfBoxBottomMoveOffY = 0;
        // Must run after the offsets above are set, because the data setter initialises further
        // fields on the same rankGroup.
        rankGroupDataSet();
    }

    public void initTimeGroup() {
        timeGroup = ActorUtils.newGroup();
        Actor timerBg = UIUtils.getImage("images/ui/mainrank/rank-ty-zhizhu.png");
        timeGroup.addActor(timerBg);
        timeGroup.setSize(timerBg.getWidth(), timerBg.getHeight());

        timePartGroup = ActorUtils.newGroup();
        // timePartGroup holds the icon and the label, and only this part is removed and re-added
        // by the refresh methods. The frame in timeGroup stays.
        timePartGroup.setSize(130, 36);
        timeGroup.addActor(timePartGroup);
        timePartGroup.setPosition(timeGroup.getWidth() / 2, timeGroup.getHeight() - 27, Align.top);

        Actor imgTime = UIUtils.getImage("images/ui/c/ty-daojishi-icon.png");
        UiUtils.fitHeight(imgTime, 34, false);
        timePartGroup.addActor(imgTime);
        imgTime.setPosition(23, timePartGroup.getHeight() / 2, Align.center);

        lbTime = LabelFactory.createLabel("00:00:00", 22, UiUtils.newColor(255, 246, 215));
        ActorUtils.styleLabel(lbTime);
        timePartGroup.addActor(lbTime);
        lbTime.setPosition(timePartGroup.getWidth() / 2 + imgTime.getWidth() / 2, imgTime.getY(Align.center), Align.center);

        // Ticks once a second. isLastTimeShowed makes the end trigger fire only after a running
        // countdown was seen, so opening the dialog after the end does not trigger it. flushDialog
        // then detaches timePartGroup, and with it lbTime, so this action stops being run by the
        // stage and the refresh does not repeat.
        lbTime.addAction(new TimeLoopAction(1f) {
            boolean isLastTimeShowed;

            @Override
            public void loopCall() {
                long currentTime = TimeUtil.now();
                if (activeData.getActiveEndTime() > currentTime) {
                    lbTime.setText(UiUtils.formatHms(activeData.getActiveEndTime() - currentTime));
                    isLastTimeShowed = true;
                } else {
                    lbTime.setText(R.strings.end);
                    if (isLastTimeShowed) {
                        flushDialog();
                    }
                }
            }
        });

        dialogBox.addActor(timeGroup);
        // Placed 32 past the right edge of dialogBox, at x 852, level with its bottom.
        timeGroup.setPosition(dialogBox.getWidth() + 32, 0);
    }

    public void loadRank() {
        // The loading state stays until the subclass's request finishes.
        rankGroup.showLoading();
        rankRequest();
    }

    public void rankGroupDataSet() {
        RankDataSetterRankNameValueReward dataSetter = new RankDataSetterRankNameValueReward(activeData);
        rankGroup.rankDataSetter = dataSetter;
        dataSetter.initRankGroupFields(rankGroup);
    }

    /**
     * If the reward is already claimed, or the rank has no reward, no claim is made. The buttons
     * are simply refreshed, which replaces the claim button with the claimed or OK one.
     */
    public void rewardRank() {
        if (activeData.isClaimedRankReward()) {
            updateShowContent();
            return;
        }
        final RankChallengeReward reward = activeData.getRewardOfRank(activeData.getPlayerRank());
        if (reward == null) {
            updateShowContent();
            return;
        }
        // The first callback receives a reward multiplier when the claim succeeds. The second
        // refreshes the buttons through updateShowContent.
        rankGroup.rankClaim(activeData, getStage(), getRankName(), getUploadRankClaimLog(reward), reward, new CallBackObj<Integer>() {
            @Override
            public void call(Integer multiply) {
                // Claimed state is recorded before the subclass records the reward, so a
                // refresh triggered from there shows the claimed button.
                activeData.setEndHinted();
                activeData.setClaimedRankReward();
                claimFromUpload(multiply, reward);
                activeData.getActiveUploadName();
                activeData.getActiveId();
            }
        }, new CallBack() {
            @Override
            public void call() {
                updateShowContent();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Must follow super.show() so the refresh runs on the dialog that is now shown.
        flushDialog();
    }

    /**
     * Once the activity has ended, three cases apply. If the reward was claimed, the disabled
     * claimed button is shown. If there is no reward, OK is shown and the end hint is marked on
     * close. Otherwise back is blocked and the close icon hidden, so claim is the only way out.
     * End time equal to now counts as ended.
     */
    public void updateShowContent() {
        isBlockBackKey = false;
        btnClose.setVisible(true);
        flushDialogRemoves();
        isNeedSetEndHinted = false;
        long currentTime = TimeUtil.now();
        if (activeData.getActiveEndTime() <= currentTime) {
            if (activeData.isClaimedRankReward()) {
                dialogBox.addActor(btnClaimed);
            } else if (activeData.getRewardOfRank(activeData.getPlayerRank()) == null) {
                isNeedSetEndHinted = true;
                dialogBox.addActor(btnOk);
            } else {
                isBlockBackKey = true;
                btnClose.setVisible(false);
                dialogBox.addActor(btnClaime);
            }
            // Runs in each of the three ended cases, and only when the activity has ended.
            activeData.checkRankMailCreate();
        } else if (timeGroup != null) {
            timeGroup.addActor(timePartGroup);
        }
    }
}
