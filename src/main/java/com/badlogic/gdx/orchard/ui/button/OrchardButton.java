/*
 * A menu button that opens the orchard screen once the orchard is unlocked, and otherwise only
 * shows a tip naming level 50. A looping action every 0.1 seconds decides whether an apple is
 * ready and swaps the static icon for an animated one plus a red point. The result is cached in
 * the static isLastValidApple, so the tree data is only refreshed while the cache is false.
 * updateShow hides the button until the orchard is unlocked and server time is usable.
 */
package com.badlogic.gdx.orchard.ui.button;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.actors.actor.TipsActor;
import com.badlogic.gdx.actors.baseui.MenuBtn;
import com.badlogic.gdx.analyze.CrashlyticsHelper;
import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.orchard.OrchardM;
import com.badlogic.gdx.orchard.OrchardScreen;
import com.badlogic.gdx.orchard.data.OrchardNData;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.screens.LevelScreen;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;

public class OrchardButton extends MenuBtn {

    public LevelScreen backToLevelScreen;
    SkeletonActorExtend sk;

    @Override
    public void btnClicked() {
        CrashlyticsHelper.log("Click"+this.getName());
        if( OrchardM.isUnlocked() ){
            click();
        }else{
            // When locked, click() is skipped and the tip is added to the stage root, which makes
            // getStage() non-null here a precondition.
            TipsActor.addTips(StringUtil.format(R.strings.unlockatlevel,50) , getStage().getRoot());
        }
    }

    @Override
    protected void childInitBtn() {
        sk = RM.loadSpine("images/ui/fruit/spine/gy-icon.json");
        sk.playAnimation(0, true);
        // The spine is inserted just after the static icon in child order and centered on the
        // button, so both overlap and setHasApple picks which one shows.
        addActorAfter(btnIcon, sk);
        sk.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addAction(new TimeLoopAction(0.1f) {
            int count;
            @Override
            public void loopCall() {
                // every 10 ticks the cached apple state is re-checked
                count++;
                // The count reaches 11 on the eleventh tick, about 1.1 seconds in, which clears
                // the cache and resets the count, forcing one fresh data check.
                if( count > 10 ){
                    isLastValidApple = false;
                    count = 0;
                }
                // While the cache is true, no tree update runs; only the counter reset can turn it
                // false again.
                if( isLastValidApple ){
                    setHasApple(true);
                    return;
                }
                OrchardNData data = OrchardM.data();
                // Tree data is brought up to the current server time first, so hasValidApple sees
                // apples that became ready since the last check.
                data.updateTreeData(ServerTimeMgr.getServerTime());
                if( data.hasValidApple() ){
                    isLastValidApple = true;
                }
                if( isLastValidApple ) {
                    setHasApple(true);
                }else{
                    setHasApple(false);
                }
            }
        });
    }

    /**
     * Static, so every OrchardButton instance shares one cache and one reset clears it for all of
     * them.
     */
    public static boolean isLastValidApple;

    public void updateShow(){
        setVisible(OrchardM.isUnlocked() && ServerTimeMgr.isServerTimeOkay());
    }

    public void click() {
        if( OrchardScreen.instance != null ){
            MainGame.instance.setScreen(OrchardScreen.instance);
        }else{
            MainGame.instance.setScreen( new OrchardScreen() );
        }
        // Set on every click, so the orchard screen returns to the level screen this button holds,
        // whether the screen instance was reused or just created.
        OrchardScreen.instance.backToLevelScreen = backToLevelScreen;
    }
    @Override
    public WinDataRewardType showWinDataAddType() {
        return null;
    }

    @Override
    protected Actor createIcon() {
        setName("OrchardButton");
        return UIUtils.getImage("images/ui/fruit/gy-icon.png");
    }

    @Override
    protected String getBtnName() {
        return R.strings.orchard;
    }
    /**
     * An apple hides the plain icon and shows the red point and animation; no apple does the
     * reverse.
     */
    protected void setHasApple(boolean has){
        redPoint.setVisible(has);
        sk.setVisible(has);
        btnIcon.setVisible(!has);
    }

}
