/*
 * Modal dialog with a dark full-stage backdrop, tracked in a static registry ordered by show time
 * so that the back key and top checks reach the newest showing dialog. show() moves the dialog to
 * the end of stageDialogs, may hide the nearest visible earlier dialog, runs Show callbacks and
 * may start a slide-in. dismiss() leads to hideEnd(), either at once or after the slide-out.
 * hideEnd() runs Hide callbacks, may remove the dialog and restores any dialog it hid. Entries
 * leave the registry on remove() or when a scan finds them detached.
 */
package com.badlogic.gdx.actors.dialog.exdialog;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall.Type;
import com.badlogic.gdx.analyze.CrashlyticsHelper;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.ui.Dialog;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.StageHelper;

/**有聚焦，有遮罩的窗口
 * 关闭时，隐藏
 */
public class FocusDialog extends Dialog {
    protected TextureMgr TM = TextureMgr.getInstance();
    /**
     * When true, backCall swallows the back key without closing the dialog.
     */
    protected boolean isBlockBackKey;

    /**
     * Static and shared by every FocusDialog on every stage, in order of last show, with later
     * entries on top; entries without a parent are pruned lazily by backCallEventFire and isTop.
     */
    protected static Array<FocusDialog> stageDialogs = new Array<FocusDialog>();

    /**
     * Matches the exact runtime class, so a subclass of cls does not count; the dialog must also
     * be visible and on the given stage.
     */
    public static boolean isDialogShowed(Class<? extends FocusDialog> cls,Stage stage){
        for(int i = 0;i < stageDialogs.size;i++){
            FocusDialog dialog = stageDialogs.get(i);
            if(dialog.getClass() == cls && dialog.getStage() == stage && dialog.isVisible()){
                return true;
            }
        }
        return false;
    }
    public static boolean isHasDialogShowed(Stage stage){
        for(int i = 0;i < stageDialogs.size;i++){
            FocusDialog dialog = stageDialogs.get(i);
            if(dialog.getStage() == stage && dialog.isVisible()){
                return true;
            }
        }
        return false;
    }

    /**
     * Walks from the newest entry down, drops detached dialogs, and hands the back key to the
     * first showing dialog on StageHelper.stage; returns false when none qualifies.
     */
    public static boolean backCallEventFire(){
        //检查当前是否有窗口在上层，执行上层操作
        for(int i = stageDialogs.size - 1;i >= 0;i--){
            FocusDialog dialog = stageDialogs.get(i);
            if(dialog.getParent() == null){
                stageDialogs.removeIndex(i);
                continue;
            }else{
                if(dialog.isShowing() && dialog.getStage() == StageHelper.stage){
                    return dialog.backCall();
                }
            }
        }
        return false;
    }
    /**
     * Notifies newest first; screenShowUp is empty in this class.
     */
    public static void eventScreenShowUp(){
        //通知所有窗口屏幕已显示
        for(int i = stageDialogs.size - 1;i >= 0;i--){
            FocusDialog dialog = stageDialogs.get(i);
            dialog.screenShowUp();
        }
    }

    public void screenShowUp(){

    }

    /**
     * A SnapshotArray lets callCheck remove once-only entries while it iterates over the begin()
     * snapshot.
     */
    protected SnapshotArray<FDialogCall> dialogCalls = new SnapshotArray<FDialogCall>(FDialogCall.class);

    public Array<FDialogCall> getDialogCalls() {
        return dialogCalls;
    }

    protected boolean isHideFrontDialog;
    protected boolean isRemoveWhenDismiss;
    /**
     * Set by show() when isHideFrontDialog hides an earlier dialog; made visible again in hideEnd.
     */
    protected FocusDialog hidedFrontDialog;//隐藏了前面的窗口
    protected boolean isUseShowHideAnime = false;

    /**
     * Durations in seconds of the slide-in and slide-out, also used as the time before the stage
     * root is made touchable again.
     */
    protected float showAnimeDelay = 0.2f;
    protected float hideAnimeDelay = 0.2f;


    public void addDialogCall(FDialogCall call){
        dialogCalls.add(call);
    }
    public void removeDialogCall(FDialogCall call){
        dialogCalls.removeValue(call,true);
    }

