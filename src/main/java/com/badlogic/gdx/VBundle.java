package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.Locale;

/**
 * The game's strings: the libGDX bundle "values/strings" (strings.properties, strings_de.properties
 * ...) for the language MainGame holds, or the device locale while none is set. The bundle is
 * loaded again when the language changes. A key the bundle lacks, or a missing bundle, gives the
 * key itself.
 */
public class VBundle {
    public static final String BUNDLE_PATH = "values/strings";

    private I18NBundle bundle;
    private String bundleLanguage;
    private boolean loaded;

    public VBundle() {
        load();
    }

    private String currentLanguage() {
        MainGame game = MainGame.instance;
        return game == null ? null : game.getLanguage();
    }

    private void load() {
        String language = currentLanguage();
        if (loaded && (language == null ? bundleLanguage == null : language.equals(bundleLanguage))) {
            return;
        }
        loaded = true;
        bundleLanguage = language;
        bundle = null;
        try {
            Locale locale = language != null ? new Locale(language) : deviceLocale();
            FileHandle file = TextureMgr.getFileHandle(BUNDLE_PATH);
            bundle = I18NBundle.createBundle(file, locale);
        } catch (Exception e) {
            bundle = null;
        }
    }

    private static Locale deviceLocale() {
        try {
            Locale locale = MainGame.instance.getDefaultLocale();
            if (locale != null) return locale;
        } catch (Exception e) {
            // no game or no platform yet
        }
        return Locale.getDefault();
    }

    public String get(String key) {
        load();
        if (bundle == null) return key;
        try {
            return bundle.get(key);
        } catch (Exception e) {
            return key;
        }
    }

    public String getString(String key) {
        return get(key);
    }
}
