package com.badlogic.gdx.level.customset;

/**
 * getByOrder filters props by this. Each prop type reports exactly one order.
 */
public enum LevelSetPropOrder {
    GameSet,    // 0|游戏设置
    BallInsert,// 1|插入球
    BallAppend,// 2|追加球
}
