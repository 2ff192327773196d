/*
 * A dialog that sells a magic water bottle either for one rewarded ad or for coins. The coin price
 * grows with the tree level. Free ad uses are limited to three per server day, using a day
 * timestamp and a count stored in the orchard save file. show() resets that count on a new day and
 * lays out both buttons, or only the coin button when no ad is loaded or the daily limit is used
 * up. Each successful purchase hands the bottle to the water bottle box and closes the dialog.
 */
package com.badlogic.gdx.orchard.ui.dialog;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.baseui.dlc.BtnCoin;
import com.badlogic.gdx.actors.baseui.dlc.BtnFree;
import com.badlogic.gdx.actors.dialog.ShopDialog;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.PayFrom;
import com.badlogic.gdx.data.save.SDInt;
import com.badlogic.gdx.data.save.SDLong;
import com.badlogic.gdx.mgr.AdM;
import com.badlogic.gdx.orchard.OrchardM;
import com.badlogic.gdx.orchard.ui.water.OrchardWaterBottleBox;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.task.TaskM;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.UU;

public class OrchardWaterBottleBuyDialog extends OnceDialog{
    final static String AD_POS = "OrchardWaterBottle";

    /**
     * A count of 3 hides the free button until the day changes.
     */
    private final static int LIMIT_DAY_FREE_COUNT = 3;
    /**
     * Holds the server time at which the daily count was last reset, and is compared with the
     * current time in show().
     */
    final SDLong sdFreeAdRecordDayTime = new SDLong("adWatchRecordDayTime", OrchardM.getSaveFile());
    final SDInt sdFreeAdUseCount = new SDInt("adWatchCount", OrchardM.getSaveFile());
    final int COST;


    final OrchardWaterBottleBox wbBox;
    DialogBox dialogBox;
    BtnFree btnFree;
    BtnCoin btnCoin;

    public OrchardWaterBottleBuyDialog(OrchardWaterBottleBox wbBox, int treeLevel) {
        this.wbBox = wbBox;
        setName("OrchardWaterBottleBuyDialog");
        // Tree level 0 or 1 costs 100 coins, and level 5 costs 500.
        COST = Math.max(100, treeLevel*100);
        addActor( dialogBox = new DialogBox(425, 290, R.strings.magicWater));
        U.centerBy(dialogBox, this );
        Actor npDog = UU.npInBox(380, 225);
        dialogBox.addActor(npDog);
        npDog.setPosition(dialogBox.getWidth()/2, dialogBox.getHeight()-25, Align.top);
        dialogBox.tmMoveToFront();

        Actor imgLightBg = UIUtils.getImage("images/ui/c/jiangli-lingquguang.png");
        dialogBox.addActor(imgLightBg);
        Actor imgWaterBottle = UIUtils.getImage("images/ui/fruit/gy-mofashuihu.png");
        dialogBox.addActor(imgWaterBottle);
        imgWaterBottle.setPosition(dialogBox.getWidth()/2, dialogBox.getHeight()/2+20, Align.center);
        // The glow is centered on the bottle after the bottle is placed, so it follows the
        // bottle's final position.
        U.centerTo(imgLightBg, imgWaterBottle);
        // One full turn every 6 seconds, repeated until the actor is removed.
        imgLightBg.addAction(Actions.forever(Actions.rotateBy(360, 6)));

        VLabel lbInfo = LBU.lb(R.strings.magicWaterInfo, 26, UU.color(241, 230, 176), UU.color(53, 44, 17) );
        dialogBox.addActor( lbInfo );
        lbInfo.setWidth(330);
        lbInfo.setWrap(true);
        lbInfo.setPosition(dialogBox.getWidth()/2, npDog.getY()+40, Align.center);

        dialogBox.addActor(btnFree = new BtnFree(182));
        btnFree.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor obj) {
                btnADFreeClicked();
            }
        });
        dialogBox.addActor(btnCoin = new BtnCoin(182, COST));
        btnCoin.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor obj) {
                btnCoinClicked();
            }
        });
        dialogBox.addBtnClose(this);
    }

    protected void adWatched(){
        wbBox.useWaterBottle(2, 0);
        // Flushed at once so the ad count survives a restart; the day timestamp is left as set in
        // show().
        sdFreeAdUseCount.add(1).flush();
        backCall();
    }

    protected void btnADFreeClicked(){
        AdM.showMixAdHintNoAds(AD_POS, AD_POS, new CallBack(){
            @Override
            public void call() {
                adWatched();
                // Both steps run inside the ad callback, so the bottle and task progress are only
                // granted when that callback fires.
                TaskM.taskCompleteWatchAds();
            }
        });
    }

    protected void btnCoinClicked() {
        if(IU.getCoin() >= COST){
            IU.coinSub(COST);
            // Passes 3 and the price paid, where the ad path passes 2 and 0.
            wbBox.useWaterBottle(3, COST);
            backCall();
        }else{
            // Too few coins leaves the dialog open and opens the shop at its coin section.
            ShopDialog.showAtCoin((AbstractStage) getStage(), PayFrom.Orchard, true);
        }
    }

    @Override
    public void show() {
        super.show();

        long serverTime = ServerTimeMgr.getServerTime();
        int watchCount;
        // the free ad count is reset on a new day
        if(UU.isSameday(serverTime, sdFreeAdRecordDayTime.get() )){
            watchCount = sdFreeAdUseCount.get();
        }else{
            watchCount = 0;
            sdFreeAdRecordDayTime.set(serverTime);
            sdFreeAdUseCount.set(watchCount).flush();
        }
        boolean canFreeShow = watchCount < LIMIT_DAY_FREE_COUNT;
        if (AdM.isMixAdLoaded() && canFreeShow ){
            UU.LayoutH(400, dialogBox.getWidth()/2,-10, btnFree, btnCoin);
        }else {
            btnFree.remove();
            // The coin button is centered alone, 10 units below the dialog box's origin.
            btnCoin.setPosition(dialogBox.getWidth()/2,-10, Align.center);
        }
    }


}
