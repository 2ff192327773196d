/*
 * Draws a player avatar: the head picture, a frame scaled to match it, an optional VIP badge and
 * an optional flow-light shader. The constructor loads the head by id, picks one of two frames by
 * flowEnabled, loads the badge if asked and takes the shared flow shader. act reloads the head
 * texture from TextureMgr about once a second. When the shader is on, draw hands it the actor's
 * size and screen position, then draws head, frame and badge and restores the batch color and
 * shader.
 */
package com.badlogic.gdx.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.screeneffects.FlowLightEffectShader;
import com.badlogic.gdx.screeneffects.GoldenFlowLabel;
import com.badlogic.gdx.util.StringUtil;

/**
 * 游戏人物头像
 *
 */
public class UserPictureImage extends Actor {
    /**
     * Highest valid avatar id; ids outside 1..MAX_HEAD_ID fall back to 1.
     */
    public static final int MAX_HEAD_ID = 16;         //头像库的最大值

    /**
     * Base size of the avatar in units; size ratios against it scale the frame, badge and shader
     * widths.
     */
    private final float SRC_SIZE = 72;       //源数据大小

    private TextureRegion tex;          //头像Texture对象
    private TextureRegion texFrame;     //头像框的Texture，需要根据流光效果显示正确的Texture

    private TextureRegion vipSign;

    private int headPic = 1;            //默认头像图片id

    private ShaderProgram flowShader;   //流光效果实用的Shader,当不为null时启用流光效果
    /**
     * Passed to the shader scaled by the actor's size ratio.
     */
    private float shaderLineWidth;      //shader的线宽，默认为40
    ShaderProgram oldShader;
    float time = 0;
    /**
     * Screen position of the actor's local origin, flipped to y-up for the shader.
     */
    Vector2 coordOff = new Vector2(); // 屏幕坐标(y向上)
    /**
     * Multiplies the shader's third size argument; nothing in this class changes it from 1.
     */
    float iosMult = 1;
    /**
     * @param fbId 脸书Id
     * @param headPicId  玩家头像Id
     * @param flowEnabled   是否启用流光效果
     * @param showVipSign 是否显示VIP图标
     */
    public UserPictureImage(String fbId, int headPicId, boolean flowEnabled, boolean showVipSign)
    {
        //初始化数据
        setHeadPic(headPicId);
        setFbId(fbId);

        //设置显示图片大小
        setSize(SRC_SIZE, SRC_SIZE);
        
        //根据流光效果选择一个合适的相框
        texFrame =  flowEnabled ? TextureMgr.getInstance().getTexture("images/ui/setting/set-touxiangkuang1.png")
                                : TextureMgr.getInstance().getTexture("images/ui/setting/set-touxiangkuang2.png");
        
        //是否显示VIP图标
        if (showVipSign)
        {
            // With no badge, vipSign stays null and draw skips it.
            vipSign = TextureMgr.getInstance().getTexture("images/ui/setting/vip-kuang.png");
        }

        if (flowEnabled)
        {
            // A non-null flowShader is what turns the shader path on in draw.
            flowShader = FlowLightEffectShader.getFlowLightShader();
            shaderLineWidth = 40;
        }
    }

    public static TextureRegion getHeadPic(int headPicId){
        // Clamps the id, e.g. 0 or 17 load touxiang-1.jpg and 5 loads touxiang-5.jpg.
        headPicId = (headPicId < 1 || headPicId > MAX_HEAD_ID) ? 1 : headPicId;    //1 <= headPic <= MAX_HEAD_ID
        return TextureMgr.getInstance().getTexture(StringUtil.format("images/ui/setting/avatar/touxiang-%d.jpg", headPicId));
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // time starts at 0, so the first act reloads; after that about once per second, e.g. every
        // 63 frames at 0.016 s.
        if(time<=0) {
            time=1;
            tex = getHeadPic(headPic);
        }
        time -= delta;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (flowShader != null) {
            oldShader = batch.getShader();
            batch.setShader(flowShader);

            // Size ratio, e.g. width 144 gives rate 2 and a shader line width of 80.
            float rate = getWidth() / SRC_SIZE;
            coordOff.set(0,0);
            // localToScreenCoordinates gives y-down screen coordinates; the next line flips them
            // to y-up.
            localToScreenCoordinates(coordOff);
            coordOff.y = Gdx.graphics.getHeight() - coordOff.y;
            //刷新shader属性
            FlowLightEffectShader.updateShaderFrameTime(flowShader, getWidth() * 4, shaderLineWidth * rate, 2*rate*iosMult, GoldenFlowLabel.coordScale,coordOff);
        }

        // Copies the batch color so it can be restored after tinting with the actor's color.
        Color col = batch.getColor().cpy();
        batch.setColor(getColor());

        // With no head texture, neither the frame nor the badge is drawn.
        if (tex != null)
        {
            //画头像
            batch.draw(tex,
                    getX(),
                    getY(),
                    getOriginX(),
                    getOriginY(),
                    getWidth(),
                    getHeight(),
                    getScaleX(),
                    getScaleY(),
                    getRotation());

            // Scale of the actor against the 72-unit base, applied to the frame and badge sizes.
            float w = getWidth() / SRC_SIZE;
            float h = getHeight() / SRC_SIZE;
            //画头像框
            if (texFrame != null)
            {
                // Centers the larger frame, e.g. an 88-wide frame at width 72 gives w 1 and an
                // inset of 44 - 36 = 8.
                float horInset = texFrame.getRegionWidth() * w / 2 - getWidth() / 2;// 外边相对原图的偏移值
                float verInset = texFrame.getRegionHeight() * h / 2 - getHeight() / 2;// 外边相对原图的偏移值
                batch.draw(texFrame,
                        getX() - horInset * getScaleX(),
                        getY() - verInset * getScaleY(),
                        getOriginX(),
                        getOriginY(),
                        texFrame.getRegionWidth() * w,
                        texFrame.getRegionHeight() * h,
                        getScaleX(),
                        getScaleY(),
                        getRotation());
            }

            //画VIP勋章
            if (vipSign != null)
            {
                float width = vipSign.getRegionWidth() * w;
                float height = vipSign.getRegionHeight() * h;
                //horInset与verInset是VIP图标的偏移值
                float horInset = -10;
                // Puts the badge near the top edge, e.g. height 72 at scale 1 draws it at y + 62
                // and 10 units left of x.
                float verInset = -getHeight() + 10;
                // The badge turns about its own center by a fixed 35 degrees, plus the actor's
                // rotation.
                batch.draw(vipSign,
                        getX() + horInset * getScaleX(),
                        getY() - verInset * getScaleY(),
                        width * 0.5f,
                        height * 0.5f,
                        width,
                        height,
                        getScaleX(),
                        getScaleY(),
                        35);
            }
        }
        // Restores the saved color so later sprites are not tinted by this actor.
        batch.setColor(col);
        
        // Restores the shader saved at the start of draw, only when it was swapped.
        if (flowShader != null)
            batch.setShader(oldShader);
    }

    public void setFbId(String fbId){
        // Reloads tex from the current headPic.
        tex = getHeadPic(headPic);
    }

    public void setFlowShader(ShaderProgram shader)
    {
        // Passing null turns the shader path off in draw.
        this.flowShader = shader;
    }

    public void setHeadPic(int headPicId)
    {
        // The raw id is stored; getHeadPic clamps it on every load.
        headPic = headPicId;
        tex = getHeadPic(headPic);
    }

}
