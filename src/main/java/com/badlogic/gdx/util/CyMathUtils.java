package com.badlogic.gdx.util;

import com.badlogic.gdx.math.Vector2;

public class CyMathUtils {

    /**
     * Point (x, y) rotated about (centerX, centerY) by rotation, given in degrees like an actor's
     * rotation (the turn itself is done in radians). Returns a new vector.
     */
    public static Vector2 rotateRad(float x, float y, float centerX, float centerY, float rotation) {
        return new Vector2(x - centerX, y - centerY).rotateDeg(rotation).add(centerX, centerY);
    }
}
