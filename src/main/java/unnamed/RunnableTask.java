/*
 * Runnable with five untyped slots whose meaning depends on the constructor used, which also fixes
 * mode. Mode 0 writes GIF frames to disk and encodes them, mode 1 fades out an overlay and
 * schedules a follow-up call, and mode 2 starts an Android activity for a result. run casts each
 * slot back to the type its constructor stored there.
 */
package unnamed;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

import android.app.Activity;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.Map;

public final class RunnableTask implements Runnable {
    public final Object fifth;
    public final Object first;
    public final Object third;
    public final Object second;
    public final Object fourth;
    public final int mode;

    public RunnableTask(GifRecorder fifth, Array first, f50 third, Array second, f50 fourth) {
        this.mode = 0;
        this.fifth = fifth;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
    }

    public RunnableTask(OverlayFader fifth, Image first, StyledLabel second, Group third, GameStage fourth) {
        this.mode = 1;
        this.fifth = fifth;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public RunnableTask(ActivityLauncher first, Activity second, String third, String fourth, Map fifth) {
        this.mode = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        GifRecorder recorder;

        switch (mode) {
            case 0:
                recorder = (GifRecorder) this.fifth;
                recorder.progress = 0.0f;
                Array pixmaps = (Array) this.first;
                Array imagePaths = (Array) this.second;
                f50 resolvedDir = (f50) this.third;
                f50 resultDir = (f50) this.fourth;
                int index = 0;
                // writing the frames as PNG files takes the first half of the progress
                o7 it = pixmaps.iterator();
                while (it.hasNext()) {
                    Pixmap pixmap = (Pixmap) it.next();
                    m81.l.getClass();
                    PixmapIO.writePNG(new AssetFileHandle(null, resolvedDir.j().getAbsolutePath() + "/frame" + index + ".png", 4), pixmap);
                    imagePaths.add("frame" + index + ".png");
                    // Each frame adds 0.5 / frame count; with 10 frames, that is 0.05 per frame.
                    recorder.progress += 0.5f / pixmaps.size;
                    index++;
                }
                recorder.encodeFrames(imagePaths, resolvedDir, resultDir);
                resolvedDir.e();
                // Pixmaps are disposed only after encodeFrames returns, and busy is cleared last,
                // after all of that work.
                o7 it2 = pixmaps.iterator();
                Pixmap framePixmap;
                while (it2.hasNext()) {
                    framePixmap = (Pixmap) it2.next();
                    framePixmap.dispose();
                }
                recorder.busy = false;
                break;
            case 1:
                Image cell = (Image) this.first;
                StyledLabel label = (StyledLabel) this.second;
                Group root = (Group) this.third;
                OverlayFader at = (OverlayFader) this.fifth;
                float hide = at.holdTime;
                // The image and the label fade to transparent over holdTime and then remove
                // themselves. Root waits the same time, then runs a SwitchCallAction with this
                // task and 10 before removing itself, so the call happens after both fades end.
                cell.addAction(Actions.sequence(Actions.alpha(0.0f, hide), Actions.removeActor()));
                label.addAction(Actions.sequence(Actions.alpha(0.0f, hide), Actions.removeActor()));
                root.addAction(Actions.sequence(Actions.delay(hide), new SwitchCallAction(this, 10), Actions.removeActor()));
                break;
            // Mode 2 tells the launcher's callback that the launch started before the intent is
            // built and sent.
            default:
                ((ActivityLauncher) this.first).callback.notifyStarted();

                Activity activity = (Activity) this.second;
                Map sceneMap = (Map) this.fifth;
                String url = (String) this.third;
                String json = (String) this.fourth;

                android.content.Intent intent = StringBase.buildIntent(url, json, sceneMap);
                int REQUEST_CODE = 0;
                // The result comes back to the activity's onActivityResult with request code 0.
                activity.startActivityForResult(intent, REQUEST_CODE);
                break;
        }
    }
}
