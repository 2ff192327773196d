/*
 * Shows the event's count rewards as a horizontally scrolling row of tiles. Each tile is marked
 * reached, next target or not reached by comparing the stored point value with the reward's
 * rewardId. initLvDataBoxs fills scrollContent and records in currentLvX where the next target
 * sits. initUI must therefore create scrollContent before that call and build the ScrollPane after
 * it. The pane then scrolls so that this spot is centred.
 */
package com.badlogic.gdx.activesapi.arrowrank.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.arrowrank.data.ActiveDataArrowRank;
import com.badlogic.gdx.eui.utils.EUIHelper;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array.ArrayIterator;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.ActorUtils;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import unnamed.Container;
import com.badlogic.gdx.util.UIUtils;
import unnamed.IntPref;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;

public class DialogArrowRankLvDatas extends OnceDialog{

    ActiveDataArrowRank activeData;

    Container dialogBox;
    ScrollPane scrollPane;
    Group scrollContent;

    float currentLvX;
    Array lvBoxs = new Array();

    public DialogArrowRankLvDatas(ActiveDataArrowRank activeData) {
        this.activeData = activeData;
        initUI();
    }

    private void initLvDataBoxs() {

        // Stays 0 when there is no next target, for example when every reward is reached, so the
        // pane then scrolls to the start.
        currentLvX = 0;

        // The first tile's bottom centre sits at (90, 105), and each following tile is 166 px
        // further right.
        float offsetX = 90;
        float offsetY = 105;

        float offsetWidth = 166;

        Actor lvPathBg = UIUtils.getImage(
                "images/ui/actives/arrowrank/arena-jiangli-dengji-hengtiao.png",
                20, 13, 2, 2, 2, 2);
        scrollContent.addActor(lvPathBg);
        lvPathBg.setPosition(90, 46);

        IntPref point = activeData.sdPoint();
        // The current point value, falling back to the preference's default when nothing is
        // stored.
        int currentLv = point.get(point.defaultValue);

        int index = 0;

        // True until an unreached reward has been marked as the next target, and reset by every
        // reached reward. With thresholds 10, 20, 30 and 15 points, the tiles get 2, 1 (currentLvX
        // = 90+166+80 = 336) and 0.
        boolean isFrist = true;

        ArrayIterator it = activeData.getCountRewards().iterator();
        while(it.hasNext()){
            ChallengeReward nb = (ChallengeReward) it.next();

            int level = 0;  // 0:未达到  1:下一个目标  2:已达到
            if(currentLv < nb.rewardId){

                if(isFrist){
                    level = 1;
                    currentLvX = offsetX + 80;
                    isFrist = false;
                }else{
                    level = 0;
                }

            }else{
                level = 2;
                isFrist = true;
            }

            Actor box = new ArrowRankLvDataBox(index, nb, level);
            scrollContent.addActor(box);
            box.setPosition(offsetX, offsetY, Align.bottom);
            offsetX += offsetWidth;
            index ++;
        }

        // After n tiles offsetX is 90 + 166n; minus 80 gives the needed width, e.g. 508 for three
        // tiles. Content and path bar (here 342) only grow, never shrink.
        offsetX -= (90-10);
        if(scrollContent.getWidth() < offsetX){
            scrollContent.setWidth(offsetX);
            lvPathBg.setWidth(offsetX - (offsetWidth));
        }

    }


    private void initUI() {

        Group centerBox = ActorUtils.newGroup();

        EUIHelper.buildPageTo(
                "pages/actives/arrow_rank/pageDialogArrowRank.json",
                centerBox,
                true,
                null);

        //外边的壳子
        dialogBox = new Container(
                R.strings.activeArrowRank,
                672, 400);
        this.addActor(dialogBox);
        ActorUtils.centerIn(dialogBox, this);
        dialogBox.addActor(centerBox);
        ActorUtils.centerIn(centerBox, dialogBox);

        // 等级列表滑动层
        scrollContent = ActorUtils.newGroup();
        // Sized 6 px smaller than centerBox in each direction, matching the scroll pane set below.
        scrollContent.setSize(centerBox.getWidth() - 6, centerBox.getHeight() - 6);

        initLvDataBoxs();

        //滚动条框
        this.scrollPane = new ScrollPane(scrollContent);
        scrollPane.setSize(centerBox.getWidth() - 6, centerBox.getHeight() - 6);

        centerBox.addActor(scrollPane);
        ActorUtils.centerIn(scrollPane, centerBox);

        // Only horizontal scrolling is allowed, and overscroll is off in both directions.
        scrollPane.setScrollingDisabled(false, true);
        scrollPane.setOverscroll(false, false);

        // Layout runs first so the pane knows its scroll limits before scrollTo;
        // updateVisualScroll then jumps straight to the target instead of animating.
        scrollPane.layout();
        // Centres currentLvX in view: with a 660 px pane and x = 336 the visible area starts at 6.
        scrollPane.scrollTo(
                currentLvX - scrollPane.getWidth()/2,
                0,
                scrollPane.getWidth(),
                scrollPane.getHeight());
        scrollPane.updateVisualScroll();

        // The container is built only after its content is in place, then attached to this dialog.
        dialogBox.build();
        dialogBox.attachPanel(this);
    }



}
