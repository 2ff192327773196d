package unnamed;

/**
 * 步骤处理器接口。
 */
public interface StepProcessor {

    /**
     * Delay to wait before moving on to the next step.
     */
    float getNextStepDelay();

    boolean isStepReady();

    /**
     * 开始处理当前步骤。
     */
    void stepWorkOn();

    /**
     * 步骤处理是否完成。
     * @return 是否完成。
     */
    boolean isStepDone();

    /**
     * 设置主处理器。
     * @param handler 主处理器。
     */
    void setHandler(ActiveBtnConfig handler);
}
