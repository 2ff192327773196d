/*
 * Runs a seven-day daily check-in dialog whose progress is kept in the temporary preferences. The
 * constructor loads three saved values: the last check-in time, the days claimed in the current
 * seven-day cycle, and a running accumulated count. It resets the cycle or the accumulation where
 * needed, then builds the accumulated-days bar with its tier chests and the seven day cells.
 * Pressing claim runs the current cell's reward(), which saves the new day and plays a particle
 * that flies to the bar end. When the particle arrives, the accumulated count goes up and the
 * chest auto-claim scan starts. The close button becomes visible only at the end of that scan. The
 * static helpers read or rewrite the saved check-in time without needing a dialog instance.
 */
package com.badlogic.gdx.actors.dialog;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.actor.HpBar;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.actor.GParticleActor;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.BuffItemType;
import com.badlogic.gdx.data.ClaimFrom;
import com.badlogic.gdx.data.PayFrom;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.RewardU;
import com.badlogic.gdx.utils.Tester;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;
import com.badlogic.gdx.vip.VipM;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.util.U.centerBy;
import static com.badlogic.gdx.util.U.centerTo;
import static com.badlogic.gdx.util.U.disTouch;
import static com.badlogic.gdx.util.U.groupUntransform;
import static com.badlogic.gdx.util.UIUtils.getImage;
import static com.badlogic.gdx.utils.ParticleU.createPA;
import static com.badlogic.gdx.utils.RDU.Buff;
import static com.badlogic.gdx.utils.RDU.ChallReward;
import static com.badlogic.gdx.utils.RDU.Coin;
import static com.badlogic.gdx.utils.RDU.Item;
import static com.badlogic.gdx.utils.RDU.LifeUnlimtMins;
import static com.badlogic.gdx.utils.RDU.VipMult;
import static com.badlogic.gdx.utils.RDU.WatchADDouble;
import static com.badlogic.gdx.utils.UIC.btnLabel;
import static com.badlogic.gdx.utils.UU.barPercentPart;

public class DayCheckDialog extends OnceDialog {
    private static final String DIALOG_NAME = "DayCheck";
    /**
     * Preference keys: the last check-in timestamp in server milliseconds, the days claimed in the
     * current cycle (0 to 7), and the accumulated check-in count. The claim key is a prefix that
     * gets a tier's day threshold appended, for example the prefix plus "15".
     */
    private static final String SK_LAST_CHECK_TIME = "HlxCITm";
    private static final String SK_CHECK_DAYS = "HCIDs";
    private static final String SK_Accumulate_DAYS = "CKConuous";
    private static final String SK_DAY_AccumulateClaim = "CMDAYCONS_";
    /**
     * 累计签到奖励领取
     */
    private static final ChallengeReward[] DAY_Accumulate = {
            ChallReward(8,
                    LifeUnlimtMins(1 * 60),
                    Item(13, 1),
                    Item(14, 1),
                    VipMult(2)
            ),
            ChallReward(15,
                    LifeUnlimtMins(1 * 60),
                    Buff(BuffItemType.TimeStartBomb, 15),
                    Buff(BuffItemType.TimeStartFrozen, 15),
                    Buff(BuffItemType.GSPSuperBomb, 15),
                    Item(1, 1),
                    Item(2, 1),
                    VipMult(2)
            ),
            ChallReward(22,
                    LifeUnlimtMins(2 * 60),
                    Buff(BuffItemType.TimeStartBomb, 30),
                    Buff(BuffItemType.TimeStartFrozen, 30),
                    Buff(BuffItemType.GSPSuperBomb, 30),
                    Item(1, 1),
                    Item(2, 1),
                    Item(0, 1),
                    VipMult(2)
            ),
            ChallReward(30,
                    LifeUnlimtMins(2 * 60),
                    Buff(BuffItemType.TimeStartBomb, 60),
                    Buff(BuffItemType.TimeStartFrozen, 60),
                    Buff(BuffItemType.GSPSuperBomb, 60),
                    Item(1, 1),
                    Item(2, 1),
                    Item(0, 1),
                    Item(8, 1),
                    VipMult(2)
            )
    };
    /**
     * Holds the tier thresholds 8, 15, 22 and 30 in DAY_Accumulate order, so entry i on the bar
     * always matches chest i and rboxs[i].
     */
    private static final int[] BAR_CALC_AccumulateDays = new int[DAY_Accumulate.length];

