/*
 * Receives cue groups as a TextOutput and forwards each one unchanged to one of two static
 * handlers, picked by the type fixed at construction.
 */
package unnamed;

import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.DefaultRendererCapabilitiesList;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.text.TextOutput;

public final class CueOutputListener implements TextOutput {
    /**
     * 0 routes cues to DefaultRendererCapabilitiesList.Factory.b; every other value routes them to
     * DownloadHelper.a.
     */
    public final int type;

    public CueOutputListener(int type) {
        this.type = type;
    }

    @Override
    public final void onCues(CueGroup group) {
        switch (this.type) {
            case 0 -> {
                DefaultRendererCapabilitiesList.Factory.b(group);
            }
            default -> {
                DownloadHelper.a(group);
            }
        }
    }
}
