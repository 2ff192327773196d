package com.badlogic.gdx;

/**
 * Integer point of the level maps (read from the level JSON by Gson).
 */
public class Point {
    public int x;
    public int y;

    public Point() {
    }

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
