/*
 * Base scene2d stage that keeps the design proportions on any screen shape, draws full-bleed
 * backgrounds beneath the content, and handles the back key and full-screen ads. resize stretches
 * the viewport to the screen, then scales and offsets the root group so content keeps its
 * proportions; the getCut accessors report the margins this leaves. draw paints actors registered
 * through setBackground in a separate batch pass before the normal stage draw. The back key is
 * routed through the full-ad dialog, an optional exit dialog and subclass hooks. showAd chooses
 * between the main full ad, a delayed house ad and an immediate callback.
 */
package com.badlogic.gdx.ui;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.ad.AdImageLoader;
import com.badlogic.gdx.ad.AdLoader;
import com.badlogic.gdx.ad.AdType;
import com.badlogic.gdx.ad.AdUtil;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.CpuSpriteBatch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.manager.AppChecker;
import com.badlogic.gdx.manager.BitmapFontMgr;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import java.util.ArrayList;

public class AbstractStage extends Stage {
	public static final String TAG = ":ABStage";
	/**
	 * When false, the back key goes to backKeyPressed instead of the exit dialog.
	 */
	private boolean isShowExitDialog = false;
	private ExitDialog exitDialog;
	/**
	 * Actors drawn behind the root and outside its transform; setBackground fills this list and
	 * getBgList exposes it.
	 */
	private ArrayList<Actor> bgList = new ArrayList<Actor>();
	private FullAdDialog fullAdDialog;
	/**
	 * Margin in stage units on each side of the squeezed root, set by resize; it is zero on the
	 * axis that is not squeezed.
	 */
	private float cutWidth;
	private float cutHeight;
	private float aspectScale;
	private CallBack closeCallback;
	private CallBack exitCallback;
	public AbstractStage(){
		// Stretch scaling fills the screen with the design size, and resize then undoes the
		// distortion. The stage gets its own batch, which dispose must free.
		super( new ScalingViewport(Scaling.stretch, CooYoGame.W,CooYoGame.H) , new CpuSpriteBatch(2000));
		AppChecker.checkIds();
		// The arguments are ignored; resize reads the real screen size from Gdx.graphics.
		if(CooYoGame.isResizeStage)
			resize(0,0);
	}
	
	public float getCutAndWidth(){
		// Dividing by the root scale converts the stage-unit margin into root-local units.
		return getWidth() + cutWidth / getRoot().getScaleX();
	}
	
	public float getCutWidth(){
		return cutWidth / getRoot().getScaleX();
	}
	
	public float getCutAndHeight(){
		return getHeight() + cutHeight / getRoot().getScaleY();
	}
	
	public float getCutHeight(){
		return cutHeight / getRoot().getScaleY();
	}
	
	public float getRootBl(){
		return aspectScale;
	}
	
	public float getFullWidth(){
		// Design width plus both margins, in root-local units: the whole visible width of the
		// screen.
		return getWidth() + cutWidth / getRoot().getScaleX() *2;
	}
	
	public float getFullHeight(){
		return getHeight() + cutHeight / getRoot().getScaleY() *2;
	}

	
	public void resize( float width,float height) {
		AppChecker.checkIds();
		getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(),true);
		// Design aspect divided by screen aspect. For example, a 720x1280 design on a 1080x2400
		// screen gives 0.5625 / 0.45 = 1.25.
		aspectScale = getWidth() / getHeight() * Gdx.graphics.getHeight() / Gdx.graphics.getWidth();

