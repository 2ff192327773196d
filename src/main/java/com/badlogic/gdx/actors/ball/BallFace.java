/*
 * Draws a ball actor by switching from the caller's batch to a private SpriteBatch driven by one
 * of two custom shader programs, then hands drawing back to the caller. One lazily created
 * instance holds both programs and their batches; the static entry points reach it through
 * instance(), which first asks TextureMgr's dispose cache and registers a new instance there.
 * Every draw ends the caller's batch, sets uniforms and texture units, draws the base texture
 * once, and begins the caller's batch again, so callers must be between begin() and end() when
 * they call in.
 */
package com.badlogic.gdx.actors.ball;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.Disposable;

/** @屏幕上显示的球 */
public class BallFace implements Disposable {

	static final String SHADER_VERTEX = "shader/baseVertex.vert";
	static final String SHADER_FRAGMENT = "shader/ballFace.frag";
	static final String SHADER_FRAGMENT_NOBASE = "shader/ballFaceNoBase.frag";
	/**
	 * Both programs share one vertex shader and differ only in the fragment shader; each is
	 * compiled once, in the constructor.
	 */
	ShaderProgram ballShader = null;
	ShaderProgram ballShaderNoBase = null;
	/**
	 * Each batch is created on first use and stays bound to one program: drawBatch to ballShader,
	 * drawBatchNoBase to ballShaderNoBase.
	 */
	SpriteBatch drawBatch =null;
	SpriteBatch drawBatchNoBase =null;
	ShaderProgram oldShader;

	public static final String TAG = ":BallFace";
	public boolean isNeedResetShader = true;
	private static BallFace sharedInstance;

	/**
	 * Compile failures are only logged through LLU; the program is still stored and used, so a
	 * broken shader shows up as wrong drawing rather than an exception.
	 */
	private BallFace() {
		ballShader =new ShaderProgram(TextureMgr.getFileHandle(SHADER_VERTEX), (TextureMgr.getFileHandle(SHADER_FRAGMENT)));
		if( !ballShader.isCompiled() )
			LLU.e(TAG, ballShader.getLog());

		if( ballShaderNoBase==null ){
			ballShaderNoBase =new ShaderProgram(TextureMgr.getFileHandle(SHADER_VERTEX), (TextureMgr.getFileHandle(SHADER_FRAGMENT_NOBASE)));
			if( !ballShaderNoBase.isCompiled() )
				LLU.e(TAG, ballShaderNoBase.getLog());
		}
	}
	
	public static void drawBall(boolean needRotate,float basePos, float appendPos, 
			Batch spriteBatch, float parentAlpha, Texture baseTex,
			Texture faceTex, Texture maskTex, float maskOfX, 
			float degree, Actor actor) {
		instance()._drawBall(needRotate, basePos, appendPos, spriteBatch, parentAlpha, baseTex, faceTex, maskTex, maskOfX, degree, actor);
	}
	
	public static void drawBallNoBase(Batch spriteBatch, 
			float parentAlpha, Texture baseTex,
			Texture faceTex, Texture maskTex, float maskOfX, 
			float degree, final Actor actor) {
		instance()._drawBallNoBase(spriteBatch, parentAlpha, baseTex, faceTex, maskTex, maskOfX, degree, actor);
	}

	
	public static ShaderProgram getBallNoBaseShader(){
		return instance().ballShaderNoBase;
	}
	public static ShaderProgram getBallShader(){
		return instance().ballShader;
	}
	public static void init() {
		instance()._init();
	}
	
	/**
	 * Reuses an instance already held by TextureMgr's dispose cache before constructing one, so
	 * the cache keeps ownership of disposal and at most one set of shaders is built while that
	 * cache entry lives.
	 */
	private static BallFace instance() {
		if (sharedInstance == null) {
			sharedInstance = (BallFace) TextureMgr.getDisposeCache(BallFace.class);
			if (sharedInstance == null) {
				sharedInstance = new BallFace();
				TextureMgr.cacheDispose(BallFace.class, sharedInstance);
			}
		}
		return sharedInstance;
	}
	
