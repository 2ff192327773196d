/*
 * Builds one shared ShaderProgram the first time it is asked for, using SpriteBatch's attribute
 * names so a batch can draw with it; it renders the tinted texture in grey and keeps its alpha.
 */
package com.badlogic.gdx.shader;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * Grey-scale variant of the SpriteBatch shader, built on first use and shared.
 */
public class GrayscaleShader {
    private static ShaderProgram shader;

    /**
     * Alpha is scaled by 255/254 to undo the packing of the vertex color into one float, so full
     * alpha reaches 1.0.
     */
    private static final String VERTEX = "attribute vec4 " + ShaderProgram.POSITION_ATTRIBUTE + ";\n"
            + "attribute vec4 " + ShaderProgram.COLOR_ATTRIBUTE + ";\n"
            + "attribute vec2 " + ShaderProgram.TEXCOORD_ATTRIBUTE + "0;\n"
            + "uniform mat4 u_projTrans;\n"
            + "varying vec4 v_color;\n"
            + "varying vec2 v_texCoords;\n"
            + "void main() {\n"
            + "  v_color = " + ShaderProgram.COLOR_ATTRIBUTE + ";\n"
            + "  v_color.a = v_color.a * (255.0/254.0);\n"
            + "  v_texCoords = " + ShaderProgram.TEXCOORD_ATTRIBUTE + "0;\n"
            + "  gl_Position = u_projTrans * " + ShaderProgram.POSITION_ATTRIBUTE + ";\n"
            + "}\n";

    /**
     * The luma weights 0.299, 0.587 and 0.114 add up to 1, so white stays white and pure red turns
     * grey 0.299.
     */
    private static final String FRAGMENT = "#ifdef GL_ES\n"
            + "precision mediump float;\n"
            + "#endif\n"
            + "varying vec4 v_color;\n"
            + "varying vec2 v_texCoords;\n"
            + "uniform sampler2D u_texture;\n"
            + "void main() {\n"
            + "  vec4 c = v_color * texture2D(u_texture, v_texCoords);\n"
            + "  float grey = dot(c.rgb, vec3(0.299, 0.587, 0.114));\n"
            + "  gl_FragColor = vec4(grey, grey, grey, c.a);\n"
            + "}\n";

    public static ShaderProgram grayscaleShader() {
        if (shader == null) {
            shader = new ShaderProgram(VERTEX, FRAGMENT);
        }
        return shader;
    }
}
