/*
 * Draws a slider track as two coloured rectangles inside a rounded layout, split at leftW, with
 * the normal line colour before the split and the progress colour after it. SliderLayout moves the
 * split with setLeftW and recolours the second part with setColorPro, and each call redraws.
 */
package com.gartaren.x_your_ex.views.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class SliderLine extends RoundedCornerLayout{
    private boolean vertical;
    private Paint leftPaint, rightPaint;
    /**
     * −1 means no split has been set yet: a vertical track draws everything in the normal colour,
     * and a horizontal one splits at 90 px.
     */
    private float leftW=-1;
    public SliderLine(Context context, boolean vertical, int lineColor, int lineColorPro) {
        super(context,27.0f);

        this.vertical=vertical;

        leftPaint=new Paint();
        leftPaint.setColor(lineColor);
        rightPaint=new Paint();
        rightPaint.setColor(lineColorPro);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(vertical){
            canvas.drawRect(0,0,canvas.getWidth(),leftW==-1?canvas.getHeight():leftW,leftPaint);
        }else{
            canvas.drawRect(0,0,leftW==-1?90:leftW,canvas.getHeight(),leftPaint);
        }
        if(vertical){
            canvas.drawRect(0,leftW==-1?canvas.getHeight():leftW,canvas.getWidth(),canvas.getHeight(),rightPaint);
        }else{
            canvas.drawRect(leftW==-1?90:leftW,0,canvas.getWidth(),canvas.getHeight(),rightPaint);
        }
    }

    public void setColorPro(int data){
        if(rightPaint!=null) {
            rightPaint.setColor(data);
            invalidate();
        }
    }
    public void setLeftW(float data){
        this.leftW=data;
        invalidate();
    }
}
