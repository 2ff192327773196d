// Stand-in for the libGDX GIF recorder (a desktop debug tool published outside the registries served
// here). The game makes it only on the desktop backend; this build records nothing.
package com.badlogic.gdx.gifrecorder;

import com.badlogic.gdx.graphics.g2d.Batch;

public class GifRecorder {
    private final Batch batch;

    public GifRecorder(Batch batch) {
        this.batch = batch;
    }

    /** Called once a frame; recording is not available in this build. */
    public void update() {
    }
}
