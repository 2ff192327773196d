/*
 * Base screen for the game. The constructor calls the subclass's initStage, which must assign
 * stage, and then publishes that stage to StageHelper.stage; render republishes it every frame, so
 * the screen being rendered owns that shared field. show logs the screen name to Crashlytics,
 * routes input through a multiplexer holding only the stage, asks the platform to catch the back
 * key, loads an ad, notifies FocusDialog and finally calls childShow. When a subclass builds its
 * stage with createBaseCatchBackKeyStage, Back and Escape go through catchedBackKeyDown, which
 * either swallows the key or returns to the world screen.
 */
package com.badlogic.gdx.screens.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.dialog.LoadingDialog;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.analyze.CrashlyticsHelper;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.orchard.OrchardM;
import com.badlogic.gdx.screens.JumpAction;
import com.badlogic.gdx.screens.WorldScreen;
import com.badlogic.gdx.ui.AbstractScreen;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.utils.StageHelper;

/**
 * 自己定义的 Screen 类<br>
 * 其中提供的 {@link BaseScreen#isBackKeyCatchEnable} 属性可以给子类使用
 */
public abstract  class BaseScreen extends AbstractScreen {
 
	public AbstractStage stage;

	/** 是否拦截返回键 */
	public boolean isBackKeyCatchEnable;
	
	public BaseScreen() {
		// Assigned before initStage runs, so a subclass that clears it inside initStage keeps its
		// choice.
		isBackKeyCatchEnable = true;

		// 由子类创建 stage
		initStage();
		// 将stage设置到StageHelper中去
		StageHelper.stage = stage;
	}
	
	/**
	 * 返回到主场景
	 */ 
	public static void backToWorldScreen() {
		// When this check returns true, the world screen is not shown here.
		if (OrchardM.checkBackToOrchardScreen())
			return;
		
		// The new object is not kept, and the next call reads WorldScreen.instance, so the
		// constructor is expected to fill that field.
		if (WorldScreen.instance == null) {
			new WorldScreen(LevelMgr.getInstance().currentLevel().getWorld());	// 如果WorldScreen还未创建的话，先创建一个
		}
		MainGame.instance.setScreen(WorldScreen.instance);			// 返回主场景
	}

	/** 是否执行了安卓的返回 */
	public boolean catchedBackKeyDown(int keyCode) {
		if (Keys.BACK == keyCode || Keys.ESCAPE == keyCode) {
			// The checks run in order and stop at the first hit: an untouchable root, a screen
			// with catching off, a visible loading dialog, then a focus dialog that takes the key.
			// Back and Escape return true in every branch, so they never reach default stage
			// handling; any other key returns false.
			if (!stage.getRoot().isTouchable()) { // 场景不可点击时
				return true;
			}
			if (!isBackKeyCatchEnable) // 不拦截返回键的界面
				return true;

			// 如果正在显示Loading就不允许触发返回事件
			if (LoadingDialog.getInstance(stage).isShowing())
				return true;

			// 聚焦弹窗对返回键的响应
			if (FocusDialog.backCallEventFire())
				return true;
			
			backToWorldScreen(); // 返回主场景
			return true;
		}
		return false;
	}
	
	/** 创建一个最基础的拦截后退键的舞台 */
	protected AbstractStage createBaseCatchBackKeyStage() {
		return new AbstractStage() {
			@Override
			public boolean keyDown(int keyCode) {
				// True means the back key was consumed; any other key falls through to normal
				// stage handling.
				if (catchedBackKeyDown(keyCode))
					return true;
				return super.keyDown(keyCode);
			}
		};
	}
	
	/**
	 * 子类创建自己的 stage<br>
	 * <b>注意使用之前一定要将属性 {@link #stage}赋值</b>
	 */
	abstract protected void initStage();

	@Override
	public void dispose() {
		// A failure while disposing the stage is printed and not rethrown.
		try {
			stage.dispose();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void render(float delta) {
		super.render(delta);
		
		// 每帧都把当前 stage 设置到 StageHelper
		StageHelper.stage = stage;
		
    	stage.act();
    	stage.draw();
    	// Read after draw so the count reflects this frame; the cast throws ClassCastException if
    	// the stage batch is not a SpriteBatch.
    	MainGame.instance.renderCalls = ((SpriteBatch)stage.getBatch()).renderCalls;
	}

	@Override
	public void resize(int width, int height) {
		// The third argument centres the camera on the new viewport.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void resume() {
		JumpAction.jumpAction(stage);
	}

	
	@Override
	public void show() {
		super.show();
		CrashlyticsHelper.log(getScreenName());
		CrashlyticsHelper.setCustomKey("SCREEN", getScreenName());
		
		// A fresh multiplexer on each show replaces any earlier input processor; only the stage is
		// registered.
		InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(stage);
        Gdx.input.setInputProcessor(multiplexer);
        Gdx.input.setCatchBackKey(true);
        
		MainGame.instance.loadAd();
		
        // 在每个screen show的时候检查下聚焦弹窗
        FocusDialog.eventScreenShowUp();
		// /////////////////////////////////////////////////
        // 子类工作
        childShow();
		// /////////////////////////////////////////////////
	}
	/**
	 * Runs last in show, after input, ads and focus dialogs are set up.
	 */
	abstract protected void childShow();
}
