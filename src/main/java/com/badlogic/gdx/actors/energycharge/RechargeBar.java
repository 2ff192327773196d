/*
 * Image that draws a partial charge fill through a custom shader, with a moving wave whose
 * strength peaks at half charge. The shader is compiled once and cached per class in TextureMgr;
 * if it fails to compile, the bar draws as a plain Image. act advances a time value kept below π,
 * and draw swaps the shader in only for fills strictly between 0 and 1.
 */
package com.badlogic.gdx.actors.energycharge;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.UU;

public class RechargeBar extends Image {
    private ShaderProgram shader;
    /**
     * 0 draws nothing and 1 or more draws the plain full image; only values in between go through
     * the shader.
     */
    private float percent = 1;
    float dt;
    float diffLen;
    float speedMult = 3;
    Color topColor = UU.color(163f, 239f, 246f);

    public RechargeBar() {
        super(UIUtils.getDrawable("images/ui/game/gamestart/jncz/nei-jineng2.png"));

        init();
    }

    private void init() {
        TextureMgr.getInstance();
        shader = (ShaderProgram) TextureMgr.getDisposeCache(RechargeBar.class);
        if(shader == null){
            shader = new ShaderProgram(
                    TextureMgr.getFileHandle("shader/chargeBarVertex.vert"),
                    TextureMgr.getFileHandle("shader/chargeBarFrag.frag"));
            // Only a compiled program is cached, so after a failure each new bar tries compiling
            // again and draws without the shader.
            if(shader.isCompiled()){
                TextureMgr.cacheDispose(RechargeBar.class, shader);
            }else{
                LLU.e(this, "Shader Err:", shader.getLog());
                shader = null;
            }
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Random step of -0.5, 0 or +0.5 each frame, so the wave speed jitters.
        speedMult += RandomUtil.randInt(-1, 1) * 0.5f;
        speedMult = U.limit(speedMult, 4f, 5f);

        dt += delta * speedMult;
        // Example: percent 0.5 gives 0.06, 0.25 gives 0.03, and 0 or 1 gives 0.
        diffLen = (1 - Math.abs(percent - 0.5f) / 0.5f) * 0.06f;
        // Wraps the time value into [0, π).
        dt = (float) (dt % Math.PI);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if(shader == null){
            super.draw(batch, parentAlpha);
            return;
        }

        if(percent == 0){
            return;
        }else if(percent >= 1){
            super.draw(batch, parentAlpha);
            return;
        }

        // The batch's current shader is saved and put back after drawing, so later actors keep
        // their own. The uniforms are set after setShader so they reach this program.
        ShaderProgram shaderProgram = batch.getShader();
        batch.setShader(shader);
        shader.setUniformf("u_time", dt);
        shader.setUniformf("u_wavePercent", 0.05f);
        // The shader receives the empty share: percent 0.3 is sent as 0.7.
        shader.setUniformf("u_showPercent", 1 - percent);
        shader.setUniformf("u_diffLen", diffLen);
        shader.setUniformf("u_topColor", topColor);

        super.draw(batch, parentAlpha);

        batch.setShader(shaderProgram);
    }

    /**
     * @return the dt
     */
    public float getDt() {
        return dt;
    }

    /**
     * @return the percent
     */
    public float getPercent() {
        return percent;
    }

    /**
     * @param dt the dt to set
     */
    public void setDt(float dt) {
        this.dt = dt;
    }

    /**
     * @param percent the percent to set
     */
    public void setPercent(float percent) {
        this.percent = percent;
    }

    public RechargeBar(Drawable drawable) {
        super(drawable);

        init();
    }

}
