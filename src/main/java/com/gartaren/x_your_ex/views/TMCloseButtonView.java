/*
 * Draws a close button, a filled black anti-aliased circle with a white X across it, sized from
 * the canvas width. Every constructor runs init, so both paints exist before onDraw uses them.
 */
package com.gartaren.x_your_ex.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class TMCloseButtonView extends View {
    private Paint linePaint;
    private Paint circlePaint;

    public TMCloseButtonView(Context context) {
        super(context);
        init(context);
    }

    public TMCloseButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TMCloseButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        circlePaint = new Paint();
        circlePaint.setColor(Color.BLACK);
        circlePaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null) {
            return;
        }
        // Half the width serves as the circle's center on both axes and as its radius, so the
        // shape assumes a square view; the height is never read.
        int w = canvas.getWidth();
        int cX = w / 2;

        //circle
        canvas.drawCircle(cX, cX, cX, circlePaint);

        //lines
        int gap = (int) (cX * 1.2f);
        // Stroke width scales with the width and never drops below 3 px; a width of 42 gives 2,
        // which is raised to 3.
        int lineSize = w / 21;
        if (lineSize < 3) {
            lineSize = 3;
        }
        linePaint.setStrokeWidth(lineSize);

        // The X spans 1.2 times the radius around the center; cX of 50 gives a gap of 60, so both
        // diagonals run between 20 and 80 on each axis.
        int gap_2 = gap/2;
        float x1 = cX - gap_2;
        float x2 = cX + gap_2;
        canvas.drawLine(x1, x1, x2, x2, linePaint);
        canvas.drawLine(x1, x2, x2, x1, linePaint);
    }

}