	public void _drawBall(boolean needRotate,float basePos, float appendPos, 
			Batch spriteBatch, float parentAlpha, Texture baseTex,
			Texture faceTex, Texture maskTex, float maskOfX, 
			float degree,final Actor ballActor) {
		// The caller's batch must be flushed and closed before another batch draws, or its pending
		// sprites would be drawn after, or mixed with, the ball.
		spriteBatch.end();

		// Blend function and colour are copied from the caller only when the batch is created
		// here; if init() created it first, they are never copied.
		if( drawBatch==null ){
			drawBatch =new SpriteBatch();
			drawBatch.setBlendFunction(spriteBatch.getBlendSrcFunc(), spriteBatch.getBlendDstFunc());
			drawBatch.setColor(spriteBatch.getColor());
			drawBatch.setShader(getBallShader());
		}
		// Matrices are copied on every call so the ball lands in the same camera and parent
		// transform as the rest of the caller's drawing.
		drawBatch.setProjectionMatrix(spriteBatch.getProjectionMatrix());
		drawBatch.setTransformMatrix(spriteBatch.getTransformMatrix());
		// begin() binds the program, so every setUniform call below has to come after it.
		drawBatch.begin();
		
		//>>1 css-shader
		ballShader.setUniformf("u_xs",baseTex.getWidth()/(float)faceTex.getWidth());
		ballShader.setUniformf("u_ys",baseTex.getHeight()/(float)faceTex.getHeight());

		ballShader.setUniformf("u_baseP", basePos);
		ballShader.setUniformf("u_appendP", appendPos);

		//偏移区域
		ballShader.setUniformf("u_off_x", maskOfX);
		// The two paths split the rotation: with needRotate the shader gets the identity (sin 0,
		// cos 1) and the quad is rotated by the actor's rotation; otherwise the quad stays
		// unrotated and the shader rotates by degree.
		if( needRotate ){
			ballShader.setUniformf("u_sin_r", 0);
			ballShader.setUniformf("u_cos_r", 1);
		} else {
			ballShader.setUniformf("u_sin_r", (float) Math.sin(Math.toRadians(degree)));
			ballShader.setUniformf("u_cos_r", (float) Math.cos(Math.toRadians(degree)));
		}

		// Texture.bind(unit) leaves that unit active, so the face and mask go to units 1 and 2
		// first, and the base is bound last to leave unit 0 active for the batch's own texture
		// binding.
		faceTex.bind(1);
		ballShader.setUniformi("u_texture_face", 1);

		maskTex.bind(2);
		ballShader.setUniformi("u_texture_mask", 2);

		baseTex.bind(0);
		float rotate =needRotate?ballActor.getRotation():0;
		drawBatch.draw(baseTex, ballActor.getX(), ballActor.getY(), ballActor.getOriginX(), ballActor.getOriginY(), ballActor.getWidth(), ballActor.getHeight(), ballActor.getScaleX(), ballActor.getScaleY(), rotate, 0, baseTex.getHeight(), baseTex.getWidth(), -baseTex.getHeight(), false, true);
		
		// end() flushes the single quad with the uniforms set above before the caller's batch
		// resumes.
		drawBatch.end();

		spriteBatch.begin();
	}
	
	/**
	 * Same sequence as _drawBall without the base/append position uniforms; rotation is always
	 * applied in the shader from degree, and the quad is never rotated.
	 */
	public void _drawBallNoBase(Batch spriteBatch, 
			float parentAlpha, Texture baseTex,
			Texture faceTex, Texture maskTex, float maskOfX, 
			float degree, final Actor ballActor) {
		
		spriteBatch.end();

		if( drawBatchNoBase==null ){
			drawBatchNoBase =new SpriteBatch();
			drawBatchNoBase.setBlendFunction(spriteBatch.getBlendSrcFunc(), spriteBatch.getBlendDstFunc());
			drawBatchNoBase.setColor(spriteBatch.getColor());
			drawBatchNoBase.setShader(getBallNoBaseShader());
		}
		drawBatchNoBase.setProjectionMatrix(spriteBatch.getProjectionMatrix());
		drawBatchNoBase.setTransformMatrix(spriteBatch.getTransformMatrix());
		drawBatchNoBase.begin();
		
		//>>2 css-shaderNoBase
		ballShaderNoBase.setUniformf("u_xs",baseTex.getWidth()/(float)faceTex.getWidth());
		ballShaderNoBase.setUniformf("u_ys",baseTex.getHeight()/(float)faceTex.getHeight());


		//偏移区域
		ballShaderNoBase.setUniformf("u_off_x", maskOfX);
		ballShaderNoBase.setUniformf("u_sin_r", (float) Math.sin(Math.toRadians(degree)));
		ballShaderNoBase.setUniformf("u_cos_r", (float) Math.cos(Math.toRadians(degree)));

		faceTex.bind(1);
		ballShaderNoBase.setUniformi("u_texture_face", 1);

		maskTex.bind(2);
		ballShaderNoBase.setUniformi("u_texture_mask", 2);

		baseTex.bind(0);
		drawBatchNoBase.draw(baseTex, ballActor.getX(), ballActor.getY(), ballActor.getOriginX(), ballActor.getOriginY(), ballActor.getWidth(), ballActor.getHeight(), ballActor.getScaleX(), ballActor.getScaleY(), 0, 0, baseTex.getHeight(), baseTex.getWidth(), -baseTex.getHeight(), false, true);
		
		drawBatchNoBase.end();

		spriteBatch.begin();
	}
	
	/**
	 * Creates both batches ahead of the first draw, without copying any caller blend or colour
	 * state, and only where none exists yet.
	 */
	void _init(){
		if( drawBatch==null ){
			drawBatch =new SpriteBatch();
			drawBatch.setShader(getBallShader());
		}
		if( drawBatchNoBase==null ){
			drawBatchNoBase =new SpriteBatch();
			drawBatchNoBase.setShader(getBallNoBaseShader());
		}
		BallRollAnimation.loadBalls();
	}
	
	/**
	 * Releases both programs and both batches, nulling each so a second call does nothing;
	 * clearing sharedInstance lets the next instance() call look up or build a fresh one.
	 */
	@Override
	public void dispose() {
		if( ballShader!=null ){
			ballShader.dispose();
			ballShader =null;
		}
		if( drawBatch!=null ){
			drawBatch.dispose();
			drawBatch =null;
		}

		if( ballShaderNoBase!=null ){
			ballShaderNoBase.dispose();
			ballShaderNoBase =null;
		}
		if( drawBatchNoBase!=null ){
			drawBatchNoBase.dispose();
			drawBatchNoBase =null;
		}
		if( sharedInstance==this )
			sharedInstance =null;
	}
}
