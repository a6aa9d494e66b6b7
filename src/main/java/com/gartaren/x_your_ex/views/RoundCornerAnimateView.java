/*
 * Draws a rounded-rectangle ring whose border is a rotating pattern of coloured and transparent
 * stripes. onDraw fills the whole rounded shape with a SweepGradient built from colorsArray and
 * positionArray, then covers its inside with a background-coloured shape inset by lineWidth,
 * leaving a border band. Each onDraw posts a runnable 30 ms later that moves the gradient offset
 * forward and invalidates, which brings the next onDraw, so the animation runs as long as the view
 * keeps being drawn. When the offset passes one band length it wraps back and every colour is
 * inverted.
 */
package com.gartaren.x_your_ex.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.gartaren.x_your_ex.statics.Colors;

public class RoundCornerAnimateView extends View {

    /**
     * Gives 16 stripes of each colour round the border and fixes both arrays at 2 + 4·16 = 66
     * entries.
     */
    private final int countOfArcs = 16;
    private final int positiveColor = Colors.textColor;
    /**
     * ARGB 0 is fully transparent, so these stripes show whatever lies behind the ring.
     */
    private final int negativeColor = 0;
    /**
     * Delay in milliseconds between ticks, about 33 ticks a second.
     */
    private final int animateTime = 30;
    /**
     * Offset added per tick as a fraction of a full turn: 0.006 · 360 = 2.16 degrees.
     */
    private final float animInterval = 0.006f;
    boolean changedBool = false;
    private float gradientSize;
    private float vectorSize;
    private int[] colorsArray;
    private float[] positionArray;
    private float startPosition = 0f;
    private Handler handler;
    private Runnable runnable;
    private Paint strokePaint, fillPaint, strokeS, fillS;

    public RoundCornerAnimateView(Context context) {
        super(context);
        init(context);
    }

    public RoundCornerAnimateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoundCornerAnimateView(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        init(context);
    }

