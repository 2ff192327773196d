/*
 * Keeps a rotating list of promoted apps, backed by a preferences file. A lazily created singleton
 * reads the saved comma-separated list on first use and keeps only names whose "ad/<name>.png"
 * image exists. Each request returns the entry after the last one handed out and saves that
 * choice. updateNetConfig saves a non-empty new list and filters it again, while an empty one
 * changes nothing.
 */
package com.badlogic.gdx.ad;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.data.CommonPreferences;
import com.badlogic.gdx.data.save.SDStr;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.UU;

public class ADHelper {

    private static ADHelper instance;

    private static ADHelper getInstance() {
        if (instance == null) {
            instance = new ADHelper();
        }
        return instance;
    }

    private ADHelper() {
        // Java runs the field initialisers below before this body, so saveFile and sdShowApps are
        // ready when the saved list is read.
        updateShowApps(sdShowApps.get());
    }

    final Preferences saveFile = CommonPreferences.getPreferences("ADConfig");
    final SDStr sdShowApps = new SDStr("List", saveFile);
    final SDStr sdLastApp = new SDStr("Last", saveFile);
    private static final String TAG = "AD广告";
    final Array<String> showAppPackNames = new Array<>();

    public static String getAppPicPath(String appName) {
        return "ad/" + appName + ".png";
    }

    /**
     * Returns the internal array itself, so a caller's changes alter the rotation.
     */
    public static Array<String> getApps() {
        return getInstance().showAppPackNames;
    }

    public static String getNextShowApp() {
        return getInstance()._getNextShowApp();
    }

    /**
     * Example: list [a,b,c] with last "b" gives "c"; last "c" gives index 3, which wraps to "a"; a
     * last value not in the list (or none saved) also gives "a". Returns null when no app is
     * valid.
     */
    private String _getNextShowApp() {
        if (showAppPackNames.isEmpty()) return null;
        String lastApp = sdLastApp.get();
        int index = 0;
        index = showAppPackNames.indexOf(lastApp, false);
        if (index >= 0) {
            index++;//下一张
            if (index >= showAppPackNames.size) {
                index = 0;
            }
        } else {
            index = 0;
        }
        String nextShow = showAppPackNames.get(index);
        // Flushed at once so the rotation continues from here after a restart.
        sdLastApp.set(nextShow).flush();
        return nextShow;
    }

    public static Preferences saveFile() {
        return getInstance().saveFile;
    }

    /**
     * 从网络中获取的配置，不为空时更新本地；只保留有图片的广告
     */
    public static void updateNetConfig(String newCfg) {
        getInstance()._updateNetConfig(newCfg);
    }

    private void _updateNetConfig(String newCfg) {
        if (UU.emptyString(newCfg)) {
            LLU.v(TAG, "网络配置为空");
            return;//不更新配置
        }
        // The raw list is saved before filtering, so names whose image is missing stay saved and
        // are filtered again on the next start.
        sdShowApps.set(newCfg).flush();
        updateShowApps(newCfg);
    }

    private void updateShowApps(String cfg) {
        // An empty config keeps the current in-memory list; on first use with nothing saved the
        // list stays empty.
        if (UU.emptyString(cfg)) {
            return;
        }
        String[] apps = cfg.split(",");
        LLU.v(TAG, "获取网络配置广告列表:", apps);
        // Cleared only once a non-empty config arrives; duplicate names are kept as separate
        // entries.
        showAppPackNames.clear();
        for (int i = 0; i < apps.length; i++) {
            FileHandle handle = TextureMgr.getFileHandle(getAppPicPath(apps[i]));
            if (handle.exists()) {
                showAppPackNames.add(apps[i]);
            }
        }
        LLU.v(TAG, "有效的广告列表:",showAppPackNames);
    }
}
