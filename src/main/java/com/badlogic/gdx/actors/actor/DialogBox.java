/*
 * Builds a framed dialog panel from several layers: a nine-patch backing larger than the content
 * area, tiled border strips above and below, vines at the top corners, bottom ornaments drawn
 * behind the backing, and a title plate on the top edge. Decorations are made untouchable so input
 * passes through them. The re-parenting methods move the vines and title into the parent group,
 * shifting them by this group's position so they keep their on-screen place while drawing above
 * siblings. Those methods need a parent and the box's final position before they are called.
 */
package com.badlogic.gdx.actors.actor;

import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.baseui.listener.BtnClickGray;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UIC;

public class DialogBox extends Group{
    Image bg;

    TileStrip figureTop;
    TileStrip figureBottom;

    Image tmLeft;
    Image tmRight;

    Image yzLeft;
    Image yzRight;

    Group titleBox;
    Image titleBoxBg;
    VLabel lbTitle;

    public DialogBox(float totalWidth, float totalHeight,String title){
        init(totalWidth,totalHeight,title);
    }

    public static Image boxBG(float w,float h){
        // Builds the same backing that init uses, for a content area of w by h.
        return UIUtils.getImage("images/ui/c/ty-diban.png",w+56,h+56,36,36,36,36);
    }

    public Image addBtnClose( final FocusDialog dialog){
        Image imageClose = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
        addActor(imageClose);
        // Centred on the top-right corner, offset 10 outward on each axis; a click calls the
        // dialog's backCall.
        imageClose.setPosition(getWidth()+10,getHeight()+10,Align.center);
        imageClose.addListener(new BtnClickGray(){
            @Override
            public void clicked(Actor actor) {
                dialog.backCall();
            }
        });

        return imageClose;
    }

    public Image getBg() {
        return bg;
    }

    public Group getTitleBox(){
        return titleBox;
    }
    public VLabel getTitleLabel() {
        return lbTitle;
    }

    public void init(float totalWidth, float totalHeight, String title) {
        setTransform(false);
        setSize(totalWidth, totalHeight);

        {
            // The backing is 56 larger than the content and centred on it, so it overhangs by 28
            // on every side.
            Image imageBox=UIUtils.getImage("images/ui/c/ty-diban.png",totalWidth+56,totalHeight+56,36,36,36,36);
            addActor(imageBox);
            U.centerBy(imageBox,this);
            bg = imageBox;
        }

        /** 边框1，上 */
        {
            figureTop=new TileStrip();
            addActor(figureTop);
            figureTop.setWidth(totalWidth);
            // The top strip's bottom edge sits 4 above the content area, and the bottom strip's
            // top edge sits 6 below it.
            figureTop.setPosition(getWidth() / 2, getHeight()+4, Align.bottom);
        }

        {
            /** 边框1，下 */
            figureBottom=new TileStrip();
            addActor(figureBottom);
            figureBottom.setWidth(totalWidth);
            figureBottom.setPosition(getWidth() / 2, -6, Align.top);
        }

        {
            tmLeft = UIUtils.getImage("images/ui/c/ty-dibanzhuangshi.png");
            addActor(tmLeft);
            tmLeft.setPosition(-15, getHeight()+33, Align.topLeft);
            U.disTouch(tmLeft);

            tmRight = UIUtils.getImage("images/ui/c/ty-dibanzhuangshi.png");
            addActor(tmRight);
            tmRight.setPosition(getWidth()+15, getHeight()+33, Align.topRight);
            tmRight.setScaleX(-1);
            U.disTouch(tmRight);
        }

        {
            yzLeft = UIUtils.getImage("images/ui/c/ty-dibuzhuangshi1.png");
            // Inserted before bg, so these ornaments draw behind the backing and only their
            // uncovered parts show.
            addActorBefore(bg,yzLeft);
            yzLeft.setPosition(0+40, 0f, Align.bottomRight);
            U.disTouch(yzLeft);
            yzLeft.setScaleX(-1);

            yzRight = UIUtils.getImage("images/ui/c/ty-dibuzhuangshi1.png");
            addActorBefore(bg,yzRight);
            yzRight.setPosition(getWidth()-40, 0f, Align.bottomLeft);
            U.disTouch(yzRight);
        }

        titleBox = U.groupUntransform();
        titleBoxBg= UIUtils.getImage("images/ui/c/biaoti.png");
        titleBox.addActor(titleBoxBg);
        titleBox.setSize(titleBoxBg.getWidth(),titleBoxBg.getHeight());
        lbTitle=UIC.lbTitle(title);
        titleBox.addActor(lbTitle);
        // Centres the label on the plate, then nudges it 2 upward.
        U.centerTo(lbTitle, titleBoxBg);
        lbTitle.moveBy(0,+2);
        addActor(titleBox);
        // The plate's bottom sits 25 below the top edge, so it straddles the upper border.
        titleBox.setPosition(getWidth() / 2,
                getHeight() -25, Align.bottom);

        U.disTouch(titleBox);
    }
    public void removeTM(){
        tmLeft.setVisible(false);
        tmRight.setVisible(false);
    }

    public void titleBoxMoveLayerToParent(){
        // Moves titleBox into the parent and adds this group's position, keeping it at the same
        // spot in the parent's coordinates; each call adds the offset again.
        getParent().addActor(titleBox);
        titleBox.moveBy(getX(),getY());
    }

    public void tmMoveLayerToParent(){
        getParent().addActor(tmLeft);
        tmLeft.moveBy(getX(),getY());
        getParent().addActor(tmRight);
        tmRight.moveBy(getX(),getY());
    }
    public void tmMoveToFront(){
        tmLeft.toFront();
        tmRight.toFront();
    }

    public void upperToParent(){
        tmMoveLayerToParent();
        titleBoxMoveLayerToParent();
    }

    /**
     * Repeats one texture horizontally as many whole times as fit within the width, with the row
     * centred.
     */
    class TileStrip extends Actor {

        TextureRegion region;
        int tileCount;
        int tileHeight;
        float offsetX;
        public TileStrip() {
            /** 边框1 */
            region = TextureMgr.getInstance().getTexture("images/ui/c/ty-kuangtietu.png");
            setSize(region.getRegionWidth(), region.getRegionHeight());
            // The absolute value keeps the drawn height positive even when the region reports a
            // negative height.
            tileHeight=Math.abs(region.getRegionHeight());
            U.disTouch(this );
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            for (int i = 0; i < tileCount; i++) {
                batch.draw(region, getX()+offsetX +region.getRegionWidth() * i
                        , getY(), region.getRegionWidth(), tileHeight);
            }
        }

        @Override
        protected void sizeChanged() {
            // The tile count is rounded down to whole tiles. For example, a width of 500 with a
            // 64-wide tile gives 7 tiles (448 wide), and offsetX becomes 26 so the leftover space
            // splits evenly.
            tileCount = (int) (getWidth()/region.getRegionWidth());
            float taW=region.getRegionWidth()*tileCount;
            offsetX=getWidth()/2-taW/2;
        }
    }

}
