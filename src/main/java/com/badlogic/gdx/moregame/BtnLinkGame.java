/*
 * A 140×180 button showing a game's picture above its wrapped name; clicking it asks the platform
 * action to open the store entry for the stored package name. It loads its own Texture, which its
 * owner releases through dispose.
 */
package com.badlogic.gdx.moregame;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.baseui.listener.BtnClickGray;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

/**
 * <p>更多游戏按钮
 */
public class BtnLinkGame extends Group implements Disposable {
    String apkName;
    Texture texture;

    public BtnLinkGame(String name, String imgPath, String apkName) {
        setSize(140, 180);
        this.apkName = apkName;
        // The texture is created here and owned by this button alone.
        texture = new Texture(TextureMgr.getFileHandle("moregame/" + imgPath));
        Actor image = new Image(texture);
        UU.resizeByWidth(image, 130);
        addActor(image);
        // The image is pinned to the top centre and the label to the bottom centre, so long names
        // wrap upward inside the 45 px label.
        image.setPosition(getWidth() / 2, getHeight(), Align.top);
        VLabel label = UIC.lbBase(name, 20);
        label.setSize(140, 45);
        label.setWrap(true);
        addActor(label);
        label.setPosition(getWidth() / 2, 0, Align.bottom);
        UU.pageBtn(this, new BtnClickGray() {
            @Override
            public void clicked(Actor actor) {
                openURL();
            }
        });
    }

    @Override
    public void dispose() {
        // Nulling after disposal makes a repeated dispose call do nothing.
        if (texture != null) {
            texture.dispose();
            texture = null;
        }
    }

    protected void openURL() {
        MainGame.instance.getAction().openStore(apkName);
    }
}
