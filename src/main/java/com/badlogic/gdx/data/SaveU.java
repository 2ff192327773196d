/*
 * Lazily created holder for a single Preferences file named SaveU and the saved values kept in it.
 * Each static accessor creates the instance on first use, so the file and its SDBool and SDLong
 * wrappers are opened before any value is returned.
 */
package com.badlogic.gdx.data;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.data.save.SDBool;
import com.badlogic.gdx.data.save.SDLong;

public class SaveU {
    private static SaveU instance;
    Preferences saveFile;

    SDBool sdAutoUsePropAfterBuy;
    SDBool sdSkipActExchange;
    SDLong sdBPassVipEndTime;

    private SaveU() {
        saveFile = CommonPreferences.getPreferences("SaveU");
        // These keys must stay unchanged so that values already stored under them are found again.
        sdAutoUsePropAfterBuy = new SDBool("AUPAB", saveFile);
        sdSkipActExchange = new SDBool("NUSkipActExchange", saveFile);
        sdBPassVipEndTime = new SDLong("BPVipEndTime", saveFile);
    }

    private static SaveU getInstance() {
        if (instance == null) {
            instance = new SaveU();
        }
        return instance;
    }

    public static Preferences saveFile() {
        return getInstance().saveFile;
    }

    public static SDBool sdAutoUsePropAfterBuy() {
        return getInstance().sdAutoUsePropAfterBuy;
    }

    public static SDLong sdBPassVipEndTime() {
        return getInstance().sdBPassVipEndTime;
    }
}
