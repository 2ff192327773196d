/*
 * Draws this group and all of its children through the grayscale shader while isGray is true, and
 * draws normally otherwise.
 */
package com.badlogic.gdx.actors.group;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.shader.GrayscaleShader;

/**
 * 灰度图Group
 */
public class GrayGroup extends Group{

    public boolean isGray;

    @Override
    public void draw(Batch batch, float parentAlpha) {
        //作用范围：当前元素 + 全部子节点
        if (isGray){
            ShaderProgram shader = batch.getShader();
            // Flushing before the shader swap keeps sprites already queued from being drawn gray,
            // and flushing again after draws this group's sprites before the old shader returns.
            batch.flush();
            batch.setShader(GrayscaleShader.grayscaleShader());
            super.draw(batch, parentAlpha);
            batch.flush();
            batch.setShader(shader);
        }else {
            super.draw(batch, parentAlpha);
        }
    }
}
