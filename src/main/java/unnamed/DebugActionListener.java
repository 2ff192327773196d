/*
 * Maps a fixed action code, set at construction, to a debug operation that runs on click. Codes
 * replay key presses, open a store page, or rewrite level scores in LevelManager and save them.
 * Others wipe saved data: code 5 clears every listed preference store and exits, while code 8
 * clears a subset and keeps running. Code 6 resets buyer and store flags and timers. Any other
 * code clears the tree config and returns to the world screen. Each branch acts only on global
 * singletons, so the listener holds no state beyond its code.
 */
package unnamed;

import com.badlogic.gdx.activesapi.ActiveOverpassM;
import com.badlogic.gdx.activesapi.ActivesAPIM;

public final class DebugActionListener extends ClickListener2 {
    public final int action;

    public DebugActionListener(int action) {
        this.action = action;
    }

    @Override
    public final void clicked(ok0 event, float x, float y) {
        switch(action) {

            // Codes 0 to 2 replay keyDown with keycodes 8, 9 and 10 on the game's input processor.
            case 0:
                ((GameRoot) m81.k).inputProcessor.keyDown(8);
                break;

            case 1:
                ((GameRoot) m81.k).inputProcessor.keyDown(9);
                break;

            case 2:
                ((GameRoot) m81.k).inputProcessor.keyDown(10);
                break;

            case 3:
                // Opens the platform store page for a fixed package id.
                App.platform.openStore("com.bellelio.marble.blast.lite");
                break;

            case 4: { // 设置第一组关卡成绩 (最后一关除外)
                ActorList next5 = (ActorList) LevelManager.getInstance().levels.get(0);
                // Stops before the last level of group 0. Index 18 gets score 2 and every other
                // index gets 3, each with stepCount 1000 and the bonus flag cleared. With 20
                // levels this covers indices 0 to 18, so index 18 is both the last one set and the
                // one given 2.
                for(int i2 = 0; i2 < next5.size - 1; ++i2) {
                    LevelData levelData = (LevelData) next5.get(i2);
                    if(i2 == 18) {
                        levelData.updateMaxScore(2);
                    } else {
                        levelData.updateMaxScore(3);
                    }
                    levelData.stepCount = 1000;
                    levelData.isBonusLevel = false;
                }
                // Level (1, 20) only has its bonus flag cleared, and saveData persists the loop's
                // changes afterwards.
                LevelManager.getInstance().getLevelData(1, 20).isBonusLevel = false;
                LevelManager.getInstance().saveData();
                break;
            }

            case 5: { // 清空全部存档后退出
                // The store key is read before the general prefs are cleared and written back
                // after, so it survives the wipe.
                String savedStoreKey = App.platform.getStore().getKey();
                PreferencesEditor prefsA = (PreferencesEditor) App.platform.getPrefs();
                // Each store below is cleared and then committed, with the other managers reset in
                // between; exit runs only after the last commit.
                prefsA.clearAll();
                prefsA.commit();
                App.platform.getStore().setKey(savedStoreKey);
                PreferencesEditor prefsB = (PreferencesEditor) App.platform.getSecurePrefs();
                prefsB.clearAll();
                prefsB.commit();
                LevelManager.reset();
                Tracker.clear();
                PreferencesEditor prefsC = (PreferencesEditor) com.badlogic.gdx.level.a.b().e;
                prefsC.clearAll();
                prefsC.commit();
                ((PreferencesEditor) com.badlogic.gdx.net.a.j()).clearAll();
                ((PreferencesEditor) com.badlogic.gdx.net.a.j()).commit();
                GameProgress.reset();
                SessionCache.clear();
                ((PreferencesEditor) com.badlogic.gdx.mail.a.c().a).clearAll();
                ((PreferencesEditor) com.badlogic.gdx.mail.a.c().a).commit();
                com.badlogic.gdx.battlepass.data.a.a();
                ((PreferencesEditor) ActivesAPIM.saveFileNetData()).clearAll();
                ((PreferencesEditor) ActivesAPIM.saveFileNetData()).commit();
                ((PreferencesEditor) ActivesAPIM.saveFileLocalData()).clearAll();
                ((PreferencesEditor) ActivesAPIM.saveFileLocalData()).commit();
                ((PreferencesEditor) ActivesAPIM.saveFileNetLevels()).clearAll();
                ((PreferencesEditor) ActivesAPIM.saveFileNetLevels()).commit();
                ((PreferencesEditor) ActivesAPIM.saveFileActiveData2()).clearAll();
                ((PreferencesEditor) ActivesAPIM.saveFileActiveData2()).commit();
                ((PreferencesEditor) UserDataManager.getInstance().prefs).clearAll();
                ((PreferencesEditor) UserDataManager.getInstance().prefs).commit();
                ((PreferencesEditor) ConfigStore.load("SaveAppend")).clearAll();
                ((PreferencesEditor) ConfigStore.load("SaveAppend")).commit();
                ((PreferencesEditor) ActiveOverpassM.saveFile()).clearAll();
                ((PreferencesEditor) ActiveOverpassM.saveFile()).commit();
                ((PreferencesEditor) GameDataHub.getDataHolder().prefs).clearAll();
                ((PreferencesEditor) GameDataHub.getDataHolder().prefs).commit();
                ((PreferencesEditor) AdConfig.getInstance().ad.prefs).clearAll();
                ((PreferencesEditor) AdConfig.getInstance().ad.prefs).commit();
                ((PreferencesEditor) RecordManager.getInstance().prefs).clearAll();
                ((PreferencesEditor) RecordManager.getInstance().prefs).commit();
                ((PreferencesEditor) com.badlogic.gdx.mgr.a.a().a).clearAll();
                ((PreferencesEditor) com.badlogic.gdx.mgr.a.a().a).commit();
                com.badlogic.gdx.passchallenge.a.d().b.d();
                // ActionRouter.cached is created lazily with code 18, and its value is lazily
                // filled from ConfigStore. The same lookup runs twice, once for clearAll and once
                // for commit.
                ActionRouter router = ActionRouter.cached;
                if (router == null) {
                    router = new ActionRouter(18);
                    ActionRouter.cached = router;
                }
                PrefsStore store = (PrefsStore) router.value;
                if (store == null) {
                    store = ConfigStore.load("_fuVwOyb");
                    router.value = store;
                }
                ((PreferencesEditor) store).clearAll();
                ActionRouter router2 = ActionRouter.cached;
                if (router2 == null) {
                    router2 = new ActionRouter(18);
                    ActionRouter.cached = router2;
                }
                PrefsStore store2 = (PrefsStore) router2.value;
                if (store2 == null) {
                    store2 = ConfigStore.load("_fuVwOyb");
                    router2.value = store2;
                }
                ((PreferencesEditor) store2).commit();
                ((PreferencesEditor) TreeConfigStore.getInstance().rootStorage).clearAll();
                ((PreferencesEditor) TreeConfigStore.getInstance().rootStorage).commit();
                ((PreferencesEditor) EventDataManager.getInstance().prefs).clearAll();
                ((PreferencesEditor) EventDataManager.getInstance().prefs).commit();
                com.badlogic.gdx.data.a none = com.badlogic.gdx.data.a.None;
                ((PreferencesEditor) none.a.prefs).clearAll();
                ((PreferencesEditor) none.a.prefs).commit();
                m81.h.exit();
                break;
            }

            case 6: {
                ((PreferencesEditor) App.platform.getPrefs()).putBoolean("isBuyer", false);
                ActiveItemU.getInstance().get(0).restore();
                App.platform.getStore().setFlags("0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0");
                PreferencesEditor prefsB3 = (PreferencesEditor) App.platform.getSecurePrefs();
                prefsB3.putLong(0L, "unlimitedTime");
                prefsB3.commit();
                ((PreferencesEditor) GameDataHub.getTimerHolder().prefs).remove(((LongPref) GameDataHub.getTimerHolder().downTimeKey).key);
                ((PreferencesEditor) GameDataHub.getTimerHolder().prefs).remove(((LongPref) GameDataHub.getTimerHolder().spTimeKey).key);
                ((PreferencesEditor) GameDataHub.getTimerHolder().prefs).remove(((LongPref) GameDataHub.getTimerHolder().offlineTimeKey).key);
                ((PreferencesEditor) GameDataHub.getTimerHolder().prefs).commit();
                break;
            }

            case 7: { // 未启用的关卡全部设为已通过
                // Covers as many groups as getLevelGroups reports, giving each disabled level
                // score 1 and stepCount 1; enabled levels are left as they are.
                for(int i3 = 0; i3 < LevelManager.getLevelGroups().length; ++i3) {
                    ActorList next2 = (ActorList) LevelManager.getInstance().levels.get(i3);
                    for(int k = 0; k < next2.size; ++k) {
                        LevelData levelData = (LevelData) next2.get(k);
                        if(!levelData.isEnabled) {
                            levelData.updateMaxScore(1);
                            levelData.stepCount = 1;
                        }
                    }
                }
                LevelManager.getInstance().saveData();
                break;
            }

            case 8: {
                // A lighter wipe than code 5: the general prefs, user data, ads, records and most
                // other stores are untouched, and the app keeps running.
                PreferencesEditor prefsA4 = (PreferencesEditor) App.platform.getSecurePrefs();
                prefsA4.clearAll();
                prefsA4.commit();
                Tracker.clear();
                PreferencesEditor prefsC3 = (PreferencesEditor) com.badlogic.gdx.level.a.b().e;
                prefsC3.clearAll();
                prefsC3.commit();
                ((PreferencesEditor) com.badlogic.gdx.net.a.j()).clearAll();
                ((PreferencesEditor) com.badlogic.gdx.net.a.j()).commit();
                GameProgress.reset();
                SessionCache.clear();
                com.badlogic.gdx.battlepass.data.a.a();
                ((PreferencesEditor) ActivesAPIM.saveFileNetData()).clearAll();
                ((PreferencesEditor) ActivesAPIM.saveFileNetData()).commit();
                ((PreferencesEditor) ActivesAPIM.saveFileLocalData()).clearAll();
                ((PreferencesEditor) ActivesAPIM.saveFileLocalData()).commit();
                break;
            }

            case 9: { // 设置第一组全部关卡成绩
                // Same as code 4, except it includes the last level of group 0 and clears the
                // bonus flag of level (2, 1) instead of (1, 20).
                ActorList next3 = (ActorList) LevelManager.getInstance().levels.get(0);
                for(int i4 = 0; i4 < next3.size; ++i4) {
                    LevelData levelData = (LevelData) next3.get(i4);
                    if(i4 == 18) {
                        levelData.updateMaxScore(2);
                    } else {
                        levelData.updateMaxScore(3);
                    }
                    levelData.stepCount = 1000;
                    levelData.isBonusLevel = false;
                }
                LevelManager.getInstance().getLevelData(2, 1).isBonusLevel = false;
                LevelManager.getInstance().saveData();
                break;
            }

            default: // 清空树配置并返回世界地图
                ((PreferencesEditor) TreeConfigStore.getInstance().rootStorage).clearAll();
                ((PreferencesEditor) TreeConfigStore.getInstance().rootStorage).commit();
                // After the clear, the cached node is nulled and getInstance is called again. The
                // parsed level map is also dropped before returning to the world screen.
                TreeConfigStore.node = null;
                TreeConfigStore.getInstance();
                ResourceParser.levelMap = null;
                WorldNavigator.backToWorldScreen();
                break;
        }
    }
}
