/*
 * A clickable group that loops a spine animation. A click uploads an analytics event and opens the
 * store page for a fixed package. The constructor ends by calling updateShowHide, which hides the
 * group, so the icon starts out invisible.
 */
package com.badlogic.gdx.ad;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.ThinkDataUploader;
import com.badlogic.gdx.utils.UU;

public class IconAD extends Group{
    private static final String APK = "com.example.marble.blast.lite";
    public IconAD() {
        // Children are drawn without the group's own transform matrix, so scale and rotation set
        // on this group are not applied to them.
        setTransform(false);
        SkeletonActorExtend skeletonActor = RM.loadSpine("images/ui/levelmain/iconad/lite-icondonghua.json");;
        UU.groupAddSize(this, skeletonActor);
        addActor(skeletonActor);
        // Track 0 is played with looping on.
        skeletonActor.playAnimation(0, true);
        U.disTouch(skeletonActor);
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ThinkDataUploader.uploadIconAdClicked();
                MainGame.instance.openStore(APK);
            }
        });
        updateShowHide();
    }

    public static final boolean isHideAdIcon = true;
    /**
     * Hides the group each time it is called.
     */
    public void updateShowHide() {
         setVisible(false);
    }
}
