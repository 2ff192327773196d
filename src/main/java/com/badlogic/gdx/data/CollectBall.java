/*
 * Integer codes for collectible target kinds: CRed through C6 take 1 to 6, the others 20 through
 * 28.
 */
package com.badlogic.gdx.data;

public interface CollectBall {
    int CRed = 1;
    int CBlue = 2;
    int CYellow = 3;
    int C4 = 4;
    int C5 = 5;
    int C6 = 6;
    int Stone = 20;
    int Cover = 22;
    int Cage = 23;
    int Ice = 24;
    int Tricolor = 25;
    int Bird = 21;
    int Dragonfly = 28;
    int Pearl = 27;
    int Butterfly = 26;
}
