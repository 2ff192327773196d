/*
 * Runnable that defers one of two ConfigManager.a overloads, chosen by which constructor built it.
 * The (downloader, config) constructor sets kind 0, and run() passes the arguments in that order;
 * the (config, downloader) constructor sets kind 1, and run() calls the overload taking the map
 * first.
 */
package unnamed;

import com.vungle.ads.internal.ConfigManager;
import com.vungle.ads.internal.downloader.t;

import java.util.Map;

public final class ConfigApplyTask implements Runnable {
    // Selects which ConfigManager call run() makes.
    public final int kind;
    public final t downloader;
    public final Map config;

    public ConfigApplyTask(t downloader, Map config) {
        this.kind = 0;
        this.downloader = downloader;
        this.config = config;
    }

    public ConfigApplyTask(Map config, t downloader) {
        this.kind = 1;
        this.config = config;
        this.downloader = downloader;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ConfigManager.a(this.downloader, this.config);
                return;
            // Any kind other than 0 takes this branch, though the constructors only ever set 0 or
            // 1.
            default:
                ConfigManager.a(this.config, this.downloader);
                return;
        }
    }
}