    // 进度条分段使用各档累计天数
    static {
        for (int i = 0; i < BAR_CALC_AccumulateDays.length; i++) {
            BAR_CALC_AccumulateDays[i] = DAY_Accumulate[i].rewardId;
        }
    }

    /**
     * Daily rewards are indexed by day minus one. Exactly seven entries are required, because
     * seven cells are built and each one reads dayRewards[dayNumber - 1].
     */
    private static final ChallengeReward[] DEFAULT_REWARD = new ChallengeReward[]{
            ChallReward(1, Item(13, 1), WatchADDouble(), VipMult(2)),
            ChallReward(2, Coin(50), WatchADDouble(), VipMult(2)),
            ChallReward(3, Item(1, 1), WatchADDouble(), VipMult(2)),
            ChallReward(4, Coin(100), WatchADDouble(), VipMult(2)),
            ChallReward(5, Item(2, 1), WatchADDouble(), VipMult(2)),
            ChallReward(6, Item(3, 1), WatchADDouble(), VipMult(2)),
            ChallReward(7,
                    Item(0, 1),
                    Item(8, 1),
                    Buff(BuffItemType.TimeStartBomb, 30),
                    Buff(BuffItemType.TimeStartFrozen, 30),
                    Buff(BuffItemType.GSPSuperBomb, 30),
                    VipMult(2)
            ),
    };
    /**
     * All values are in seconds. The first is the wait before the particle flies and the bar's
     * animation delay. The second is the flight time to the bar end. The third is the wait after a
     * claim and the tail before the particle is removed.
     */
    private static final float TIME_DELAY_EFFECT = 0.2f;
    private static final float TIME_EFFECT_FLY = 0.4f;
    private static final float TIME_EFFECT_DELAY = 0.4f;
    ChallengeReward[] dayRewards;
    DialogBox dialogBox;
    Image barBox;
    RewardTrasureBox[] rboxs;
    private BtnLabel btnClaim;
    private CoinsGroup coinsGroup;
    private Image btnClose;
    private AbstractStage stage;
    /**
     * Index i holds the cell for day i + 1.
     */
    private DayRewardGroup[] dayGroup = new DayRewardGroup[7];
    /**
     * Cell for the next unclaimed day, always dayGroup[checkInDays]; the claim button acts only on
     * it.
     */
    DayRewardGroup currDay;
    private long lastCheckInTime;
    /**
     * Days claimed in this cycle, which is also the index of the next cell to claim.
     */
    private int checkInDays = 0;
    /**
     * Check-ins counted across cycles and compared with the tier thresholds. It is incremented
     * only by the claim effect and reset once the last tier is claimed.
     */
    private int checkAccumulate = 0;
    HpBar barDays;
    private Preferences saveFile;

