/*
 * Builds one non-interactive tile for a given day of a RewardDialog from that day's RewardConfig.
 * The tile has a background, a hidden pulsing highlight, a day title, one cell per reward with its
 * picture and count, and on top a dark mask and a check mark. Day 7 gets larger art, a taller
 * title area and a fixed five-cell layout, while other days position only the first cell. The mask
 * and check mark show for every day up to dialog.currentDay, which is read once here.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class DayRewardCell extends ActorGroup {
    public final RewardDialog dialog;
    public final int day;
    public final ImageActor dayBg;
    public final ActorGroup[] rewardCells;
    public final Actor[] rewardPics;
    public final RewardConfig dayData;
    public final ImageActor todayBg;
    public final ImageActor mask;
    public final ImageActor checkMark;

    public DayRewardCell(RewardDialog dialog, int day) {
        this.dialog = dialog;
        this.day = day;
        setTouchable(Touchable.disabled);
        setTransform(false);
        // day is 1-based, so day 1 reads days[0].
        this.dayData = dialog.days[day - 1];
        this.rewardCells = new ActorGroup[dayData.rewards.size];
        this.rewardPics = new Actor[dayData.rewards.size];
        if (day == 7) {
            this.dayBg = ImageFactory.createImage("images/ui/daycheck/day-di2.png");
            this.todayBg = ImageFactory.createImage("images/ui/daycheck/dangtian2.png");
        } else {
            this.dayBg = ImageFactory.createImage("images/ui/daycheck/day-di.png");
            this.todayBg = ImageFactory.createImage("images/ui/daycheck/dangtian.png");
        }
        addActor(dayBg);
        // The tile takes the background's size, which centerIn and every later position depend on,
        // so this must come before them.
        setSize(this.dayBg.getWidth(), this.dayBg.getHeight());
        addActor(todayBg);
        ActorUtils.centerIn(todayBg, this);
        todayBg.setVisible(false);
        // The fade loop is attached while todayBg is still hidden, so making it visible is enough
        // for it to pulse on a two-second cycle.
        todayBg.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(1.0f), Actions.fadeIn(1.0f))));
        int daysLabelHeight = day == 7 ? 60 : 50;
        String labelString = String.format(R.strings.daycheckday, day);
        StyledLabel daysLabel = FontLabels.createColoredLabel(0.6f, 1, UiUtils.newColor(230f, 182f, 59f), labelString);
        daysLabel.setBorder(UiUtils.newColor(16f, 12f, 7f), 1.0f);
        daysLabel.setWrapWidth(100);

        // Alignment 1 is centre. Integer division puts the title's centre 25 units below the top,
        // or 30 units below on day 7.
        daysLabel.setPosition(getWidth() / 2f, getHeight() - (daysLabelHeight / 2), 1);
        addActor(daysLabel);

        for (int i = 0; i < dayData.rewards.size; i++) {
            ActorGroup rewardCell = ActorUtils.newGroup();
            rewardCell.setSize(60, 60);
            this.rewardCells[i] = rewardCell;
            addActor(rewardCell);
            RewardData item = dayData.rewards.get(i);
            // Only the second reward of day 7 is drawn at 80; the cell itself stays 60 by 60.
            float rewardCellSizeWH = (day == 7 && i == 1) ? 80 : 60;
            Actor reward = item.getPicCount(rewardCellSizeWH, rewardCellSizeWH);
            rewardPics[i] = reward;
            rewardCell.addActor(reward);
            ActorUtils.centerIn(reward, rewardCell);
            if (!item.isBuffTimeNeedAddTimeSign()) {
                StyledLabel label = FontLabels.createColoredLabel(0.6f, 20, UiUtils.newColor(255f, 234f, 146f), item.getCountStr());
                label.setBorder(UiUtils.newColor(36f, 30f, 14f), 1.0f);
                rewardCell.addActor(label);
                if (day == 7) {
                    // Alignment 20 is bottom-right in libGDX Align, which pins the count's corner
                    // at the cell's right edge, or 23 units beyond it on the other days.
                    label.setPosition(rewardCell.getWidth(), -2, 20);
                } else {
                    label.setPosition(rewardCell.getWidth() + 23, -12, 20);
                }
            }
        }

        // iconY is the height left below the title area; the first cell and the check mark are
        // centred in it, with the cell 3 units higher.
        float iconY = this.dayBg.getHeight() - daysLabelHeight;
        if (day == 7) {
            // Indices 0 to 4 are used, so day 7's config needs at least five rewards or this
            // throws. Alignment 16 is right and 8 is left, which places the top pair on either
            // side of the centre with a 12-unit gap.
            this.rewardCells[0].setPosition(getWidth() / 2f - 6, 235, 16);
            this.rewardCells[1].setPosition(getWidth() / 2f + 6, 235, 8);
            // Cell 3 is placed before cells 2 and 4 because they are set 10 units off its left and
            // right edges.
            this.rewardCells[3].setPosition(getWidth() / 2f, 70, 1);
            this.rewardCells[2].setPosition(rewardCells[3].getX() - 10, 70, 16);
            this.rewardCells[4].setPosition(rewardCells[3].getRight() + 10, 70, 8);
        } else {
            this.rewardCells[0].setPosition(getWidth() / 2f, iconY / 2f + 3, 1);
        }
        // The mask reuses the background's drawable and is added after the rewards, so it dims all
        // of them in black at alpha 0.6.
        this.mask = new ImageActor(dayBg.drawable, 0);
        mask.setColor(Color.BLACK);
        mask.getColor().a = 0.6f;
        addActor(mask);
        checkMark = ImageFactory.createImage("images/ui/ty-duihao.png");
        checkMark.setPosition(getWidth() / 2f, iconY / 2f, 1);
        addActor(checkMark);
        boolean boolVis = dialog.currentDay >= day;
        mask.setVisible(boolVis);
        checkMark.setVisible(boolVis);
    }
}
