/*
 * Marks an activity as joined by setting a boolean save flag to true. An unset flag reads as
 * false, and the flag is only written and flushed when it is still false.
 */
package com.badlogic.gdx.activesapi;

import com.badlogic.gdx.data.save.SDBool;

public class ActiveU {
    public static void uploadJoinedActive(SDBool ActiveUploadjoinActive/** 字段值*/, String ActiveScene/** 场景值*/, int ActiveStateFalse/** 状态 参与 没参与*/){
        if (!ActiveUploadjoinActive.get(false)){
            ActiveUploadjoinActive.set(true).flush();
        }
    }
}
