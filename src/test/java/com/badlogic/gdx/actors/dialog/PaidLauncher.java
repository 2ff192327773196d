package com.badlogic.gdx.actors.dialog;

import com.badlogic.gdx.apis.CallBackObj2;
import com.bellelio.marble.blast.AndroidLauncher;

/**
 * The launcher whose billing answers paid: a test may set billing to paid (DEVELOPERS.md), and
 * only tests use this class. Each purchase gets a new order id.
 */
public class PaidLauncher extends AndroidLauncher {
    private int orders;

    @Override
    public void buy(String sku, CallBackObj2<String, String> callBack, String event) {
        callBack.call("GPA.TEST-" + (++orders), sku);
    }
}
