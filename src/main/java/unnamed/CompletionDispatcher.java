/*
 * Forwards a MediaPlayer completion to one of two static handlers, picked by the kind code given
 * at construction. Kind 0 selects the first handler and any other value the second; the stored
 * owner is cast to that handler's class and passed along with the player.
 */
package unnamed;

import android.media.MediaPlayer;

public final class CompletionDispatcher implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final Object owner;

    public CompletionDispatcher(Object obj, int i) {
	    this.kind = i;
	    this.owner = obj;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
	    int i = this.kind;
	    Object obj = this.owner;
	    switch (i) {
	    case 0:
		    com.vungle.ads.internal.ui.view.d.b((com.vungle.ads.internal.ui.view.d) obj, mediaPlayer);
		    break;
	    default:
		    com.inmobi.media.tp.a((com.inmobi.media.tp) obj, mediaPlayer);
		    break;
	    }
    }
}
