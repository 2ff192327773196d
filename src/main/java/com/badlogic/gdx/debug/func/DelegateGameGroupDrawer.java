/*
 * Stands in for a hidden game group and draws that group through a 3D perspective camera instead
 * of the stage's flat projection. The constructor places the camera using the offsets and field of
 * view in AppendGameFunc. Each draw switches the batch to the camera matrix, briefly shows the
 * group to draw it, then restores the old matrix. An attached timed action polls the numpad so the
 * camera can be moved while the game runs.
 */
package com.badlogic.gdx.debug.func;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.LLU;

/** 为游戏场景替换透视展示  */
public class DelegateGameGroupDrawer extends Image {
	
	final Group gameG;
	PerspectiveCamera camera;
	/**
	 * Every 0.05 s, each held numpad key moves the camera 5 units. Keys 9 and 3 change the shared
	 * cameraLookAtYOff by 10 and re-aim the camera at the screen centre plus that offset.
	 */
	private TimeLoopAction act = new TimeLoopAction(0.05f) {
		
		@Override
		public void loopCall() {
			//按键移动相机
			if(Gdx.input.isKeyPressed(Keys.NUMPAD_8)) {
				camera.translate(0, 5, 0);
			}
			if(Gdx.input.isKeyPressed(Keys.NUMPAD_2)) {
				camera.translate(0, -5, 0);
			}
			if(Gdx.input.isKeyPressed(Keys.NUMPAD_4)) {
				camera.translate(5, 0, 0);
			}
			if(Gdx.input.isKeyPressed(Keys.NUMPAD_6)) {
				camera.translate(-5, 0, 0);
			}
			if(Gdx.input.isKeyPressed(Keys.NUMPAD_7)) {
				camera.translate(0, 0, 5);
			}
			if(Gdx.input.isKeyPressed(Keys.NUMPAD_1)) {
				camera.translate(0, 0, -5);
			}
			if(Gdx.input.isKeyPressed(Keys.NUMPAD_9)) {
				AppendGameFunc.cameraLookAtYOff = AppendGameFunc.cameraLookAtYOff + 10;
				camera.lookAt(Gdx.graphics.getWidth()/2, Gdx.graphics.getHeight()/2+AppendGameFunc.cameraLookAtYOff, 0);
			}
			if(Gdx.input.isKeyPressed(Keys.NUMPAD_3)) {
				AppendGameFunc.cameraLookAtYOff = AppendGameFunc.cameraLookAtYOff - 10;
				camera.lookAt(Gdx.graphics.getWidth()/2, Gdx.graphics.getHeight()/2+AppendGameFunc.cameraLookAtYOff, 0);
			}
		}
	};
	
	public DelegateGameGroupDrawer(Group gameG) {
		this.gameG = gameG;
		// Matches the wrapped group's size so the image covers the same area.
		setSize(gameG.getWidth(), gameG.getHeight());
		
		//3D透视
		camera = new PerspectiveCamera(AppendGameFunc.cameraField, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		// Geometry farther than 1280 units from the camera is clipped.
		camera.far=1280*1;
		//正视图:向Z看
		camera.translate(Gdx.graphics.getWidth()/2, Gdx.graphics.getHeight()/4+AppendGameFunc.cameraPosYOff, Gdx.graphics.getHeight()+AppendGameFunc.cameraPosZOff);//提高Z提高视角,降低Z降低视角
		camera.lookAt(Gdx.graphics.getWidth()/2, Gdx.graphics.getHeight()/2+AppendGameFunc.cameraLookAtYOff,0);
		addAction(act);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Follows the group's position in case it moves.
		setPosition(gameG.getX(), gameG.getY());
		// Flushing first makes sprites already queued render with the old projection. The copied
		// matrix is restored at the end so later actors are unaffected.
		batch.flush();
		camera.update();
		Matrix4 originPmatrix = batch.getProjectionMatrix().cpy();
		batch.setProjectionMatrix(camera.combined);
		//场景自己渲染即可
		gameG.setVisible(true);
		gameG.draw(batch, parentAlpha);
		gameG.setVisible(false);
		
		batch.setProjectionMatrix(originPmatrix);
	}

	InputListener inputListener = new InputListener() {
		
		@Override
		public boolean keyDown(InputEvent event, int keycode) {
			if(getStage() == null) {
				LLU.v("DelegateGameGroupDrawer", "\u573a\u666f\u5df2\u88ab\u79fb\u9664,\u53bb\u6389InputM.Fix\u6309\u952e\u76d1\u542c");
				return false;
			}
			if(Keys.NUMPAD_8 == keycode) {
				camera.translate(0, 5, 0);
			}else if(Keys.NUMPAD_2==keycode) {
				camera.translate(0, -5, 0);
			}else if(Keys.NUMPAD_4 == keycode) {
				camera.translate(5, 0, 0);
			}else if(Keys.NUMPAD_6==keycode) {
				camera.translate(-5, 0, 0);
			}else if(Keys.NUMPAD_7==keycode) {
				camera.translate(0, 0, 5);
			}else if(Keys.NUMPAD_1 ==keycode) {
				camera.translate(0, 0, -5);
			}else if(Keys.NUMPAD_9 == keycode) {
				AppendGameFunc.cameraLookAtYOff = AppendGameFunc.cameraLookAtYOff + 10;
				camera.lookAt(Gdx.graphics.getWidth()/2, Gdx.graphics.getHeight()/2+AppendGameFunc.cameraLookAtYOff, 0);
			}else if(Keys.NUMPAD_3 == keycode) {
				AppendGameFunc.cameraLookAtYOff = AppendGameFunc.cameraLookAtYOff - 10;
				camera.lookAt(Gdx.graphics.getWidth()/2, Gdx.graphics.getHeight()/2+AppendGameFunc.cameraLookAtYOff, 0);
			}
			
			return super.keyDown(event, keycode);
		}
		
	};
	
}
