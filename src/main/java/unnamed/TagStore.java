/*
 * Lazily built singleton over the preferences file opened by ConfigStore, holding boolean tags
 * under keys prefixed with IgTag_, plus an aot string entry and an ocl boolean entry. getInstance
 * opens the storage on first use and rebuilds an in-memory set of tag names from the existing
 * keys. setTag writes and commits the tag, then adds its name to that set. getTag reads straight
 * from preferences and defaults to false.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class TagStore {
    public static final HashMap tagCache = new HashMap();
    public static TagStore instance;
    public SaveData aotStore;
    public BoolPref oclStore;
    public ByteArrayOutputStream buffer;
    public HashSet tags;
    public SaveFile storage;
    public TagData tagSet;

    public static TagStore getInstance() {
        TagStore tagStore = instance;
        if (tagStore == null) {
            tagStore = new TagStore();
            tagStore.storage = ConfigStore.open(".DSET");
            tagStore.aotStore = new SaveData(tagStore.storage, "aot");
            tagStore.oclStore = new BoolPref(tagStore.storage, "ocl");
            tagStore.tags = new HashSet();
            Set<String> strings = ((PreferencesEditor) tagStore.storage).prefs.getAll().keySet();
            for (String string : strings) {
                if (!string.startsWith("IgTag_")) continue;
                // The substring(6) call strips the six-character IgTag_ prefix, so a key of
                // IgTag_intro is recorded as intro.
                String string2 = string.substring(6);
                if (tagStore.tags.contains(string2)) continue;
                tagStore.tags.add(string2);
            }
            instance = tagStore;
        }
        return tagStore;
    }

    public static void setTag(String tag, boolean value) {
        SaveFile saveFile = TagStore.getInstance().storage;
        String string = StrUtil.concat("IgTag_", tag);
        ((PreferencesEditor) saveFile).putBoolean(string, value);
        ((PreferencesEditor) saveFile).commit();
        if (!TagStore.getInstance().tags.contains(tag)) {
            TagStore.getInstance().tags.add(tag);
        }
    }

    public static boolean isShowA() {
        String string = TagStore.getInstance().aotStore.get("");
        // Because equals is called on the literal, a null from get yields false instead of
        // throwing.
        return "showA".equals(string);
    }

    public static boolean getTag(String tag) {
        SaveFile saveFile = TagStore.getInstance().storage;
        String string = StrUtil.concat("IgTag_", tag);
        return ((PreferencesEditor) saveFile).prefs.getBoolean(string, false);
    }
}
