/*
 * Timed buff items whose expiry instants are kept in a BuffItems preference store, one SDLong per
 * constant keyed by ENDT_ plus its item name. Shop code passes a numeric ID, which is the
 * constant's ordinal, to addBuffTimeMinus. That resolves the constant and extends its end time
 * from the current server time or from the existing expiry, whichever is later. isValidTime
 * compares the stored end against a given instant and fails whenever server time is not okay.
 * MainLife keeps no end time of its own and routes to LifeGroup's unlimited-life minutes instead.
 */
package com.badlogic.gdx.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.actors.group.LifeGroup;
import com.badlogic.gdx.data.save.SDLong;
import com.badlogic.gdx.time.ServerTimeMgr;

import java.util.concurrent.TimeUnit;

public enum BuffItemType {
    None("None"),
    MainLife("BMLife") {
        @Override
        public void addBuffTime(long timeWithUnit, long time) {
            LifeGroup.addUnlimitedTimeMins((int) TimeUnit.MILLISECONDS.toMinutes(timeWithUnit));
        }

        @Override
        public void setEndTime(long time) {

        }

        @Override
        public long getEndTime() {
            return LifeGroup.getUnlimitedLifeEndTime();
        }
    },
    GSPSuperBomb("CILazer"),
    GSPSuperBomb2("CIBomb"),
    TimeStartBomb("TSGBomb"),
    TimeStartFrozen("TSGFrozen"),
    AllDoubleGet("DAllGet"),
    BPassDoubleGet("DBPassGet"),
    CloverDoubleGet("DCloverGet"),
    NewChargeLazer("NCLazer");

    /**
     * One minute in milliseconds, 60000.
     */
    public static final long TIME_UNIT = TimeUnit.MINUTES.toMillis(1);

    public final String itemName;
    private final SDLong sdVal;

    public long getEndTime() {
        return sdVal.get();
    }

    /**
     * @return 该道具时间还没过啊
     */
    public boolean isValidTime(long theTime) {
        // Without a confirmed server time every buff counts as expired, whatever is stored.
        if (!ServerTimeMgr.isServerTimeOkay()) {
            return false;
        }

        // Strictly greater, so a buff ending exactly at theTime is already invalid.
        return getEndTime() > theTime;
    }

    public void setEndTime(long endTime) {
        // Flushes right away, so the new expiry is persisted at once rather than on a later flush.
        sdVal.set(endTime).flush();
    }


    public static void addBuffTimeMinus(int shopIndex, int minusTime) {
        addBuffTimeMinus(shopIndex, minusTime, ServerTimeMgr.getServerTime());
    }

    public static void addBuffTimeMinus(int shopIndex, int minusTime, long nowTime) {
        // An out-of-range ID resolves to None rather than null, so its time is then stored under
        // None's key.
        BuffItemType bt = getBufferItemTypeByID(shopIndex);
        if (bt != null) {
            bt.addBuffTime(TimeUnit.MINUTES.toMillis(minusTime), nowTime);
        }
    }

    public void addBuffTime(long timeWithUnit, long nowTime) {
        long endTime = sdVal.get();
        // Expired buffs restart from now, live ones stack: with end 1000 and now 1500, adding 600
        // gives 2100; with end 2000 it gives 2600.
        if (endTime < nowTime) {
            setEndTime(nowTime + timeWithUnit);
        } else {
            setEndTime(endTime + timeWithUnit);
        }
    }

    BuffItemType(String itemName) {
        this.itemName = itemName;
        // With no running Gdx.app, sdVal stays null, so the stored-time methods need the app to
        // exist before they are used.
        if (Gdx.app != null) {
            this.sdVal = new SDLong("ENDT_" + itemName, CommonPreferences.getPreferences("BuffItems"));
        } else {
            this.sdVal = null;
        }
    }

    public static boolean isParamValid(int bufferItemID) {
        // ID 0 (None) is rejected; with ten constants the valid range is 1 to 9, tied to
        // declaration order, so reordering constants changes every ID.
        return bufferItemID >= 1 && bufferItemID < values().length;
    }

    public static BuffItemType getBufferItemTypeByID(int bufferItemID) {
        if (!isParamValid(bufferItemID)) {
            return None;
        }
        return values()[bufferItemID];
    }



    public static String picRes(int bufferItemID) {
        BuffItemType bufType = getBufferItemTypeByID(bufferItemID);
        // None and invalid IDs fall through to the nothispic placeholder.
        switch (bufType) {
            case GSPSuperBomb:
            case GSPSuperBomb2:
                return "images/ui/c/buffitem/wuxian-kaiju-dilei.png";
            case TimeStartFrozen:
                return "images/ui/c/buffitem/wuxian-kaiju-stop.png";
            case TimeStartBomb:
                return "images/ui/c/buffitem/wuxian-kaiju-bomb.png";
            case AllDoubleGet:
                return "images/ui/c/buffitem/wuxian-fanbeicard1.png";
            case BPassDoubleGet:
                return "images/ui/c/buffitem/wuxian-fanbei-pass.png";
            case CloverDoubleGet:
                return "images/ui/c/buffitem/wuxian-siyecao.png";
            case NewChargeLazer:
                return "images/ui/c/buffitem/wuxian-kaiju-shandian.png";
            case MainLife:
                return "images/ui/c/life-wuxian.png";
        }
        return "nothispic";
    }


    public static String nameOf(int bufferItemID) {
        BuffItemType bufType = getBufferItemTypeByID(bufferItemID);
        // The returned names do not follow the constant names: GSPSuperBomb maps to ChargeLazer
        // and GSPSuperBomb2 to ChargeBomb.
        switch (bufType) {
            case GSPSuperBomb2:
                return "ChargeBomb";
            case TimeStartFrozen:
                return "TGSP_Frozen";
            case TimeStartBomb:
                return "TGSP_Bomb";
            case GSPSuperBomb:
                return "ChargeLazer";
            case AllDoubleGet:
                return "AllDouble";
            case BPassDoubleGet:
                return "BPassDouble";
            case CloverDoubleGet:
                return "CloverDouble";
            case NewChargeLazer:
                return "NewChargeLazer";
            case MainLife:
                return "UnlimitLife";
        }
        return "None";
    }

    public static void clearData() {
        // Goes through None only to reach the BuffItems store every constant was created on,
        // clearing and flushing the end times recorded there.
        None.sdVal.preference.clear();
        None.sdVal.preference.flush();
    }
}
