// Stand-in for the ThinkingData libGDX wrapper's interface (not served here); the game's
// thinkingdata/AndroidThinkingdata implements it.
package com.badlogic.gdx.thinkingdata;

import java.util.Date;
import java.util.HashMap;

public interface Thinkingdata {
    void track(String eventName);

    void track(String eventName, HashMap<String, Object> properties);

    void track(String eventName, HashMap<String, Object> properties, Date time);

    void userSet(HashMap<String, Object> properties);

    void login(String accountId);

    void logout();

    void userSetOnce(HashMap<String, Object> properties);

    void identify(String distinctId);

    void timeEvent(String eventName);

    String getTimeString(Date date);

    Double getTimezoneOffset(long time);
}
