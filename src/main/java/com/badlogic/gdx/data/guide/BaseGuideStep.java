/*
 * Gates and runs one guide step: isNeedGuide checks the three nullable IDs against the current ID
 * and GuideUtils.isUnlocked, then a subclass's startGuide runs the step. Subclasses call
 * step.guideDoneSave(), so setStep must come first.
 */
package com.badlogic.gdx.data.guide;

import unnamed.GuideUtils;

public abstract class BaseGuideStep {

    //这里填你的当前ID，不填则无需求
    public Integer needCurrent;
    //这里填你需要提前完成的引导ID，不填则无需求
    public Integer needPass;
    //这里填你不需要已经完成的引导ID，不填则无需求
    public Integer needNotPass;

    GuideStep step;

    public GuideStep getStep() {
        return step;
    }

    public void setStep(GuideStep step) {
        this.step = step;
    }

    //这里填需要启动的引导的匹配条件
    public boolean isNeedGuide(int current) {
        // Each null field adds no condition. Example: needCurrent 5 and needPass 3 pass only for
        // current 5 once guide 3 is unlocked.
        if (needCurrent != null) {
            if (needCurrent != current) {
                return false;
            }
        }
        if (needPass != null) {
            if (!GuideUtils.isUnlocked(needPass)) {
                return false;
            }
        }
        if (needNotPass != null) {
            if (GuideUtils.isUnlocked(needNotPass)) {
                return false;
            }
        }
        return true;
    }

    //提供一个默认实现，有需要再重写
    public void initParam(Object... params) {

    }

    //这里填你的引导的具体操作
    public abstract void startGuide(Object... params);
}
