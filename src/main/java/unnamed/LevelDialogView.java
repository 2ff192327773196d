/*
 * Contract for a level info dialog: callers set a level, show it with a result, and poll whether
 * it is showing or waiting for the start button.
 */
package unnamed;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 关卡信息对话框，仅面向指定关卡对象
 */
public interface LevelDialogView {
    /**
     * 返回按钮
     */
    Actor getBtnBack();

    /**
     * 是否正在显示
     */
    boolean isShowing();

    /**
     * 查询是否显示完成并等待玩家点开始挑战
     */
    boolean isShowDoneWaitBtnClick();

    /**
     * 隐藏免广告按钮
     */
    void setHideBtnNoAds();

    /**
     * 设置关卡
     */
    void setLevel(LevelData level);

    void show(LevelResult result);
}
