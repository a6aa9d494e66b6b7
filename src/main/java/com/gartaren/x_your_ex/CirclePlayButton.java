/*
 * Draws a round toggle button, either a green disc with a white triangle for play or a red disc
 * with a white square split by a background-coloured bar for pause, and fades it in and out.
 * changePosition and setPlayPosition change the state and request a redraw, and onDraw rebuilds
 * every icon path from the canvas size on each draw. show and hide fade alpha over animatingTime
 * and finish in a delayed Handler callback that sets the enabled, visibility and showing state.
 * While animatingInProcess is set, a further call skips its fade logic.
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

public class CirclePlayButton extends View {

    private Rect iconRect;
    private Paint backPaint, iconPaint;
    private Path playPath, pausePath1, pausePath2;

    /**
     * True shows the play triangle on green; false shows the pause icon on red.
     */
    private boolean playPosition = true;
    private boolean showing = false;
    private boolean animatingInProcess = false;

    /**
     * Milliseconds, used both as the fade duration and as the delay of the callback that finishes
     * it, so the flags change when the fade ends.
     */
    private static final int animatingTime = 750;

    public CirclePlayButton(Context context) {
        super(context);

        init(context);
    }

    public CirclePlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public CirclePlayButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        showing = false;
        animatingInProcess = false;

        iconRect = new Rect();
        playPath = new Path();
        pausePath1 = new Path();
        pausePath2 = new Path();

        iconPaint = new Paint();
        iconPaint.setColor(Color.WHITE);
        iconPaint.setAntiAlias(true);
        backPaint = new Paint();
        backPaint.setAntiAlias(true);

        playPosition = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (canvas != null) {
            int w = canvas.getWidth();
            int h = canvas.getHeight();

            if (playPosition) {
                backPaint.setColor(Colors.greenColor);
            } else {
                backPaint.setColor(Colors.redLevelColor);
            }

            // The radius is half the width, so a view shorter than it is wide has its disc clipped
            // at top and bottom.
            canvas.drawCircle(w / 2, h / 2, w / 2, backPaint);

            // The icon is a square of side w / 1.8 centred in the view; for w = 180 it is 100 wide
            // starting at x = 40, and iconPan is 20.
            int iconW = (int) (w / 1.8f);
            int iconOffset = iconW / 2;
            int iconLeft = w / 2 - iconOffset;
            int iconTop = h / 2 - iconOffset;

            iconRect.set(iconLeft, iconTop, iconLeft + iconW, iconTop + iconW);
            int iconPan = (iconRect.right - iconRect.left) / 5;

            playPath.reset();
            // The triangle's vertical edge starts iconPan in from the left, at x = 60 in the
            // example, so the triangle sits shifted right within the square.
            playPath.moveTo(iconRect.left + iconPan, iconRect.top);
            playPath.lineTo(iconRect.right, iconRect.top + (iconRect.bottom - iconRect.top) / 2);
            playPath.lineTo(iconRect.left + iconPan, iconRect.bottom);
            playPath.lineTo(iconRect.left + iconPan, iconRect.top);
            playPath.close();

            pausePath1.reset();
            // Square inset by iconPan / 2 on every side, running from 50 to 130 horizontally in
            // the example.
            pausePath1.moveTo(iconRect.left + iconPan / 2, iconRect.top + iconPan / 2);
            pausePath1.lineTo(iconRect.right - iconPan / 2, iconRect.top + iconPan / 2);
            pausePath1.lineTo(iconRect.right - iconPan / 2, iconRect.bottom - iconPan / 2);
            pausePath1.lineTo(iconRect.left + iconPan / 2, iconRect.bottom - iconPan / 2);
            pausePath1.lineTo(iconRect.left + iconPan / 2, iconRect.top + iconPan / 2);
            pausePath1.close();

            // For the example, panPath2 = (100 - 20) / 3 = 26, so the bar runs from 76 to 104
            // across and spans the full icon height.
            int panPath2 = (iconRect.right - iconRect.left - iconPan) / 3;
            pausePath2.reset();
            pausePath2.moveTo(iconRect.left + iconPan / 2 + panPath2, iconRect.top);
            pausePath2.lineTo(iconRect.right - iconPan / 2 - panPath2, iconRect.top);
            pausePath2.lineTo(iconRect.right - iconPan / 2 - panPath2, iconRect.bottom);
            pausePath2.lineTo(iconRect.left + iconPan / 2 + panPath2, iconRect.bottom);
            pausePath2.lineTo(iconRect.left + iconPan / 2 + panPath2, iconRect.top);
            pausePath2.close();

            if (playPosition) {
                canvas.drawPath(playPath, iconPaint);
            } else {
                canvas.drawPath(pausePath1, iconPaint);
                // Painted with backPaint, which holds the current red, so the bar cuts the square
                // into two white bars.
                canvas.drawPath(pausePath2, backPaint);
            }
        }
    }

    /**
     * Toggles the state, requests a redraw and returns the new state, with true meaning play.
     */
    public boolean changePosition() {
        if (playPosition) {
            playPosition = false;
        } else {
            playPosition = true;
        }

        invalidate();

        return playPosition;
    }

    public void setPlayPosition(boolean playPosition) {
        this.playPosition = playPosition;
        invalidate();
    }

    public void show() {
        // Visibility is set before the checks, so a call during a hide fade shows the view, though
        // the pending hide callback still makes it invisible when it runs.
        setVisibility(View.VISIBLE);

        if (!animatingInProcess) {
            if (!showing) {
                setAlpha(0);

                animatingInProcess = true;
                animate().alpha(1)
                        .setDuration(animatingTime).start();
                // new Handler() binds to the calling thread's Looper, so show and hide must run on
                // a thread that has one, normally the UI thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setEnabled(true);
                        animatingInProcess = false;
                        showing = true;
                    }
                }, animatingTime);
            } else {
                setEnabled(true);
                animatingInProcess = false;
                showing = true;
            }
        }
    }

    public void hide() {
        // Disabled at once so the button refuses taps for the whole fade.
        setEnabled(false);

        if (!animatingInProcess) {
            if (showing) {
                animatingInProcess = true;
                animate().alpha(0)
                        .setDuration(animatingTime).start();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setVisibility(View.INVISIBLE);

                        animatingInProcess = false;
                        showing = false;
                    }
                }, animatingTime);
            } else {
                // Not currently shown, so the view is hidden at once without animating.
                setVisibility(View.INVISIBLE);

                animatingInProcess = false;
                showing = false;
            }
        }
    }

    public boolean isAnimatingInProcess() {
        return animatingInProcess;
    }
}