    public boolean isHideFrontDialog() {
        return isHideFrontDialog;
    }

    protected Image dialogBg;

    public Image getDialogBg() {
        return dialogBg;
    }

    public void setHideFrontDialog(boolean isHideFrontDialog) {
        this.isHideFrontDialog = isHideFrontDialog;
    }

    public boolean isRemoveWhenDismiss() {
        return isRemoveWhenDismiss;
    }

    public void setRemoveWhenDismiss(boolean isRemoveWhenDismiss) {
        this.isRemoveWhenDismiss = isRemoveWhenDismiss;
    }

    /**
     * Show fires Show and ShowOnce entries, Hide fires Hide and HideOnce entries, and the Once
     * kinds are removed after they run; any other type value does nothing.
     */
    protected void callCheck(FDialogCall.Type type){
        if(type == FDialogCall.Type.Show && dialogCalls.size > 0){
            // begin() returns a snapshot, so removeValue below does not shift items[i] during the
            // loop; end() releases it.
            FDialogCall[] items = dialogCalls.begin();
            for(int i = 0,size = dialogCalls.size;i < size;i++){
                FDialogCall call = items[i];
                if(call.type == Type.Show){
                    call.call(this);
                }else if(call.type == Type.ShowOnce){
                    call.call(this);
                    dialogCalls.removeValue(items[i],true);
                }
            }
            dialogCalls.end();
        }else if(type == Type.Hide && dialogCalls.size > 0){
            FDialogCall[] items = dialogCalls.begin();
            for(int i = 0,size = dialogCalls.size;i < size;i++){
                FDialogCall call = items[i];
                if(call.type == Type.Hide){
                    call.call(this);
                }else if(call.type == Type.HideOnce){
                    call.call(this);
                    dialogCalls.removeValue(items[i],true);
                }
            }
            dialogCalls.end();
        }
    }

    @Override
    public void act(float delta) {
        // dialogBg is not added as a child, so its fade actions must be advanced here by hand.
        if (dialogBg.hasActions()) {
            dialogBg.act(delta);
        }
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // The stage must be an AbstractStage or the cast throws; the backdrop is shifted every
        // frame by the cut offsets so it covers the full stage, not just the dialog's area.
        AbstractStage stage = (AbstractStage) getStage();
        if (stage != null) {
            dialogBg.setPosition(-stage.getCutWidth(), -stage.getCutHeight());
        }
        // Drawn before super.draw so the backdrop sits beneath the dialog's children.
        dialogBg.draw(batch, parentAlpha);
        super.draw(batch, parentAlpha);
    }

    public FocusDialog() {
        setSize(CooYoGame.W, CooYoGame.H);
        setOrigin(Align.center);

        AbstractStage stage = StageHelper.stage;

        // The backdrop starts as 1280x720 black at 0.7 alpha and is resized to the stage's full
        // size only if a stage already exists at construction time.
        dialogBg = UIUtils.colorLine(Color.BLACK, 1280, 720);
        dialogBg.getColor().a = 0.7f;
        if (stage != null) {
            dialogBg.setSize(stage.getFullWidth(), stage.getFullHeight());
            dialogBg.setPosition(-stage.getCutWidth() - getX(), -stage.getCutHeight() - getY());
        }
    }

    /**
     * The backdrop fades from 0 to 0.9 alpha in 0.2 s while the dialog starts at the backdrop's
     * top edge and slides down to (0,0).
     */
    private void childShowAnime(){
       dialogBg.getColor().a = 0;
        dialogBg.addAction(Actions.alpha(0.9f,0.2f));
        this.setY(dialogBg.getTop());
        this.addAction(Actions.sequence(
                Actions.moveTo(0,0,showAnimeDelay, Interpolation.circleOut)
        ));
    }
    /**
     * Reverse of childShowAnime; hideEnd runs only after the slide finishes, so with animation on
     * the dismissal completes late.
     */
    private void childHideAnime(){
        dialogBg.addAction(Actions.alpha(0,0.2f));
        this.addAction(Actions.sequence(
                Actions.moveTo(0,dialogBg.getTop(),hideAnimeDelay, Interpolation.circleOut),
                new CallAction() {
                    @Override
                    public void call() {
                        hideEnd();
                    }
                }
                ));

    }

