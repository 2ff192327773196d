/*
 * Group holding one ball image actor, with four fixed image paths under the spider ball folder
 * shared by every instance.
 */
package unnamed;

public final class SpiderBallAssets extends ActorGroup {
    public ImageActor ballImage;
    public static final String[] ballImagePaths = {
            "images/game/balls_append/spider/zhizhu-hong.png",
            "images/game/balls_append/spider/zhizhu-lan.png",
            "images/game/balls_append/spider/zhizhu-huang.png",
            "images/game/balls_append/spider/zhizhu-zi.png",
    };
}
