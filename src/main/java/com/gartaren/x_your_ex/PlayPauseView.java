/*
 * Draws a play or pause toggle. A click or a programmatic change flips playPosition, redraws,
 * notifies the PlayPauseViewListener and restarts a 450 ms blink loop. In play position the
 * background is green and a triangle blinks between red and white. Otherwise the background is red
 * and two white pause bars are drawn. The blink loop runs on a Handler created on first use and is
 * cancelled when the view leaves its window.
 */
package com.gartaren.x_your_ex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.gartaren.x_your_ex.statics.Colors;

public class PlayPauseView extends View {
    private Handler handler;
    private Runnable runnable;
    private Paint backPaint;
    private Paint iconPaint, iconPaintPause;

    private Rect iconRect;
    /**
     * True shows the play triangle on green; false shows pause bars on red.
     */
    private boolean playPosition = false;
    /**
     * Blink phase, flipped every 450 ms; only the play triangle's colour reads it.
     */
    private boolean playShowing = true;
    // icon paths
    private Path playPath, stopPath1, stopPath2;

    // click listener
    private PlayPauseViewListener playPauseViewListener;

    public PlayPauseView(Context context) {
        super(context);
        init(context);
    }

    public PlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayPauseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        backPaint = new Paint();
        backPaint.setColor(Colors.greenColor);
        backPaint.setAntiAlias(true);

        iconPaint = new Paint();
        iconPaint.setColor(Color.WHITE);
        iconPaint.setAntiAlias(true);

        iconPaintPause = new Paint();
        iconPaintPause.setColor(Color.WHITE);
        iconPaintPause.setAntiAlias(true);

        iconRect = new Rect();

        playPath = new Path();
        stopPath1 = new Path();
        stopPath2 = new Path();

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the position after the toggle, not before.
                playPosition = !playPosition;
                invalidate();
                if (playPauseViewListener != null) {
                    playPauseViewListener.onClicked(playPosition);
                }

                startBlink();
            }
        });

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // width
        int width = canvas.getWidth();
        // height
        int height = canvas.getHeight();
        // set paint color
        backPaint.setColor(playPosition ? Colors.greenColor : Colors.redLevelColor);
        // A circle centred on the canvas's top-right corner with a radius equal to the height;
        // only the part inside the canvas shows.
        canvas.drawCircle(width, 0, height, backPaint);

        // Worked example: width 270 gives inset 100 and side 112, so the icon square spans x 100
        // to 212 and ends 100 pixels above the bottom edge.
        int inset = (int) (width / 2.7f);
        int side = (int) (width / 2.4f);
        iconRect.set(inset,
                (height - inset) - side,
                inset + side,
                (height - inset));
        if (playPosition) {
            // draw play icon

            int offset = (iconRect.right - iconRect.left) / 5;

            // The triangle's left edge is moved right by a fifth of the side (22 for side 112),
            // and its tip sits at the vertical middle of the right edge.
            playPath.reset();
            playPath.moveTo(iconRect.left + offset, iconRect.top);
            playPath.lineTo(iconRect.right, iconRect.top + ((iconRect.bottom - iconRect.top) / 2));
            playPath.lineTo(iconRect.left + offset, iconRect.bottom);
            playPath.lineTo(iconRect.left + offset, iconRect.top);
            playPath.close();

            // playShowing is toggled by the startBlink loop, which alternates the triangle between
            // red and white.
            if (playShowing)
                iconPaint.setColor(Colors.redLevelColor);
            else
                iconPaint.setColor(Color.WHITE);
            canvas.drawPath(playPath, iconPaint);
        } else {
            // draw pause icon

            int offset = (iconRect.right - iconRect.left) / 3;
            // Each bar is a third of the side wide. With side 112 the bars span 0 to 37 and 74 to
            // 111 from the left, leaving a 37-pixel gap.
            stopPath1.reset();
            stopPath1.moveTo(iconRect.left, iconRect.top);
            stopPath1.lineTo(iconRect.left + offset, iconRect.top);
            stopPath1.lineTo(iconRect.left + offset, iconRect.bottom);
            stopPath1.lineTo(iconRect.left, iconRect.bottom);
            stopPath1.lineTo(iconRect.left, iconRect.top);
            stopPath1.close();

            stopPath2.reset();
            stopPath2.moveTo(iconRect.left + offset * 2, iconRect.top);
            stopPath2.lineTo(iconRect.left + offset * 2 + offset, iconRect.top);
            stopPath2.lineTo(iconRect.left + offset * 2 + offset, iconRect.bottom);
            stopPath2.lineTo(iconRect.left + offset * 2, iconRect.bottom);
            stopPath2.lineTo(iconRect.left + offset * 2, iconRect.top);
            stopPath2.close();


            canvas.drawPath(stopPath1, iconPaintPause);
            canvas.drawPath(stopPath2, iconPaintPause);

        }

    }

    /**
     * Sets the state from code with the same effects as a click, including notifying the listener.
     */
    public void toPlayPosition(boolean b) {
        playPosition = b;
        invalidate();
        if (playPauseViewListener != null) {
            playPauseViewListener.onClicked(playPosition);
        }
        startBlink();

    }

    /**
     * The first call creates a Handler on the calling thread's looper and a runnable that reposts
     * itself. Later calls cancel the pending post first, so at most one tick is ever queued.
     * Calling this again restarts the 450 ms countdown instead of speeding up the blink.
     */
    public void startBlink() {
        if (handler == null) {
            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    // Flips the phase, redraws, then reposts itself through startBlink, so the
                    // loop keeps running until the view is detached.
                    playShowing = !playShowing;
                    invalidate();
                    startBlink();
                }
            };
        } else {
            handler.removeCallbacks(runnable);
        }
        handler.postDelayed(runnable, 450);
    }

    /**
     * Stops the blink loop, which would otherwise keep the view and its activity alive.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    public void setPlayPauseViewListener(PlayPauseViewListener playPauseViewListener) {
        this.playPauseViewListener = playPauseViewListener;
    }

    public boolean isPlayPosition() {
        return playPosition;
    }
}
