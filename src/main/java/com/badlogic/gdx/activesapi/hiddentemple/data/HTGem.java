package com.badlogic.gdx.activesapi.hiddentemple.data;

/**
 * Six gem shapes, each with an icon path and a width and height counted in map blocks. HTGemData
 * spans these sizes from a top-left block to test whether a gem has been uncovered.
 */
public enum HTGem {
    Gem3x3("images/ui/actives/hiddentemple/gem-icon1.png", 3, 3),
    Gem3x2("images/ui/actives/hiddentemple/gem-icon2.png", 3, 2),
    Gem2x3("images/ui/actives/hiddentemple/gem-icon3.png", 2, 3),
    Gem2x2("images/ui/actives/hiddentemple/gem-icon4.png", 2, 2),
    Gem1x3("images/ui/actives/hiddentemple/gem-icon5.png", 1, 3),
    Gem2x1("images/ui/actives/hiddentemple/gem-icon6.png", 2, 1);



    public final String resPic;
    public final int width;
    public final int height;

    HTGem(String resPic,int width,int height) {
        this.resPic = resPic;
        this.width = width;
        this.height = height;
    }
}