    private void init(Context context) {
        // The no-argument Handler posts to the Looper of the thread that builds the view.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                startPosition += animInterval;
                // Holding the offset at or below vectorSize keeps the last computed stop from
                // passing 1; e.g. 0.018 + 0.006 = 0.024 > 0.0208 wraps to about 0.0032 and inverts
                // every colour.
                if(startPosition > vectorSize){
                    startPosition -= vectorSize;
                    changeColors();
                }
                vectorsForStartPosition(startPosition);

                // invalidate schedules onDraw, which posts this runnable again.
                invalidate();
            }
        };

        // Entries come in same-colour pairs, starting with the positive colour: 66 entries make 33
        // pairs. A same-colour pair spans a solid band, and the step to the next pair spans a
        // fade.
        colorsArray = new int[2 + 4 * countOfArcs];
        positionArray = new float[2 + 4 * countOfArcs];
        int counter = 0;
        boolean posNegColorBool = true;
        for(int i = 0; i < colorsArray.length; i++){
            // The colour flips after every two entries: positive, positive, negative, negative,
            // and so on.
            if(counter >= 2){
                posNegColorBool = !posNegColorBool;
                counter = 0;
            }
            if(posNegColorBool) {
                colorsArray[i] = positiveColor;
            }
            else{
                colorsArray[i] = negativeColor;
            }
            counter++;
        }
        // With 16 arcs, gradientSize = 1/32/3 ≈ 0.0104 and vectorSize = 1/32 - 0.0104 ≈ 0.0208, so
        // one solid band plus one fade spans 1/32 of the turn.
        gradientSize = (1f / (2f * countOfArcs) / 3f);
        vectorSize = 1f / 2f / countOfArcs - gradientSize;
        // Fills the stops once so the first draw has positions.
        vectorsForStartPosition(startPosition);

        // Paints keep the default FILL style, so drawPath fills the closed paths rather than
        // outlining them.
        strokePaint = new Paint();
        fillPaint = new Paint();
        strokeS = new Paint();
        fillS = new Paint();
        strokePaint.setAntiAlias(true);
        fillPaint.setAntiAlias(true);
        strokePaint.setColor(0xFFFF0000);
        strokeS.setColor(0xFFFF0000);
        // fillPaint covers the inside of the ring in the app's background colour.
        fillPaint.setColor(Colors.backgroundColor);
        fillS.setColor(0xFF888888);
    }

    private void drawRoundCornerAnimate(float x, float y, float w, float h, Canvas canvas, float radius, int divide){
        Path path = new Path();
        path.moveTo(x, y + radius + divide);
        path.quadTo(x, y, x + radius + divide, y);
        path.lineTo(x + radius + divide, y + radius + divide);
        path.lineTo(x, y + radius + divide);
        path.close();
        Path path1 = new Path();
        path1.moveTo(x + divide, y + radius + divide);
        path1.quadTo(x + divide, y + divide, x + radius + divide, y + divide);
        path1.lineTo(x + divide + radius, y + radius + divide);
        path1.lineTo(x + divide, y + radius + divide);
        path1.close();
        Path path2 = new Path();
        path2.moveTo(x, y + radius + divide);
        path2.quadTo(x, y, x + radius + divide, y);
        path2.lineTo(x + radius + divide, y + divide);
        path2.quadTo(x + divide, y + divide, x + divide, y + radius + divide);
        path2.lineTo(x, y + radius + divide);

        Path path3 = new Path();
        path3.arcTo(new RectF(x, y, x + radius + divide, y + radius + divide), 180f, 75f, false);
        canvas.drawPath(path3, strokePaint);
    }

    /**
     * Stops: 0, then the offset, then alternately +gradientSize (even i) and +vectorSize (odd i),
     * with the last stop at 1. Index 64 lands at offset + 32·0.0104 + 31·0.0208 = offset + 1 -
     * vectorSize, so the stripes go all the way round. From there to 1 entries 64 and 65 share the
     * colour of the band from 0 to the offset, and together they make one solid band.
     */
    private void vectorsForStartPosition(float position){
        for(int i = 0; i < positionArray.length; i++)
        {
            if(i == 0){
                positionArray[i] = 0f;
            }
            if(i == 1){
                positionArray[i] = position;
            }
            if(i > 1 && i < positionArray.length - 1){
                // Even indices end a fade, because their colour differs from the previous entry;
                // odd indices end a solid band of the same colour.
                if(i % 2 == 0){
                    positionArray[i] = positionArray[i - 1] + gradientSize;
                }
                else{
                    positionArray[i] = positionArray[i - 1] + vectorSize;
                }
            }
            if(i == positionArray.length - 1){
                positionArray[i] = 1f;
            }
        }
    }

    private void changeColors(){
        for(int i = 0; i < colorsArray.length; i++){
            // Each entry swaps to the other colour; anything not equal to positiveColor becomes
            // positiveColor.
            if(colorsArray[i] == positiveColor) {
                colorsArray[i] = negativeColor;
            }
            else{
                colorsArray[i] = positiveColor;
            }
        }
    }


    /**
     * Builds a rounded frame from pieces: each corner is a quadratic wedge in strokePaint with a
     * smaller wedge in fillPaint inset by divide, the straight edges are divide-thick rectangles
     * in strokeS and the middle is filled with fillS; w and h are right and bottom coordinates,
     * not sizes.
     */
    private void drawRoundCornerRect(float x, float y, float w, float h, Canvas canvas, float radius, int divide){
        Path path = new Path();
        path.moveTo(x, y + radius + divide);
        path.quadTo(x, y, x + radius + divide, y);
        path.lineTo(x + radius + divide, y + radius + divide);
        path.lineTo(x, y + radius + divide);
        path.close();
        canvas.drawPath(path, strokePaint);
        Path path1 = new Path();
        path1.moveTo(x + divide, y + radius + divide);
        path1.quadTo(x + divide, y + divide, x + radius + divide, y + divide);
        path1.lineTo(x + divide + radius, y + radius + divide);
        path1.lineTo(x + divide, y + radius + divide);
        path1.close();
        canvas.drawPath(path1, fillPaint);


        Path path2 = new Path();
        path2.moveTo(w, y + radius + divide);
        path2.quadTo(w, y, w - (radius + divide), y);
        path2.lineTo(w - radius - divide, y + radius + divide);
        path2.lineTo(w, y + radius + divide);
        path2.close();
        canvas.drawPath(path2, strokePaint);
        Path path3 = new Path();
        path3.moveTo(w - divide, y + radius + divide);
        path3.quadTo(w - divide, y + divide, w - radius - divide, y + divide);
        path3.lineTo(w - radius - divide, y + radius + divide);
        path3.lineTo(w - divide, y + radius + divide);
        path3.close();
        canvas.drawPath(path3, fillPaint);

        Path path4 = new Path();
        path4.moveTo(x, h - radius - divide);
        path4.quadTo(x, h, x + radius + divide, h);
        path4.lineTo(x + radius + divide, h - radius - divide);
        path4.lineTo(x, h - radius - divide);
        path4.close();
        canvas.drawPath(path4, strokePaint);
        Path path5 = new Path();
        path5.moveTo(x + divide, h - radius - divide);
        path5.quadTo(x + divide, h - divide, x + radius + divide, h - divide);
        path5.lineTo(x + divide + radius, h - divide - radius);
        path5.lineTo(x + divide, h - divide - radius);
        path5.close();
        canvas.drawPath(path5, fillPaint);

        Path path6 = new Path();
        path6.moveTo(w, h - radius - divide);
        path6.quadTo(w, h, w - radius - divide, h);
        path6.lineTo(w - radius - divide, h - radius - divide);
        path6.lineTo(w, h - radius - divide);
        path6.close();
        canvas.drawPath(path6, strokePaint);
        Path path7 = new Path();
        path7.moveTo(w - divide, h - radius - divide);
        path7.quadTo(w - divide, h - divide, w - radius - divide, h - divide);
        path7.lineTo(w - radius - divide, h - divide - radius);
        path7.lineTo(w - divide, h - divide - radius);
        path7.close();
        canvas.drawPath(path7, fillPaint);

        canvas.drawRect(x + divide + radius, y, w - divide - radius, y + divide, strokeS);
        canvas.drawRect(x + divide + radius, h - divide, w - divide - radius, h, strokeS);
        canvas.drawRect(x, y + radius + divide, x + divide, h - radius - divide, strokeS);
        canvas.drawRect(w - divide, y + radius + divide, w, h - radius - divide, strokeS);

        canvas.drawRect(x + divide + radius, y + radius + divide, w - divide - radius, h - radius - divide, fillS);
        canvas.drawRect(x + divide, y + radius + divide, x + divide + radius, h - radius - divide, fillS);
        canvas.drawRect(x + divide + radius, y + divide, w - divide - radius, y + radius + divide, fillS);
        canvas.drawRect(w - divide - radius, y + radius + divide, w - divide, h - radius - divide, fillS);
        canvas.drawRect(x + divide + radius, h - radius - divide, w - divide - radius, h - divide, fillS);
    }

    private void drawRoundRectWithStroke(float x, float y, float w, float h,
                                         Paint paint, Canvas canvas,
                                         float radius, int lineWidth, boolean gradient){
        // w and h are right and bottom coordinates. The inner corner uses radius - lineWidth, so
        // both corner curves bend round the same point and the band stays about lineWidth thick;
        // e.g. radius 60 and lineWidth 10 give r 50.
        float r = radius - lineWidth;

        Path path = new Path();
        path.moveTo(x + r + lineWidth, y + lineWidth);
        path.lineTo(w - r - lineWidth, y + lineWidth);
        path.quadTo(w - lineWidth, y + lineWidth, w - lineWidth, y + r + lineWidth);
        path.lineTo(w - lineWidth, h - r - lineWidth);
        path.quadTo(w - lineWidth, h - lineWidth, w - r - lineWidth, h - lineWidth);
        path.lineTo(x + r + lineWidth, h - lineWidth);
        path.quadTo(x + lineWidth, h - lineWidth, x + lineWidth, h - r - lineWidth);
        path.lineTo(x + lineWidth, y + r + lineWidth);
        path.quadTo(x + lineWidth, y + lineWidth, x + r + lineWidth, y + lineWidth);
        path.close();

        if(gradient) {
            // SweepGradient needs as many positions as colours (66 each here) and positions that
            // keep increasing. It is rebuilt each draw from the current offset, centred on the
            // view.
            SweepGradient sg = new SweepGradient(w / 2f, h / 2f, colorsArray, positionArray);
            paint.setShader(sg);
        }

        canvas.drawPath(path, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewW = canvas.getWidth();
        int viewH = canvas.getHeight();

        // Example: a 270 px tall view gets radius 60 and lineWidth 10; below 27 px the integer
        // width would be 0, so it is held at 1.
        float radius = viewH / 4.5f;
        int lineWidth = viewH / 27;
        if(lineWidth < 1){
            lineWidth = 1;
        }
        // With lineWidth 0 this pass fills the whole rounded shape with the rotating gradient, and
        // the second pass covers all of it except a lineWidth border.
        drawRoundRectWithStroke(0, 0, viewW, viewH, strokePaint, canvas, radius, 0, true);
        // Called from onDraw, so each frame schedules the next tick.
        startAnimating();
        drawRoundRectWithStroke(0, 0, viewW, viewH, fillPaint, canvas, radius, lineWidth, false);
    }

    public void startAnimating(){
        if(handler != null){
            // Removing any pending tick first keeps at most one queued, even when onDraw runs more
            // often than every 30 ms.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, animateTime);
        }
    }
}
