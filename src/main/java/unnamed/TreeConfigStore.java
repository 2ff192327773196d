/*
 * Lazily built singleton for the orchard tree save. First use opens the NOrchard save file and
 * starts loading level configs from conf/odntree.txt with a callback given this store. It restores
 * the tree from base64-encoded JSON, starting a fresh TreeData when the save is blank or
 * unreadable. It then imports once from the legacy Orchard file, and only afterwards publishes the
 * instance. persist writes the tree back as base64 JSON and commits it.
 */
package unnamed;

import com.badlogic.gdx.orchard.data.OrchardOldData;
import com.google.gson.Gson;

import java.util.HashMap;

public final class TreeConfigStore {
    public static TreeConfigStore instance;
    public SaveFile primaryStore;
    public SaveData jsonStore;
    public TreeData treeConfig;
    public HashMap levelMap;
    public int maxLevel;
    public int levelStep;

    public static TreeConfigStore getInstance() {
        if (instance == null) {
            TreeConfigStore treeConfigStore = new TreeConfigStore();
            SaveFile legacyStore = ConfigStore.openFile("Orchard");
            treeConfigStore.primaryStore = ConfigStore.openFile("NOrchard");
            treeConfigStore.jsonStore = new SaveData(treeConfigStore.primaryStore, "json");
            treeConfigStore.levelMap = new HashMap();
            treeConfigStore.maxLevel = 200;
            treeConfigStore.levelStep = 10;
            CryptoUtil.loadResource("conf/odntree.txt", false, new TreeConfigLoadCallback(treeConfigStore));

            String jsonB64 = treeConfigStore.jsonStore.read("");
            // An empty stored value means there is no save yet, so a new tree is created and
            // written at once.
            if (jsonB64.isEmpty()) {
                treeConfigStore.treeConfig = new TreeData();
                treeConfigStore.persist();
            } else {
                Gson gson = UiUtils.gson;
                TreeData treeData = null;
                try {
                    // Decoding or parsing errors are printed and leave treeData null. The null is
                    // logged and later replaced by a fresh tree that is saved.
                    String json = Base64Codec.decodeString(jsonB64, true);
                    treeData = UiUtils.gson.fromJson(json, TreeData.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                treeConfigStore.treeConfig = treeData;
                if (treeData == null) {
                    Logger2.log("\u679c\u56ed", new Object[] { "\u8f7d\u5165\u5b58\u6863 base64ToJson \u5931\u8d25! b64j[", jsonB64, "]" }, 0);
                } else {
                    Logger2.log("\u679c\u56ed", new Object[] { "\u8f7d\u5165\u5b58\u6863 ", treeData }, 0);
                    TreeData currentTree = treeConfigStore.treeConfig;
                    // When validate returns true against the config for the tree's current level,
                    // the tree is saved again.
                    if (currentTree.validate(treeConfigStore.getLevelConfig(currentTree.treeLevel))) {
                        treeConfigStore.persist();
                    }
                }
            }

            if (treeConfigStore.treeConfig == null) {
                treeConfigStore.treeConfig = new TreeData();
                treeConfigStore.persist();
            }

            PreferencesEditor prefsEditor = (PreferencesEditor) treeConfigStore.primaryStore;
            // The oldDataSync flag in the new store keeps the legacy import from running again
            // once it has succeeded.
            if (!prefsEditor.prefs.getBoolean("oldDataSync", false)) {
                String oldJsonB64 = ((PreferencesEditor) legacyStore).prefs.getString("json", "");
                if (!UiUtils.isEmpty(oldJsonB64)) {
                    Object oldTree = null;
                    try {
                        String decoded = Base64Codec.decodeString(oldJsonB64, true);
                        oldTree = UiUtils.gson.fromJson(decoded, OrchardOldData.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (oldTree != null) {
                        OrchardOldData.OrchardOldTreeData oldTd = ((OrchardOldData) oldTree).getTreeData(0);
                        // Migration is marked done only once an old tree above level 0 is found. Its
                        // level is halved and capped, and never lowers a level already reached.
                        if (oldTd != null && oldTd.treeLevel > 0) {
                            // Example: old level 9 with 50 configs in levelMap gives min(50, 4) =
                            // 4, so a current level of 3 is validated against level 4's config.
                            int treeLv = Math.min(treeConfigStore.levelMap.size(), oldTd.treeLevel / 2);
                            if (treeConfigStore.treeConfig.treeLevel < treeLv) {
                                treeConfigStore.treeConfig.validate(treeConfigStore.getLevelConfig(treeLv));
                            }
                            prefsEditor.putBoolean("oldDataSync", true);
                            treeConfigStore.persist();
                        }
                    }
                }
            }

            // The instance is published only after every step above finishes.
            instance = treeConfigStore;
        }
        return instance;
    }

    public static void persistInstance() {
        getInstance().persist();
    }

    /**
     * Both static helpers force full initialization of the singleton on first call.
     */
    public static TreeLevel getLevel(int level) {
        return getInstance().getLevelConfig(level);
    }

    public final TreeLevel getLevelConfig(int level) {
        // HashMap.get autoboxes level to Integer, so only entries keyed by Integer are found. A
        // missing level is logged and null is returned.
        TreeLevel treeLevel = (TreeLevel) levelMap.get(level);
        if (treeLevel == null) {
            Logger2.log("\u679c\u56ed", new Object[] { StringUtil.concatWithInt(level, "\u5c1d\u8bd5\u83b7\u53d6\u6811\u914d\u7f6e lv(", ") \u4e0d\u5b58\u5728") }, 0);
        }
        return treeLevel;
    }

    /**
     * Serializes the whole tree with the shared Gson, base64-encodes it, writes it as the json
     * entry and commits.
     */
    public final void persist() {
        ((PreferencesEditor) jsonStore.write(Base64Codec.encodeToString(UiUtils.gson.toJson(this.treeConfig), true))).commit();
    }
}
