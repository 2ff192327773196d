/*
 * Scene2d actor that advances a Spine animation state each frame and draws its skeleton. The root
 * sits at the actor position plus a bounds offset, taken once from the setup pose so the
 * lowest-left vertex lands on the actor, plus an align offset recomputed whenever the size
 * changes. With isUpdateBoundSize, act resizes the actor to the current bounds and moves it so the
 * root stays put. Drawing needs a PolygonSpriteBatch; with another kind of batch, draw switches to
 * the one from SpineM and back.
 */
package com.badlogic.gdx.spine.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.Skin;

/**
 * Spine 骨骼动画 Actor. 骨骼的根位置 = Actor 位置 + 包围盒偏移 + 对齐偏移;
 * 绘制时用 SpineM 的 PolygonSpriteBatch (网格附件需要它).
 */
public class SkeletonActorExtend extends Actor {
	/**
	 * Shared scratch values, overwritten by each bounds query, so no reference to them is kept
	 * across calls.
	 */
	private static final FloatArray TMP_VERTS = new FloatArray();
	private static final Vector2 TMP_MIN = new Vector2(), TMP_SIZE = new Vector2();

	final SkeletonRenderer renderer;
	final Skeleton skeleton;
	final AnimationState animationState;
	/** 每帧按动画的包围盒更新大小 */
	public boolean isUpdateBoundSize;
	/** Actor 的缩放作用到根骨骼上 */
	boolean scaleEffectRootBone;
	int rootAlign = Align.bottomLeft;
	final Vector2 boundOffset = new Vector2();
	final Vector2 alignOffset = new Vector2();
	private final Color tmpColor = new Color();

	public SkeletonActorExtend(SkeletonRenderer renderer, Skeleton skeleton, AnimationState animationState) {
		this.renderer = renderer;
		this.skeleton = skeleton;
		this.animationState = animationState;
		skeleton.updateWorldTransform();
		skeleton.getBounds(TMP_MIN, TMP_SIZE, TMP_VERTS);
		// the lowest left vertex lands on the actor's position
		boundOffset.set(-TMP_MIN.x, -TMP_MIN.y);
		// Sizes are at least 1, so a skeleton with empty bounds still gets a nonzero size.
		setSize(Math.max(1, TMP_SIZE.x), Math.max(1, TMP_SIZE.y));
	}

	public Skeleton getSkeleton() {
		return skeleton;
	}

	public AnimationState getAnimationState() {
		return animationState;
	}

	/** 根骨骼放在 Actor 的 align 位置; reset 为 true 时去掉包围盒偏移 */
	public void setRootPosAlignment(int align, boolean reset) {
		if (reset) boundOffset.set(0, 0);
		rootAlign = align;
		float x = 0, y = 0;
		// Example: center on a 100x40 actor gives offset (50,20); top and right gives (100,40);
		// bottomLeft gives (0,0).
		if ((align & Align.right) != 0) x = getWidth();
		else if ((align & Align.left) == 0) x = getWidth() / 2;
		if ((align & Align.top) != 0) y = getHeight();
		else if ((align & Align.bottom) == 0) y = getHeight() / 2;
		alignOffset.set(x, y);
	}

	public void setScaleEffectRootBone(boolean scaleEffectRootBone) {
		this.scaleEffectRootBone = scaleEffectRootBone;
	}

	public void playAnimation(int index, boolean loop) {
		play(skeleton.getData().getAnimations().get(index), loop);
	}

	public void playAnimation(String name, boolean loop) {
		play(skeleton.getData().findAnimation(name), loop);
	}

	private void play(Animation animation, boolean loop) {
		if (animation == null) return;
		animationState.setAnimation(0, animation, loop);
		// A zero-time update applies the new animation's first frame at once, so a draw before the
		// next act already shows it.
		skeletonUpdate(0);
	}

	/** 第 index 个动画的时长 */
	public float getAnimationDelay(int index) {
		return skeleton.getData().getAnimations().get(index).getDuration();
	}

	/** track 上当前动画的时长, 没有动画时为 0 */
	public float getCurrentAnimationDelay(int track) {
		AnimationState.TrackEntry entry = animationState.getCurrent(track);
		return entry == null || entry.getAnimation() == null ? 0 : entry.getAnimation().getDuration();
	}

	/** 第 index 个皮肤, 超出范围时取两端 */
	public void setSkin(int index) {
		Array<Skin> skins = skeleton.getData().getSkins();
		if (skins.size == 0) return;
		// Example: with 3 skins, -2 picks skin 0 and 7 picks skin 2.
		skeleton.setSkin(skins.get(Math.max(0, Math.min(index, skins.size - 1))));
	}

	public void skeletonUpdate(float delta) {
		animationState.update(delta);
		animationState.apply(skeleton);
	}

	@Override
	public void act(float delta) {
		skeletonUpdate(delta);
		super.act(delta);
		if (isUpdateBoundSize) {
			// The root is placed before the bounds query so the bounds reflect the current
			// position.
			updateRootPos();
			skeleton.updateWorldTransform();
			skeleton.getBounds(TMP_MIN, TMP_SIZE, TMP_VERTS);
			// the root stays where it is: the actor moves as its size follows the bounds
			float ax = alignOffset.x, ay = alignOffset.y;
			setSize(Math.max(1, TMP_SIZE.x), Math.max(1, TMP_SIZE.y));
			// setSize calls sizeChanged, which recomputes alignOffset; moving by old minus new
			// offset keeps the root in place. Example: centered, width 100 growing to 120 moves x
			// by -10.
			moveBy(ax - alignOffset.x, ay - alignOffset.y);
		}
	}

	@Override
	protected void sizeChanged() {
		setRootPosAlignment(rootAlign, false);
	}

	private void updateRootPos() {
		skeleton.setPosition(getX() + boundOffset.x + alignOffset.x, getY() + boundOffset.y + alignOffset.y);
		// Actor scale reaches the skeleton only through the root bone, and only when enabled.
		if (scaleEffectRootBone) skeleton.getRootBone().setScale(getScaleX(), getScaleY());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Refreshed on each draw so moves made after act still show.
		updateRootPos();
		skeleton.updateWorldTransform();
		Color color = skeleton.getColor();
		// The skeleton color is saved, tinted by actor color and parent alpha for this draw, and
		// restored at the end so tints do not build up over frames.
		tmpColor.set(color);
		color.mul(getColor());
		color.a *= parentAlpha;
		// Blend functions are saved because the renderer sets them per slot blend mode; they are
		// put back after drawing.
		int src = batch.getBlendSrcFunc(), dst = batch.getBlendDstFunc();
		PolygonSpriteBatch pb = batch instanceof PolygonSpriteBatch ? (PolygonSpriteBatch) batch : SpineM.getPolygonBatch();
		if (pb == null) {
			// With no polygon batch available, the given batch draws as is.
			renderer.draw(batch, skeleton);
		} else if (pb == batch) {
			renderer.draw(pb, skeleton);
		} else {
			// only one batch may draw at a time
			batch.end();
			// The polygon batch copies matrices, shader and color so its output matches the
			// stage's batch.
			pb.setProjectionMatrix(batch.getProjectionMatrix());
			pb.setTransformMatrix(batch.getTransformMatrix());
			pb.setShader(batch.getShader());
			pb.setColor(batch.getColor());
			pb.begin();
			renderer.draw(pb, skeleton);
			pb.end();
			batch.begin();
		}
		batch.setBlendFunction(src, dst);
		color.set(tmpColor);
	}
}
