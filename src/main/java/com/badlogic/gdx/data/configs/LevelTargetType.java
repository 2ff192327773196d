/*
 * Lists the level goal types. Types built with the two-string constructor carry a named numeric
 * parameter and its hint text; the rest have isHasParam false and empty strings.
 */
package com.badlogic.gdx.data.configs;

/*
目标类型
* */
public enum LevelTargetType {

    时间模式("时间", "时间关卡目标时间(秒)"),
    收集模式,
    全消模式,
    BOSS模式,
    支线_解救小鸟("红球", "解救小鸟需要收集的红球数量"),
    支线_雕刻石像;

    public final boolean isHasParam;
    public final String paramName;//目标参数名字
    public final String hintTxt;//目标关卡的提示信息

    LevelTargetType(){
        this.isHasParam = false;
        this.paramName = "";
        hintTxt = "";
    }

    LevelTargetType(String paramName, String hintTxt){
        this.isHasParam = true;
        this.paramName = paramName;
        this.hintTxt = hintTxt;
    }
}
