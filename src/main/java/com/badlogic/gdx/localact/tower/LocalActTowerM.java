/*
 * Holds the configuration and saved progress of the tower activity as one lazily created instance.
 * The constructor fixes its limits and binds each saved value to a "Tower_"-prefixed key in the
 * shared activity save file. Its pass, lose and card-open hooks do nothing, and it offers no
 * return hint or return dialog.
 */
package com.badlogic.gdx.localact.tower;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.R;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.data.save.SDBool;
import com.badlogic.gdx.data.save.SDBool1;
import com.badlogic.gdx.data.save.SDInt;
import com.badlogic.gdx.data.save.SDLong;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.localact.LocalActM;
import com.badlogic.gdx.localact.data.LocalActBaseM;
import com.badlogic.gdx.localact.ui.LocalActCardBox;

import java.util.concurrent.TimeUnit;

public class LocalActTowerM extends LocalActBaseM {
    public static final String TAG = ":LocalActTowerM";
    private static LocalActTowerM instance;
    
    // 每关是否已领取
    SDBool1 sdClaimLv_;
    
    private LocalActTowerM() {
        isActCommingSoon = true;
        // The activity is flagged as coming soon, has 40 levels, runs 7 days (converted to
        // milliseconds), unlocks at level 292 and costs 2000 coins to reopen.
        maxLevelCount = 40;
        activeLiveTime = TimeUnit.DAYS.toMillis(7);
        unlockLevel = 292;
        reopenCoinCost = 2000;
        
        Preferences sd = LocalActM.saveFile();
        sdClaimAll      = new SDBool("Tower_" + "ClaimAll", sd);
        sdCurrentLv     = new SDInt("Tower_" + "CurrLv", sd);
        sdStartTime     = new SDLong("Tower_" + "StartT", sd);
        sdIsHintOpened  = new SDBool("Tower_"+"HintOpened"  , sd);
        // This key is a format template with one %d slot, giving one saved flag per formatted
        // number.
        sdClaimLv_ = new SDBool1("Tower_"+"Claim_%d", sd);
    }

    public static LocalActTowerM i() {
        // Created on the first call and reused afterward, so every caller shares the same saved
        // fields.
        if (instance == null) {
            instance = new LocalActTowerM();
        }
        return instance;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
    
    @Override
    public String cardBg() {
        return "images/ui/localact/zhi-huodong5.png";
    }
    
    @Override
    public String actName() {
        return R.strings.localActTower;
    }
    
    @Override
    public void openActDialog(LocalActCardBox locActCrdBox) {

    }

    @Override
    public void gamePass(Level level) {

    }

    @Override
    public void gameLose(Level level) {

    }
    
    @Override
    public OnceDialog showReturnHint(CallBack callBack) {
        return null;
    }
    @Override
    public boolean isNeedShowGameReturnHint() {
        return false;
    }
    
}
