/*
 * FocusDialog that removes itself from its parent when dismissed.
 */
package com.badlogic.gdx.actors.dialog.exdialog;

/**只显示一次的窗口
 * 关闭时，移除
 */
public class OnceDialog extends FocusDialog {

    public OnceDialog() {
        isRemoveWhenDismiss = true;
    }

}
