/*
 * Fills a rounded rectangle with a sweep gradient of alternating bands of two reds and keeps the
 * bands turning. vectorsForStartPosition turns a start offset into stop positions that alternate a
 * short blend with a longer solid band. Each Handler tick moves the offset by animInterval, wraps
 * it past vectorSize while swapping the reds, and invalidates. onDraw then builds a fresh shader
 * and calls startAnimating to queue the next tick, so drawing and ticking drive each other.
 */
package com.gartaren.x_your_ex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.gartaren.x_your_ex.statics.Colors;

public class HardColorAnimatingView extends View {

    private Paint strokePaint, fillPaint, strokeS;
    private View imView;
    private Paint fillS;
    private Handler handler;
    private Runnable runnable;

    private final int countOfArcs = 2;

    private int [] colorsArray;
    private float [] positionArray;

    private float gradientSize;
    private float vectorSize;

    private final int animateTime = 30;
    /**
     * Offset added per tick; the offset passes vectorSize after 14 ticks, since 14 × 0.012 = 0.168
     * > 1/6.
     */
    private final float animInterval = 0.012f;
    private float startPosition = 0;

    private final int positiveColor = Colors.redHard;
    private final int negativeColor = Colors.redHardDark;

    public HardColorAnimatingView(Context context) {
        super(context);

        init(context);
    }

    public HardColorAnimatingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public HardColorAnimatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                startPosition += animInterval;

                // Subtracting instead of resetting keeps the overshoot, and swapping the colours
                // restarts the cycle with the reds exchanged.
                if(startPosition > vectorSize) {
                    startPosition -= vectorSize;

                    changeColors();
                }

                vectorsForStartPosition(startPosition);

                invalidate();
            }
        };

        // Ten stops, filled below as positive, positive, negative, negative and so on, switching
        // colour after every countOfArcs entries.
        colorsArray = new int[countOfArcs*5];
        positionArray = new float[countOfArcs*5];

        int counter = 0;
        boolean fromLeft = true;
        for(int a=0; a<colorsArray.length; a++) {
            if(counter >= countOfArcs) {
                if(fromLeft) {
                    fromLeft = false;
                } else {
                    fromLeft = true;
                }

                counter = 0;
            }

            if(fromLeft) {
                colorsArray[a] = positiveColor;
            } else {
                colorsArray[a] = negativeColor;
            }

            counter++;
        }

        // Blends take 1/12 of the circle and solid bands 1/4 - 1/12 = 1/6, so one blend plus one
        // band covers a quarter turn.
        gradientSize = 1f/4f;
        gradientSize = gradientSize/3f;
        vectorSize = 1f/4f - gradientSize;

        vectorsForStartPosition(startPosition);

        strokePaint = new Paint();
        fillPaint = new Paint();
        strokeS = new Paint();
        fillS = new Paint();
        strokePaint.setAntiAlias(true);
        fillPaint.setAntiAlias(true);
        strokePaint.setColor(Color.RED);
        strokeS.setColor(Color.RED);
        fillPaint.setColor(Colors.backgroundColor);
        fillS.setColor(Color.GRAY);

        imView = new View(context);
        imView.setBackgroundResource(R.drawable.splash_hard_trans);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
    }

    /**
     * The first stop is 0 and the last is 1; stop 1 is the offset, then even stops add
     * gradientSize and odd stops add vectorSize. Offset 0 gives 0, 0, 0.083, 0.25, 0.333, 0.5,
     * 0.583, 0.75, 0.833, 1, and stop 8 reaches 1 when the offset reaches 1/6, where the runnable
     * wraps.
     */
    private void vectorsForStartPosition(float part) {
        for(int a=0; a<positionArray.length; a++) {
            if(a == 0) {
                positionArray[a] = 0;
            }

            if(a == 1) {
                positionArray[a] = part;
            }

            if(a > 1 && a < positionArray.length - 1) {
                if(a%2 == 0) {
                    positionArray[a] = positionArray[a-1] + gradientSize;
                } else {
                    positionArray[a] = positionArray[a-1] + vectorSize;
                }
            }

            if(a == positionArray.length - 1) {
                positionArray[a] = 1;
            }
        }
    }

    private void changeColors() {
        for(int a=0; a<colorsArray.length; a++) {
            if(colorsArray[a] == positiveColor) {
                colorsArray[a] = negativeColor;
            } else {
                colorsArray[a] = positiveColor;
            }
        }
    }

    private void drawRoundRectWithStroke(float left, float top, float right, float bottom, Paint paint, Canvas canvas, float radius, int stroke, boolean fillBackground) {
        // Corners are quadratic curves of radius minus stroke, drawn inside the bounds inset by
        // stroke on every side.
        float workRadius = radius - stroke;

        Path path = new Path();
        path.moveTo(left + workRadius + stroke, top + stroke);
        path.lineTo(right - workRadius - stroke, top + stroke);
        path.quadTo(right - stroke, top + stroke, right - stroke, top + workRadius + stroke);
        path.lineTo(right - stroke, bottom - workRadius - stroke);
        path.quadTo(right - stroke, bottom - stroke, right - workRadius - stroke, bottom - stroke);
        path.lineTo(left + workRadius + stroke, bottom - stroke);
        path.quadTo(left + stroke, bottom - stroke, left + stroke, bottom - workRadius - stroke);
        path.lineTo(left + stroke, top + workRadius + stroke);
        path.quadTo(left + stroke, top + stroke, left + workRadius + stroke, top + stroke);
        path.close();

        if(fillBackground) {
            // Built on every call so it uses the current arrays; the sweep centre is half of right
            // and bottom, which is the rectangle's centre only when left and top are 0.
            Shader mShader = new SweepGradient(right / 2f, bottom / 2f, colorsArray, positionArray);
            paint.setShader(mShader);
        }

        canvas.drawPath(path, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(canvas != null) {
            int w = canvas.getWidth();
            int h = canvas.getHeight();

            // For h = 90 the corner radius is 20 and the rectangle is 243 tall, taller than the
            // view, so the canvas clips it.
            float iconRadius = h/4.5f;

            drawRoundRectWithStroke(0, 0, h*2.1f, h*2.7f, strokePaint, canvas, iconRadius, 0, true);

            startAnimating();
        }
    }

    public void startAnimating() {
        if(handler != null) {
            // Removing the pending tick first keeps at most one queued, however often onDraw runs.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, animateTime);
        }
    }
}
