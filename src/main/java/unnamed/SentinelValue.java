package unnamed;

/**
 * 创建用于判定的特殊对象
 */
public final class SentinelValue extends CharUtils {
    /**
     * 该对象在当前游戏期间保持不变，可以用于判定
     */
    public final static SentinelValue FIRST_SENTINEL = new SentinelValue(), SECOND_SENTINEL = new SentinelValue();
}
