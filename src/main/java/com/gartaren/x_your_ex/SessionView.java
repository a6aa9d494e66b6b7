/*
 * Draws count evenly spaced bars as a segmented progress row. Bars before index are green, bars
 * after it are grey, and the bar at index blinks between the two through a TMTimer that toggles
 * flash. setIndex starts the timer only when index names a real bar. So setEmpty (index -1) and
 * setFull (index equal to count) draw a steady all-grey or all-green row.
 */
package com.gartaren.x_your_ex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.gartaren.x_your_ex.statics.Colors;

import main.java.com.gartaren.timer.TMTimer;

public class SessionView extends View {

    private int count = 0;
    /**
     * -1 means no bar is filled; values from 0 to count-1 mark the blinking bar.
     */
    private int index = -1;

    private TMTimer timer;
    private boolean flash = false;
    private static final int flashTime = 333;
    private Paint disablePaint;

    private Paint enablePaint;

    public SessionView(Context context) {
        super(context);
        init(context);
    }

    public SessionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SessionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        index = -1;
        timer = new TMTimer(new Runnable() {
            @Override
            public void run() {
                flash = !flash;
                invalidate();
            }
        }, flashTime, true);

        disablePaint = new Paint();
        disablePaint.setColor(Color.LTGRAY);
        enablePaint = new Paint();
        enablePaint.setColor(Colors.greenColor);
    }

    public void setEmpty() {
        setIndex(-1);
    }

    public void setFull() {
        setIndex(count);
    }

    public void setIndex(int index) {
        this.index = index;
        // Out-of-range indexes stop the flashing. setCount does not repeat this check, so changing
        // the count keeps the current timer state.
        if (index >= 0 && index < count) {
            timer.start();
        } else {
            timer.stop();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skipping count 0 avoids dividing by zero below.
        if (canvas != null && count > 0) {
            // width
            int width = canvas.getWidth();
            // height
            int height = canvas.getHeight();
            // margins
            int margin = height / 9;
            // rect width
            int rectWidth = (width - (margin * count)) / count;
            // Worked example: width 300, height 90 and count 4 give margin 10 and bar width 65, so
            // bar i spans x 5+75i to 70+75i and y 10 to 80.
            for (int i = 0; i < count; i++) {
                if (i != index)
                    canvas.drawRect((margin / 2) + ((rectWidth + margin) * i),
                            margin, (margin / 2) + rectWidth + ((rectWidth + margin) * i),
                            height - margin, i > index ? disablePaint : enablePaint);
                else
                    canvas.drawRect((margin / 2) + ((rectWidth + margin) * i),
                            margin, (margin / 2) + rectWidth + ((rectWidth + margin) * i),
                            height - margin, flash ? disablePaint : enablePaint);
            }
        }
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }
}
