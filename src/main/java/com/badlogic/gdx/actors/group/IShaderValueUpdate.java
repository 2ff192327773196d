/*
 * Lets an implementer set its own values on the shader program it is given.
 */
package com.badlogic.gdx.actors.group;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public interface IShaderValueUpdate {
    void shaderUpdate(ShaderProgram shader);
}
