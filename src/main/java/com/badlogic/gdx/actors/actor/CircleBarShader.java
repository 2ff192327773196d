/*
 * Draws an Image through a shared fragment shader, passing it a centre point in texture
 * coordinates and an angle range as uniforms. The shader program is built once, kept in
 * TextureMgr's dispose cache keyed by this class, and fetched lazily on the first draw. Each draw
 * swaps in the program, draws the image, then restores the batch's previous shader. setPercent
 * maps 0..1 onto the span between startRadians and endRadians.
 */
package com.badlogic.gdx.actors.actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

public class CircleBarShader extends Image{
    protected ShaderProgram cShader;
    protected float endRadians=MathUtils.PI2;
    protected float startRadians;
    protected float valueRadians;

    protected Vector2 uvCenter=new Vector2();

    public CircleBarShader() {}

    public static ShaderProgram getCircleBarShader(){
        ShaderProgram program = (ShaderProgram) TextureMgr.getDisposeCache(CircleBarShader.class);
        if (program==null) {
            program = new ShaderProgram(
                    TextureMgr.getFileHandle("shader/baseVertex.vert"),
                    TextureMgr.getFileHandle("shader/circleBar.frag"));
            TextureMgr.cacheDispose(CircleBarShader.class,program);
        }
        return program;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (cShader==null){
            cShader = getCircleBarShader();
        }
        // If the program failed to compile, nothing is drawn at all, not even the plain image.
        if (cShader!=null && cShader.isCompiled()) {
            ShaderProgram prev = batch.getShader();
            batch.setShader(cShader);

            batch.getShader().setUniformf("uv_center",uvCenter);
            batch.getShader().setUniformf("start_radians",startRadians);
            // The end_radians uniform receives the current progress angle, not endRadians.
            batch.getShader().setUniformf("end_radians",valueRadians);

            super.draw(batch, parentAlpha);

            batch.setShader(prev);
        }
    }

    public float getEndRadians() {
        return endRadians;
    }

    public float getStartRadians() {
        return startRadians;
    }

    public Vector2 getUvCenter() {
        return uvCenter;
    }

    public float getValueRadians() {
        return valueRadians;
    }

    public void setEndRadians(float endRadians) {
        this.endRadians = endRadians;
    }

    /**
     * 百分比的进度
     * @param per 0~1
     */
    public void setPercent(float per){
        float p0=per<0?0:per;
        float p1=p0>1?1:p0;
        // The input is clamped to 0..1 first, and the 1e-6 keeps the value just above
        // startRadians. For example, start 0, end 2π and per 0.25 give about π/2.
        valueRadians=startRadians+1e-6f+(endRadians-startRadians)*p1;
    }

    public void setStartRadians(float startRadians) {
        this.startRadians = startRadians;
    }

    public void startEndMoveOffDegree(float degree){
        // Shifts both ends by the same angle, which rotates the arc without changing its span;
        // valueRadians keeps its old value until the next setPercent.
        float rad=degree*MathUtils.degRad;
        startRadians+=rad;
        endRadians+=rad;
    }

    public void updateUvCenter(){
        // Only region drawables provide a centre; any other drawable leaves uvCenter unchanged,
        // which is (0,0) for a new instance.
        if (getDrawable() instanceof TextureRegionDrawable){
            TextureRegion region = ((TextureRegionDrawable) getDrawable()).getRegion();

            // This is the midpoint in texture coordinates, so for a region inside an atlas it is
            // the region's centre, not the whole texture's.
            uvCenter.x=region.getU()+(region.getU2()-region.getU())*0.5f;
            uvCenter.y=region.getV()+(region.getV2()-region.getV())*0.5f;
        }
    }

    public CircleBarShader(String path) {
        super(TextureMgr.getInstance().getTexture(path));
        setOrigin(Align.center);
        updateUvCenter();
    }

    public CircleBarShader(TextureRegion region) {
        super(new TextureRegionDrawable(region),Scaling.stretch, Align.center);
        updateUvCenter();
    }

    public CircleBarShader(Texture texture) {
        super(new TextureRegionDrawable(new TextureRegion(texture)));
        updateUvCenter();
    }

    public CircleBarShader(Drawable drawable) {
        super(drawable,Scaling.stretch, Align.center);
        updateUvCenter();
    }
}
