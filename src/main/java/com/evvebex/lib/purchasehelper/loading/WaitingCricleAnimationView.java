/*
 * Draws a circular loading spinner: a faint full ring with a bright 100-degree arc on top, whose
 * start angle an animator turns. onMeasure fixes the diameter from the view's smaller side. onDraw
 * paints from diameter, inset and startAngle. startAnim drives startAngle and redraws until
 * stopAnim cancels it.
 */
package com.evvebex.lib.purchasehelper.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class WaitingCricleAnimationView extends View {

    private Paint paint;
    /**
     * Side of the square the circle fits in; it stays 0 until onMeasure runs.
     */
    private float diameter = 0f;
    /**
     * Pulls the ring in from the edges; at 5 it exceeds half the 8-pixel stroke, so the stroke
     * stays inside the view bounds.
     */
    private float inset = 0f;
    /**
     * Degrees where the bright arc begins; the animator writes it and onDraw reads it.
     */
    private float startAngle = 0f;
    private ValueAnimator animator;

    public WaitingCricleAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaitingCricleAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(8);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // One paint is reused, so its color is set before each shape: white at alpha 100 of 255
        // for the track, then solid white for the arc.
        paint.setColor(Color.argb(100, 255, 255, 255));
        // Centered in the top-left square with radius diameter/2 - inset; for a 100 by 60 view,
        // diameter 60 gives center (30,30) and radius 25.
        canvas.drawCircle(diameter / 2f, diameter / 2f, diameter / 2f - inset, paint);

        paint.setColor(Color.WHITE);
        // The oval uses the same inset square, so the arc lies exactly on the track; useCenter
        // false draws only the curved stroke.
        canvas.drawArc(new RectF(inset, inset, diameter - inset, diameter - inset), startAngle, 100, false, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the smaller side so the circle fits inside both dimensions.
        if (getMeasuredWidth() > getMeasuredHeight()) {
            diameter = getMeasuredHeight();
        } else {
            diameter = getMeasuredWidth();
        }
        inset = 5f;
    }

    /**
     * Turns the bright arc once a second until stopAnim.
     */
    public void startAnim() {
        // Stopping first keeps at most one animator updating startAngle when this is called twice.
        stopAnim();
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                startAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            // Dropping the reference makes repeated stopAnim calls do nothing.
            animator = null;
        }
    }
}