		// Below 1 the screen is relatively wider, so the root is squeezed horizontally and
		// centred; above 1 it is squeezed vertically. An exactly equal ratio leaves scale,
		// position and cuts as they were.
		if (aspectScale < 1) {
			cutWidth = (1 - aspectScale) * ( getWidth() / 2);
			cutHeight = 0;
			getRoot().setScale(aspectScale, 1f);
			getRoot().setPosition(cutWidth, 0);
			for (Actor o : bgList) {
				o.setScale(1f, 1 / aspectScale);
			}
		} else if (aspectScale > 1) {
			cutWidth = 0;
			// Continuing the 1.25 example with height 1280: the root y scale becomes 0.8 and
			// cutHeight becomes (1 - 0.8) * 640 = 128, leaving 128-unit bands above and below.
			cutHeight = (1 - 1 / aspectScale) * (getHeight() / 2);
			getRoot().setScale(1f, 1 / aspectScale);
			getRoot().setPosition(0, cutHeight);
			// Backgrounds get the same proportion correction as the root, but by enlarging the
			// other axis, so they cover the bands instead of leaving them empty.
			for (Actor o : bgList) {
				o.setScale(aspectScale, 1f);
			}
		}
	}
	


	
	@Override
	public void draw () {
		// Backgrounds are drawn in their own begin/end pass before super.draw, so they sit beneath
		// every root actor and ignore the root transform.
		if(bgList.size() != 0){
			Batch batch = getBatch();
			batch.begin();
			batch.setColor(1, 1, 1, 1);
			for(Actor o : bgList){
				float dx = o.getX();
				float dy = o.getY();
				// The shift is the root offset minus the cut; after resize these cancel, so the
				// net shift is zero unless the root was moved elsewhere. The original position is
				// restored right after drawing.
				o.setPosition(o.getX()+getRoot().getX()- cutWidth, o.getY() + getRoot().getY() - cutHeight);
				// Uses the root's alpha, so fading the root also fades the backgrounds.
				o.draw(batch, getRoot().getColor().a);
				o.setPosition(dx, dy);
			}
			batch.end();
		}
		super.draw();
	}
	public ArrayList<Actor> getBgList(){
		return bgList;
	}

	public UI<Image> getImage(String file){
		UI<Image> ui = new UI<Image>(this);
		TextureRegionDrawable drawable = new TextureRegionDrawable(TextureMgr.getInstance().getTexture(file));
		Image actor  = new Image(drawable);
		ui.setActor(actor);
		return ui;
	}
	
	public UI<Image> getImage(String file, Color color){
		UI<Image> ui = getImage(file);
		ui.setColor(color);
		return ui;
	}
	
	public UI<Image> getImage(String file,float w,float h){
		UI<Image> ui = getImage(file);
		ui.setSize(w, h);
		return ui;
	}
	
	public UI<Image> getImage(float w,float h){
		UI<Image> ui = new UI<Image>(this);
		Image actor = new Image(UIUtils.getPointTexture());
		actor.setSize(w, h);
		ui.setActor(actor);
		return ui;
	}
	
	public UI<Image> getImage(float w,float h, Color color){
		UI<Image> ui = getImage(w,h);
		ui.setColor(color);
		return ui;
	}
	
	public UI<Image> getImage(String file,float w,float h,int insetLeft,int insetRight,int insetTop,int insetBottom){
		UI<Image> ui = new UI<Image>(this);
		Image actor = new Image( getNinePatch(file, insetLeft, insetRight, insetTop, insetBottom) );
		actor.setSize(w, h);
		ui.setActor(actor);
		return ui;
	}
	
	public UI<Image> getImage(String file,float w,float h,int inset){
		UI<Image> ui = new UI<Image>(this);
		Image actor = new Image( getNinePatch(file, inset) );
		actor.setSize(w, h);
		ui.setActor(actor);
		return ui;
	}
	
	
	
	public NinePatch getNinePatch(String file,int left,int right,int top,int bottom){
		return new NinePatch(TextureMgr.getInstance().getTexture(file), left, right, top, bottom);
	}
	
	public NinePatch getNinePatch(String file,int inset){
		return getNinePatch(file,inset,inset,inset,inset);
	}
	
	public TextureRegionDrawable getDrawable(String file){
		// A null path yields a null drawable, so getButton can pass missing pressed or checked
		// states straight through.
		if(file == null) return null;
		return new TextureRegionDrawable(TextureMgr.getInstance().getTexture(file));
	}
	
	public UI<Button> getButton(String normal){
		UI<Button> ui = new UI<Button>(this);
		Button btn = new Button(getDrawable(normal));
		ui.setActor(btn);
		return ui;
	}
	
	public UI<Button> getButton(String normal,String pressed){
		UI<Button> ui = new UI<Button>(this);
		Button btn = new Button(getDrawable(normal),getDrawable(pressed));
		ui.setActor(btn);
		return ui;
	}
	
	public UI<Button> getButton(String normal,String pressed,String checked){
		UI<Button> ui = new UI<Button>(this);
		Button btn = new Button(getDrawable(normal),getDrawable(pressed),getDrawable(checked));
		ui.setActor(btn);
		return ui;
	}


	public <T extends Actor> UI<T> getUI(T src){
		UI<T> ui = new UI<T>(this);
		ui.setActor(src);
		return ui;
	}
	
	public void setBackground(String path){
		Actor ba = UIUtils.getImage(path);
		// Only queues the image; its scale is set by the next resize call.
		bgList.add(ba);
	}
	
	@Override
	public boolean keyDown(int keyCode) {
		// Checks run in priority order: an open full ad closes first, then the subclass may
		// consume the key, then exit handling runs. Back and escape are always consumed.
		if(keyCode == Keys.ESCAPE || keyCode == Keys.BACK){
			if(fullAdDialog != null && fullAdDialog.isShowing()) {
				fullAdDialog.dismiss();
				return true;
			}
			if(backKeyPressedBeforeExit()) return true;
			if(isShowExitDialog){
				// When isBuyer is true the dialog is skipped: the texture, font and sound managers
				// are disposed and the app exits.
				if(MainGame.instance.isBuyer()){
					TextureMgr.dispose();
					BitmapFontMgr.getInstance().dispose();
					SoundMgr.getInstance().dispose();
					Gdx.app.exit();
					return true;
				}
				// The key toggles the dialog: a second press dismisses and detaches it, and
				// otherwise a new dialog is built with the current callbacks.
				if(exitDialog != null && exitDialog.isShowing()){
					exitDialog.dismiss();
					exitDialog.remove();
				}else{
					addExitDialog();
					exitDialog.show();
				}
			}else{
				backKeyPressed();
			}
			return true;
		}else{
			return super.keyDown(keyCode);
		}
	}
	
	public boolean backKeyPressedBeforeExit(){
		return false;
	}
	
	public void backKeyPressed(){
	}
	
	public void showAd(CallBack back,String placement,int stageId,int roadId,int activeId){
		AppChecker.checkIds();
		if(MainGame.instance.isBuyer() ){
			if(back!=null)
				back.call();
			LLU.v(TAG, "isBuyer not showFullAd!");
			return;
		}
		if(MainGame.instance.isMainFullAdLoaded()){   	
			MainGame.instance.showMainFullAd(placement,back);
			ThinkingdataHelper.watchFullScreenAd(placement, false, stageId, roadId, activeId);
		}else{
			// Without a loaded main full ad, the callback runs at once unless in-game full ads are
			// enabled and, in debug builds, is_debug_showfullad is set.
			if(!AdLoader.isShowInGameFullAd()) {
				if(back!=null)
					back.call();
				return;
			}
			if(CooYoGame.is_debug && !CooYoGame.is_debug_showfullad){
				if(back!=null)
					back.call();
				return ;
			}
			// The house ad opens after 0.3 s as a stage action, so it appears only while the stage
			// keeps acting.
			addAction(Actions.delay(0.3f,Actions.run(new Runnable() {
				@Override
				public void run() {
					showHouseAd(back,placement,stageId,roadId,activeId);
				}
			})));
		}
	}
	
	public void showHouseAd(CallBack back,String placement,int stageId,int roadId,int activeId){
		if(CooYoGame.is_debug && !CooYoGame.is_debug_showfullad){
			if(back!=null)
				back.call();
			return ;
		}
		// The dialog opens only if the ad image file already exists; otherwise back runs at once.
		// The company-ad event is logged in both cases, carrying the loaded flag.
		String adName = AdUtil.getFullAd(true);
		boolean isLoaded = AdImageLoader.fileExist(adName, AdType.fullAd);
		if(isLoaded){
			fullAdDialog = new FullAdDialog(this,placement,adName);
			fullAdDialog.setCloseCallBack(back);
			addActor(fullAdDialog);
			fullAdDialog.show();
		}else{
			if(back!=null)
				back.call();
		}
		ThinkingdataHelper.watchCompanyAd(placement, false, isLoaded, stageId, roadId, activeId);
	}
	
	private void addExitDialog(){
		// Callbacks are read when the dialog is created, so a later setShowExitDialog call affects
		// only the next dialog.
		exitDialog = new ExitDialog(this);
		exitDialog.setExitCallBack(this.exitCallback);
		exitDialog.setCloseCallBack(this.closeCallback);
		addActor(exitDialog);
	}
	
	public void setShowExitDialog(boolean isShowExitDialog){
		// This overload also clears any exit and close callbacks set earlier.
		setShowExitDialog(isShowExitDialog, null, null);
	}
	
	public void setShowExitDialog(boolean isShowExitDialog,CallBack exitback,CallBack closeback){
		this.isShowExitDialog = isShowExitDialog;
		this.exitCallback = exitback;
		this.closeCallback = closeback;
	}
	
	public boolean isShowingFullAd() {
		return fullAdDialog!=null&&fullAdDialog.isShowing();
	}

	@Override
	public void dispose() {
		// Stage does not own a batch passed to its constructor, so the CpuSpriteBatch is freed
		// here explicitly.
		super.dispose();
		getBatch().dispose();
	}
}
