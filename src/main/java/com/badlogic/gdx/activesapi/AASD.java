/*
 * Helpers for activity save data. One removes every key in a Preferences file that starts with a
 * prefix; the other builds one SaveData per prefix over the same file.
 */
package com.badlogic.gdx.activesapi;

import android.content.SharedPreferences;

import java.util.Arrays;

import unnamed.CommonUtil;
import unnamed.Logger2;
import unnamed.SaveData;
import com.badlogic.gdx.Preferences;

public class AASD {

    public static final String TAG = "活动存档工具";

    /**
     * 删除sf存档下指定前缀的数据
     */
    public static void clearSaveData(Preferences sf, String namePrefix) {
        Logger2.log(TAG, new Object[]{"清空存档[", namePrefix, "]"}, 0);
        if (sf == null) {
            return;
        }
        if (sf.get() == null) {
            return;
        }
        if (sf.get().keySet() == null) {
            return;
        }
        // Matching keys are copied out first and removed in a second pass, so the key set is not
        // modified while it is being iterated. The buffer grows by 1.75x, for example from 16 to
        // 28 slots.
        Object[] tempObjs = new Object[16];
        int tempSize = 0;
        for (String key : sf.get().keySet()) {
            if (key.startsWith(namePrefix)) {
                if (tempSize == tempObjs.length) {
                    tempObjs = Arrays.copyOf(tempObjs, Math.max(8, (int) (tempSize * 1.75f)));
                }
                tempObjs[tempSize++] = key;
            }
        }
        for (int i = 0; i < tempSize; i++) {
            if (i >= tempSize) {
                throw new IndexOutOfBoundsException(CommonUtil.concat(i, tempSize, "index can't be >= size: ", " >= "));
            }
            String name = (String) tempObjs[i];
            sf.remove(name);
        }
        // One flush after all removals persists them. A null file or map returns after logging,
        // before anything is removed.
        sf.flush();
    }

    public static SaveData[] createBy(Preferences file, String[] namePrefixTemp) {
        // The result has the same length and order as the prefixes, and every element shares the
        // given file.
        SaveData[] result = new SaveData[namePrefixTemp.length];
        for (int i = 0; i < namePrefixTemp.length; i++) {
            result[i] = new SaveData(file, namePrefixTemp[i]);
        }
        return result;
    }
}