    private void showAnime(){
        // Clearing first stops a half-run show or hide animation from competing with this one.
        dialogBg.clearActions();
        this.clearActions();
        childShowAnime();
        Stage stage = getStage();
        U.disTouch(stage.getRoot());
        // Stage.addAction targets the root, so the root becomes touchable again after
        // showAnimeDelay seconds.
        stage.addAction(Actions.sequence(
               Actions.delay(showAnimeDelay),
               Actions.touchable(Touchable.enabled)
        ));
    }

    private void hideAnime(){
        dialogBg.clearActions();
        this.clearActions();
        childHideAnime();
        Stage stage = getStage();
        U.disTouch(stage.getRoot());
        stage.addAction(Actions.sequence(
                Actions.delay(hideAnimeDelay),
                Actions.touchable(Touchable.enabled)
        ));
    }

    @Override
    public void dismiss() {
        if(isUseShowHideAnime){
            hideAnime();
        }else{
            hideEnd();
        }
        CrashlyticsHelper.log("Close"+getName());
        CrashlyticsHelper.setCustomKey("DIALOG","");
    }

    public void superDismiss() {
        super.dismiss();
    }

    /**
     * Order: base dismiss, Hide callbacks, optional remove (which also drops the registry entry),
     * then restore the dialog hidden by show().
     */
    protected void hideEnd() {
        superDismiss();
        callCheck(Type.Hide);
        if (isRemoveWhenDismiss) {
            remove();
        }
        if (isHideFrontDialog && hidedFrontDialog != null) {
            hidedFrontDialog.setVisible(true);
        }
    }



    public FocusDialog getHidedFrontDialog() {
        return hidedFrontDialog;
    }

    public void setHidedFrontDialog(FocusDialog hidedFrontDialog) {
        this.hidedFrontDialog = hidedFrontDialog;
    }

    /**
     * Always returns true, so the back key counts as handled even when isBlockBackKey keeps the
     * dialog open.
     */
    public boolean backCall() {
        if (isBlockBackKey) {
            return true;
        }
        this.dismiss();
        return true;
    }
    @Override
    public boolean remove() {
        // Also drops this dialog from stageDialogs so it no longer counts as shown or on top.
        boolean result = super.remove();
        stageDialogs.removeValue(this,true);
        return result;
    }

    @Override
    public void show() {
        super.show();
        // Removing and then adding moves a reshown dialog to the end without creating a duplicate
        // entry.
        stageDialogs.removeValue(this,true);
        stageDialogs.add(this);

        if (isHideFrontDialog) {//隐藏上层弹窗
            // Starting at size-2 skips this dialog; with [A visible, B hidden, this], B is skipped
            // and A is hidden and remembered. Dialogs on other stages are not excluded.
            for(int i = stageDialogs.size - 2;i >= 0;i--){//最后一个是自己
                FocusDialog dialog = stageDialogs.get(i);
                if(dialog.isVisible()){
                    hidedFrontDialog = dialog;
                    dialog.setVisible(false);
                    break;
                }
            }
        }
        // Show callbacks run before any slide-in starts, and ShowOnce entries fire on this show
        // only.
        callCheck(Type.Show);
        if(isUseShowHideAnime){
            showAnime();
        }

        CrashlyticsHelper.log("Show"+getName());
        CrashlyticsHelper.setCustomKey("DIALOG",getName());
    }

    /**
     * Same scan as backCallEventFire: prunes detached entries and compares this with the newest
     * showing dialog on StageHelper.stage; returns false when none is showing.
     */
    public boolean isTop(){
        //检查当前舞台最上层显示的窗口是否是自己
        for(int i = stageDialogs.size - 1;i >= 0;i--){
            FocusDialog dialog = stageDialogs.get(i);
            if(dialog.getParent() == null){
                stageDialogs.removeIndex(i);
                continue;
            }else{
                if(dialog.isShowing() && dialog.getStage() == StageHelper.stage){
                    return dialog == this;
                }
            }
        }
        return false;
    }



}
