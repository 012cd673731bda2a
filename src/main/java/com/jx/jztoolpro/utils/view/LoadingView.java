/*
 * Three-dot loading indicator. Every dot is drawn gray, then the dot at frameIndex is drawn again
 * in the app's main color. Drawing and the handler drive each other. onDraw queues a tick 200 ms
 * ahead when none is pending. Each tick advances frameIndex and calls postInvalidate, which leads
 * to the next onDraw. Detaching removes the pending tick, so no further tick is queued.
 */
package com.jx.jztoolpro.utils.view;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.jx.jztoolpro.R;

/**
 * 自定义loading
 */
public class LoadingView extends View {
    public Paint circlePaint;
    public Paint activePaint;
    public int dotRadius;
    /**
     * Index of the highlighted dot, always 0, 1 or 2. The handler writes it and onDraw reads it.
     */
    public int frameIndex;

    public Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            frameIndex++;
            // Wraps after the third dot: from 2 the increment gives 3, which resets to 0.
            if (frameIndex == 3) {
                frameIndex = 0;
            }
            postInvalidate();
        }
    };

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(ContextCompat.getColor(context, R.color.small_ball_gray));

        activePaint = new Paint();
        activePaint.setAntiAlias(true);
        activePaint.setStyle(Paint.Style.FILL);
        activePaint.setColor(ContextCompat.getColor(context, R.color.app_main_color));

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
        // The default radius is 2.5dp rounded to pixels. At density 2.0 this is 2.5 * 2 + 0.5 =
        // 5.5, which the cast makes 5 px.
        dotRadius = array.getDimensionPixelSize(R.styleable.LoadingView_radius, (int) (context.getResources().getDisplayMetrics().density * 2.5f + 0.5f));
        array.recycle();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the queued tick breaks the tick and redraw chain once the view is off screen.
        handler.removeMessages(0);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddingSpaceDot = 5;
        for (int i = 0; i < 3; i++) {
            // The first center sits half the view height from the left edge. Each later dot steps
            // right by one diameter plus 5 px. With radius 5 and height 40, the centers are x =
            // 20, 35 and 50, all at y = 20.
            canvas.drawCircle(dotRadius * i * 2 + getHeight() / 2 + paddingSpaceDot * i,
                    getHeight() / 2, dotRadius, circlePaint);
        }
        canvas.drawCircle(dotRadius * frameIndex * 2 + getHeight() / 2 + paddingSpaceDot * frameIndex,
                getHeight() / 2, dotRadius, activePaint);
        // Only the handler's own frame schedules the next one, so other redraws start no second
        // chain.
        if (!handler.hasMessages(0)) {
            handler.sendEmptyMessageDelayed(0, 200);
        }

    }
}