    public DayCheckDialog(AbstractStage stage) {
        saveFile = MainGame.instance.getTmpPrefs();
        this.stage = stage;
        isBlockBackKey = true;
        setName("DayCheckDialog");
        // dayRewards must be set before any DayRewardGroup is built, since each cell reads its
        // reward from it.
        initDayRewards();

        dialogBox = new DialogBox(795, 530, R.strings.dailybonus);
        dialogBox.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
        addActor(dialogBox);

        btnClose = getImage("images/ui/c/guanbi-anniu.png");
        btnClose.addListener(new ColorChangeBtnListener(new CallBackObj<Actor>() {
            @Override
            public void call(Actor apiMsg) {
                dismiss();
            }
        }));
        // Stays hidden until checkAutoClaimRewardBoxs finishes a pass with nothing left to claim,
        // so this button cannot close the dialog while a chest claim is pending.
        btnClose.setVisible(false);
        btnClose.setPosition(dialogBox.getRight() + 10f, dialogBox.getTop() + 10f, Align.center);
        addActor(btnClose);

        lastCheckInTime = saveFile.getLong(SK_LAST_CHECK_TIME, 0);
        checkInDays = saveFile.getInteger(SK_CHECK_DAYS, 0);
        checkAccumulate = saveFile.getInteger(SK_Accumulate_DAYS, 0);
        long currentTime = ServerTimeMgr.getServerTime();
        LLU.v(DIALOG_NAME, StringUtil.longToDate(lastCheckInTime), ",", StringUtil.longToDate(currentTime));
        // The streak continues only when the last check-in fell on today or yesterday by calendar
        // day and the cycle is not complete. A check-in two days ago gives a 48 h gap and restarts
        // at day 1. A stored 7 means day 7 was claimed and also restarts at day 1. A never-saved
        // time of 0 fails the adjacency test as well.
        if (!isAdjacent(currentTime, lastCheckInTime) || checkInDays >= 7) {
            LLU.v(DIALOG_NAME, "reset check");
            checkInDays = 0;
            saveFile.putInteger(SK_CHECK_DAYS, checkInDays).flush();
        }
        ChallengeReward ar = DAY_Accumulate[DAY_Accumulate.length - 1];//最后一项配置
        // Accumulation restarts only when the final tier (30 days) is both reached and claimed.
        // resetClaimedDayAccumulate does not flush, so the flush on the next write also persists
        // the cleared flags.
        if (checkAccumulate >= ar.rewardId && isClaimedDayAccumulate(ar.rewardId)) {
            checkAccumulate = 0;
            resetClaimedDayAccumulate();
            saveFile.putInteger(SK_Accumulate_DAYS, checkAccumulate).flush();
        }

        // Ratio of full screen height to stage height, used to scale the 30-unit top margin of the
        // coin group.
        float scale2mm = stage.getFullHeight() / stage.getHeight();
        coinsGroup = new CoinsGroup(false, "DayCheckDialog|" + checkInDays, PayFrom.DayCheck(checkInDays));
        coinsGroup.setPosition(-stage.getCutWidth() + 50f, stage.getCutAndHeight() - 30f * scale2mm, Align.topLeft);
        addActor(coinsGroup);

        barBox = getImage("images/ui/daycheck/qiandoa-jindudi.png");
        dialogBox.addActor(barBox);
        barBox.setPosition(dialogBox.getWidth() / 2f, dialogBox.getHeight() - 45, Align.top);
        barDays = new HpBar(TextureMgr.getInstance().getTexture("images/ui/daycheck/qiandao-jindutiao.png"), HpBar.BarType.Horizon);
        dialogBox.addActor(barDays);
        U.centerTo(barDays, barBox);
        barDays.moveBy(1, 1);
        barDays.setAnimationDelay(TIME_DELAY_EFFECT);
        barDays.setPercent(barPercentPart(checkAccumulate, BAR_CALC_AccumulateDays), true);

        //累计奖励宝箱
        rboxs = new RewardTrasureBox[DAY_Accumulate.length];
        // The bar is split into equal slots, one per tier, and chest i has its left edge at the
        // end of slot i. For example, with four tiers and a 400-wide bar, perSize is 100 and the
        // chests start at x = 100, 200, 300 and 400.
        float perSize = barDays.getWidth() / BAR_CALC_AccumulateDays.length;
        for (int i = 0; i < DAY_Accumulate.length; i++) {
            // Maps the four tiers onto chest images 3 to 6 of the seven-image set.
            int treasureIdx = (7 - DAY_Accumulate.length) + i;
            ChallengeReward r = DAY_Accumulate[i];
            // Claimed tiers get no chest and leave rboxs[i] null; checkAutoClaimRewardBoxs skips
            // those slots.
            if (isClaimedDayAccumulate(r.rewardId)) continue;
            RewardTrasureBox box = new RewardTrasureBox(r, RewardBoxImages.getChestPic(treasureIdx), RewardBoxImages.getChestPicPair(treasureIdx), false);
            rboxs[i] = box;
            box.resize(64, 54);
            dialogBox.addActor(box);
            box.setPosition(perSize * i + perSize, barBox.getY(Align.center) + 5f, Align.left);

            // A reached tier is claimable at once. For example, tier 15 with 12 accumulated days
            // stays locked and shows 3 remaining days.
            if (checkAccumulate >= r.rewardId) {
                box.setClaimValid();
            } else {
                box.setClaimInvalid(StringUtil.format(R.strings.claimRemainXDay, (r.rewardId - checkAccumulate)));
            }

            // Badge showing the tier's day threshold, layered inside the chest; the badge and its
            // label have touch disabled with disTouch.
            Actor img = getImage("images/ui/daycheck/qiandao-tianshudi.png");
            box.addActor(img);
            disTouch(img);
            img.setPosition(0, 0);
            VLabel label = LBUtils.getBoldVLabel("" + r.rewardId, Align.center, 0.4f, Color.WHITE);
            label.setStroke(Color.BLACK, 1f);
            box.addActor(label);
            disTouch(label);
            centerTo(label, img);
        }
        Actor checkbg = getImage("images/ui/c/di.png", 735, 400, 24, 24, 24, 24);
        checkbg.setPosition(getWidth() / 2f, dialogBox.getTop() - (30 + 65), Align.top);
        addActor(checkbg);
        float fixWidth = 15;
        float startX = checkbg.getX() + fixWidth;
        // Cells are created first and positioned in a second pass, because each position depends
        // on the size and right edge of earlier cells.
        for (int i = 0; i < 7; i++) {
            int day = i + 1;
            dayGroup[i] = initGiftGroup(day);
            addActor(dayGroup[i]);
        }
        float fixHeight = 5;
        float startY = checkbg.getY(Align.center);
        float dayX, dayY;
        // Days 1 to 3 sit 5 units above the background's centre line and days 4 to 6 sit 5 units
        // below it, each 10 units right of the previous cell. Day 7 goes right of day 3 with its
        // top aligned to day 3, so its taller cell spans both rows.
        for (int i = 0; i < 7; i++) {
            dayX = startX;
            dayY = startY + fixHeight;
            if (i > 2) {
                dayY = startY - fixHeight - dayGroup[i].getHeight();
            }

            if (i == 0 || i == 3) {
                dayX = startX;
            } else if (i == 6) {
                dayX = dayGroup[2].getRight() + 10;
                dayY = dayGroup[2].getTop() - dayGroup[i].getHeight();
            } else {
                dayX = dayGroup[i - 1].getRight() + 10;
            }
            dayGroup[i].setPosition(dayX, dayY);
        }
        // After the reset above, checkInDays is at most 6, so the index stays inside the seven
        // cells and equals the day to claim minus one.
        currDay = dayGroup[checkInDays];
        currDay.todayHighlight.setVisible(true);

        //===领取按钮===
        btnClaim = btnLabel(R.strings.claim);
        addActor(btnClaim);
        btnClaim.setPosition(getWidth() / 2f - 25, dialogBox.getY() + 25, Align.top);
        btnClaim.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor apiMsg) {
                currDay.reward();
            }
        });
        btnClaim.setX(getWidth() / 2f, Align.center);

        // Test-only button that rewinds today's claim. Its action enables touch only while the
        // close button is visible, and returning false keeps that check running every frame.
        if (CooYoGame.is_debug || Tester.isTesterOn) {
            BtnLabel clear = UIC.btnLabel(220, "[清除当日领取状态]");
            dialogBox.addActor(clear);
            clear.setPosition(-10, 0, Align.bottomRight);
            clear.setClick(new CallBackObj<Actor>() {
                @Override
                public void call(Actor apiMsg) {
                    clearTodayClaim();
                }
            });
            clear.addAction(new Action() {
                @Override
                public boolean act(float delta) {
                    if (btnClose.isVisible()) {
                        U.enTouch(clear);
                    } else {
                        disTouch(clear);
                    }
                    return false;
                }
            });
        }

    }

    /**
     * A new check-in is never allowed while server time is not okay, and always allowed when no
     * time was saved. Otherwise it is allowed only when the first ten characters of longToDate for
     * now and for the last check-in differ, the same date part isAdjacent uses.
     */
    public static boolean canCheckIn() {
        if (!ServerTimeMgr.isServerTimeOkay()) {//服务器时间不正常,不允许签到
            return false;
        }
        Preferences pres = MainGame.instance.getTmpPrefs();
        long last = pres.getLong(SK_LAST_CHECK_TIME, 0);
        if (last == 0) {
            return true;
        }
        long now = ServerTimeMgr.getServerTime();
        return !StringUtil.longToDate(now).substring(0, 10).equals(StringUtil.longToDate(last).substring(0, 10));
    }

    /**
     * 重置每日签到时间
     */
    public static void setDaycheckTime() {
        // Stamping the current server time makes canCheckIn return false until that date part
        // changes.
        MainGame.instance.getTmpPrefs().putLong(SK_LAST_CHECK_TIME, ServerTimeMgr.getServerTime()).flush();
    }

    /**
     * Back-dates the last check-in by one day, so canCheckIn returns true again while isAdjacent
     * still counts the streak as unbroken. The saved cycle day count is left unchanged.
     */
    public static void clearTodayClaim() {
        Preferences pres = MainGame.instance.getTmpPrefs();
        pres.putLong(SK_LAST_CHECK_TIME, ServerTimeMgr.getServerTime() - TimeUnit.DAYS.toMillis(1)).flush();
    }

    private void initDayRewards() {
        dayRewards = DEFAULT_REWARD;
    }

    private DayRewardGroup initGiftGroup(int day) {
        return new DayRewardGroup(day);
    }

    /**
     * Compares calendar days: both times are cut to midnight by rebuilding the date string. So
     * 23:59 and 00:01 of the next day give exactly 24 h and count as adjacent, and two times on
     * the same day give 0.
     */
    private boolean isAdjacent(long time1, long time2) {
        String date1 = StringUtil.longToDate(time1).substring(0, 10) + " 00:00:00";
        String date2 = StringUtil.longToDate(time2).substring(0, 10) + " 00:00:00";
        long diff = Math.abs(StringUtil.dateToLong(date1) - StringUtil.dateToLong(date2));
        return diff <= 24 * 60 * 60 * 1000;
    }

    /**
     * A day is already claimed when its number is at most checkInDays; with checkInDays 3, days 1
     * to 3 show the claimed overlay.
     */
    private boolean isOpen(int index) {
        return this.checkInDays >= index;
    }

    /**
     * Claim flags are keyed by tier threshold, not tier index, so tier 22 uses the prefix plus
     * "22".
     */
    private boolean isClaimedDayAccumulate(int days) {
        return saveFile.getBoolean(SK_DAY_AccumulateClaim + days, false);
    }

    private void setClaimedDayAccumulate(int days, boolean claimed) {
        saveFile.putBoolean(SK_DAY_AccumulateClaim + days, claimed).flush();
    }

    /**
     * Clears every tier flag without flushing; the caller must flush afterwards.
     */
    private void resetClaimedDayAccumulate() {
        for (ChallengeReward r : DAY_Accumulate) {
            saveFile.putBoolean(SK_DAY_AccumulateClaim + r.rewardId, false);
        }
    }

    public void checkAutoClaimDelay() {
        UU.fixDelayCall(stage, 0.3f, new CallAction() {
            @Override
            public void call() {
                checkAutoClaimRewardBoxs();
            }
        });
    }

    /**
     * Claims reached chests one at a time. The first chest that is reached but unclaimed is
     * claimed and the scan returns; the second callback then runs the scan again for the next one.
     * Chests not yet reached get their tap text refreshed. The close button is shown only when a
     * full pass finds nothing left to claim.
     */
    protected void checkAutoClaimRewardBoxs() {
        for (int i = 0; i < rboxs.length; i++) {
            RewardTrasureBox bx = rboxs[i];
            if (bx == null) continue;
            ChallengeReward r = bx.getRewardData();
            if (r.rewardId <= checkAccumulate && !isClaimedDayAccumulate(r.rewardId)) {
                rboxs[i].claim("DailyCheck", "DayAccumulate" + "|" + r.rewardId + "|" + checkAccumulate, new CallBackObj<Integer>() {
                    @Override
                    public void call(Integer apiMsg) {
                        // The saved flag makes the next scan skip this chest. The Integer from the
                        // claim goes both to multReward and to the report.
                        setClaimedDayAccumulate(r.rewardId, true);
                        if (VipM.isVIP()) {
                            ClaimFrom.dailyCheckVIPAccumulate(checkAccumulate, apiMsg.intValue(), r.multReward(apiMsg.intValue()));
                        } else {
                            ClaimFrom.dailyCheckAccumulate(checkAccumulate, apiMsg.intValue(), r.multReward(apiMsg.intValue()));
                        }
                    }
                }, new CallBack() {
                    @Override
                    public void call() {
                        checkAutoClaimRewardBoxs();
                    }
                });
                return;
            } else if (r.rewardId > checkAccumulate) {
                rboxs[i].boxRemoveTouchShowContent(true);
                rboxs[i].boxAppendTouchShowContent(StringUtil.format(R.strings.claimRemainXDay, (r.rewardId - checkAccumulate)));
            }
        }
        btnClose.setVisible(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        ThinkingdataHelper.dialogHide(DIALOG_NAME);
    }

    @Override
    public void show() {
        super.show();
        // Reports the show with the cycle and accumulated counts joined as "days_accumulated", for
        // example "3_10".
        ThinkingdataHelper.dialogShow(DIALOG_NAME, checkInDays + "_" + checkAccumulate, true);
    }

    /**
     * One day's cell: background, pulsing today highlight, day tab label, reward icons with
     * counts, and a darkening overlay with a check mark for claimed days. The cell itself takes no
     * touch; claims go through the dialog's claim button.
     */
    class DayRewardGroup extends Group {
        int dayNumber;
        ChallengeReward dayReward;

        Group[] rewardGroups;
        Actor[] rewardPics;

        Image dayBg;
        Image todayHighlight;
        VLabel dayLabel;
        Image claimedOverlay;
        Image checkMark;

        /**
         * Gives ParticleStartAction, a class outside the dialog, access to the enclosing dialog's
         * progress bar.
         */
        final DayCheckDialog getDialog() {
            return DayCheckDialog.this;
        }

        public DayRewardGroup(int dayNumber) {
            this.dayNumber = dayNumber;
            setTouchable(Touchable.disabled);
            setTransform(false);

            dayReward = dayRewards[dayNumber - 1];

            rewardGroups = new Group[dayReward.rewards.size];
            rewardPics = new Actor[dayReward.rewards.size];

            // Day 7 uses the larger artwork; its tab is 60 units high instead of 50.
            if (dayNumber == 7) {
                dayBg = getImage("images/ui/daycheck/day-di2.png");
                todayHighlight = getImage("images/ui/daycheck/dangtian2.png");
            } else {
                dayBg = getImage("images/ui/daycheck/day-di.png");
                todayHighlight = getImage("images/ui/daycheck/dangtian.png");
            }
            addActor(dayBg);
            setSize(dayBg.getWidth(), dayBg.getHeight());
            addActor(todayHighlight);
            centerBy(todayHighlight, this);
            todayHighlight.setVisible(false);
            // Fades out and back in every two seconds without end; it is made visible only on the
            // current cell.
            todayHighlight.addAction(forever(sequence(fadeOut(1f), fadeIn(1f))));


            int dayTabHeight = 50;
            if (dayNumber == 7) {
                dayTabHeight = 60;
            }
            dayLabel = LBUtils.getBoldVLabel(String.format(R.strings.daycheckday, dayNumber), Align.center, 0.6f, UU.color(0xE6, 0xB6, 0x3B));
            dayLabel.setStroke(UU.color(0x10, 0x0C, 0x07), 1f);

            dayLabel.fillSizeX(100);
            dayLabel.setPosition(getWidth() / 2f, getHeight() - dayTabHeight / 2, Align.center);
            addActor(dayLabel);

            buildRewardItems();

            // Height of the cell below the day tab; rewards and the check mark are centred in this
            // area.
            float tabBottomHeight = dayBg.getHeight() - dayTabHeight;
            // Day 7 places the first five reward groups. Two sit around the centre at y = 235 with
            // a 12-unit gap, and three form a row at y = 70: the middle one centred and the others
            // 10 units to each side. Other days position only the first group, in the middle of
            // the area under the tab.
            if (dayNumber == 7) {
                float pad = 6f;
                float y = 235;
                rewardGroups[0].setPosition(getWidth() / 2f - pad, y, Align.right);
                rewardGroups[1].setPosition(getWidth() / 2f + pad, y, Align.left);

                rewardGroups[3].setPosition(getWidth() / 2f, 70, Align.center);
                rewardGroups[2].setPosition(rewardGroups[3].getX() - 10, 70, Align.right);
                rewardGroups[4].setPosition(rewardGroups[3].getRight() + 10, 70, Align.left);
            } else {
                rewardGroups[0].setPosition(getWidth() / 2f, tabBottomHeight / 2 + 3, Align.center);
            }
            //=== claimed ===
            claimedOverlay = new Image(dayBg.getDrawable());
            claimedOverlay.setColor(Color.BLACK);
            claimedOverlay.getColor().a = 0.6f;
            addActor(claimedOverlay);
            checkMark = getImage("images/ui/ty-duihao.png");
            checkMark.setPosition(getWidth() / 2f, tabBottomHeight / 2, Align.center);
            addActor(checkMark);

            // Cells for days already claimed in this cycle start in the claimed state.
            boolean isOpen = isOpen(dayNumber);
            claimedOverlay.setVisible(isOpen);
            checkMark.setVisible(isOpen);
        }

        private void buildRewardItems() {
            // Each reward gets a 60x60 untransformed group with a 60-square icon, except day 7's
            // second reward, which uses 80. Rewards where isBuffTimeNeedAddTimeSign is true get no
            // count label. Other labels hang off the bottom-right corner: 23 units right and 12
            // below on days 1 to 6, flush right and 2 below on day 7.
            for (int fixedRewardSize, i = 0; i < rewardGroups.length; i++) {
                final Group g = groupUntransform();
                g.setSize(60, 60);
                rewardGroups[i] = g;
                addActor(g);

                RewardData r = dayReward.rewards.get(i);
                fixedRewardSize = dayNumber == 7 && i == 1 ? 80 : 60;
                Actor a = rewardPics[i] = r.getPicCount(fixedRewardSize, fixedRewardSize);
                g.addActor(a);
                centerBy(a, g);
                if (r.isBuffTimeNeedAddTimeSign()) continue;
                int count = 23;
                int timeY = -12;
                if (dayNumber == 7) {
                    count = 0;
                    timeY = -2;
                }
                VLabel vl = LBUtils.getBoldVLabel(r.getCountStr(), Align.bottomRight, 0.6f, UU.color(0xFF, 0xEA, 0x92));
                vl.setStroke(UU.color(0x24, 0x1E, 0x0E), 1f);
                g.addActor(vl);
                vl.setPosition(g.getWidth() + count, timeY, Align.bottomRight);
            }
        }

        protected void playClaimEffect() {
            final GParticleActor particle = createPA("particles/yinghuochong-yundong");
            stage.addActor(particle);
            // UU.tmpPos is a shared vector. Its first value is consumed by setPosition before
            // being overwritten with the bar target. moveTo copies x and y when the action is
            // built, so later reuse of the vector does not shift the target.
            final Vector2 tmpPos = UU.tmpPos;
            tmpPos.set(getWidth() / 2f, getHeight() / 2f - 30);//当天格子位置
            //相对坐标和舞台坐标
            localToAscendantCoordinates(stage.getRoot(), tmpPos);
            particle.setPosition(tmpPos.x, tmpPos.y);
            tmpPos.set(barDays.getWidth() * barDays.getPercent(), barDays.getHeight() / 2f);
            barDays.localToAscendantCoordinates(stage.getRoot(), tmpPos);
            // Timing: start, wait 0.2 s, fly 0.4 s, wait 0.1 s, start following the bar, wait 0.2
            // s, then count the day. The emitter stops 0.8 s later and the actor is removed 0.4 s
            // after that.
            particle.addAction(sequence(
                    new CallAction() {
                        @Override
                        public void call() {
                            particle.start();
                        }
                    },
                    delay(TIME_DELAY_EFFECT),
                    moveTo(tmpPos.x, tmpPos.y, TIME_EFFECT_FLY),
                    delay(0.1f),
                    new ParticleStartAction(DayRewardGroup.this, particle),
                    delay(0.2f),
                    new CallAction() {
                        @Override
                        public void call() {
                            // The accumulated count grows only here, once the particle reaches the
                            // bar. The bar then animates to the new value and the chest scan runs,
                            // which is what finally reveals the close button.
                            checkAccumulate++;
                            saveFile.putInteger(SK_Accumulate_DAYS, checkAccumulate).flush();
                            barDays.setPercent(barPercentPart(checkAccumulate, BAR_CALC_AccumulateDays), false);
                            checkAutoClaimDelay();
                        }
                    },
                    delay(0.8f),
                    new CallAction() {
                        @Override
                        public void call() {
                            particle.stopAddParticle();
                        }
                    },
                    delay(TIME_EFFECT_DELAY),
                    Actions.removeActor()
            ));
        }

        public void reward() {
            long lastRewardTime = MainGame.instance.getTmpPrefs().getLong(SK_LAST_CHECK_TIME, 0);
            // Claims this day's reward with a log tag of day number, reward, current time and
            // previous check-in time; nothing changes until the success callback runs.
            RewardU.claim(stage, DIALOG_NAME, "daycheck"
                            + "|" + dayNumber
                            + "|" + dayRewards[dayNumber - 1]
                            + "|" + UU.timeFormat(ServerTimeMgr.getServerTime())
                            + "|" + UU.timeFormat(lastRewardTime)
                    , dayRewards[dayNumber - 1],
                    new CallBackObj<Integer>() {
                        @Override
                        public void call(Integer apiMsg) {
                            // The cell switches to claimed, with the overlay fading from 0 to 0.6
                            // alpha over 0.2 s, and the claim button stops taking touch.
                            todayHighlight.setVisible(false);
                            claimedOverlay.setVisible(true);
                            claimedOverlay.getColor().a = 0f;
                            claimedOverlay.addAction(alpha(0.6f, 0.2f));
                            checkMark.setVisible(true);
                            disTouch(btnClaim);
                            Map<String, String> eventMap = new HashMap<>();
                            eventMap.put("day", "day" + dayNumber);
                            // Saving dayNumber as the cycle count moves the highlight to the next
                            // cell on the next opening. After day 7, the stored 7 makes the
                            // constructor restart at day 1. The single flush writes both values.
                            saveFile.putLong(SK_LAST_CHECK_TIME, ServerTimeMgr.getServerTime());
                            saveFile.putInteger(SK_CHECK_DAYS, dayNumber).flush();
                            if (VipM.isVIP()) {
                                ClaimFrom.dailyCheckVIP(dayNumber, apiMsg, getDialog().dayRewards[dayNumber - 1].multReward(apiMsg));
                            } else {
                                ClaimFrom.dailyCheck(dayNumber, apiMsg, getDialog().dayRewards[dayNumber - 1].multReward(apiMsg));
                            }
                            // The flight effect starts 0.4 s after the claim feedback.
                            addAction(delay(TIME_EFFECT_DELAY, new CallAction() {
                                @Override
                                public void call() {
                                    playClaimEffect();
                                }
                            }));
                        }
                    });
        }
    }

}
