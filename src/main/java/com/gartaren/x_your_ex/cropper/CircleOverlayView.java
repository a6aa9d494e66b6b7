/*
 * Covers its children with an opaque black mask that has a transparent circular hole. The mask
 * bitmap is built lazily on the first dispatchDraw after each layout, because onLayout discards
 * it. A change of size therefore yields a mask matching the new bounds. The circle is centred in
 * the view with a radius of half the width.
 */
package com.gartaren.x_your_ex.cropper;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CircleOverlayView extends LinearLayout {

    private Bitmap bitmap;

    public CircleOverlayView(Context context) {
        super(context);
    }

    public CircleOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleOverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(21)
    public CircleOverlayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if(bitmap==null) {
            createWindowFrame();
        }

        // Drawn after super.dispatchDraw so that the mask lies over the children rather than under
        // them.
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    public boolean isInEditMode(){
        return true;
    }



    protected void createWindowFrame() {
        // Needs a laid-out width and height above zero, because Bitmap.createBitmap rejects zero
        // dimensions.
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

        Canvas osCanvas = new Canvas(bitmap);

        RectF outerRectangle = new RectF(0, 0, getWidth(), getHeight());

        Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerPaint.setColor(0xFF000000);
        osCanvas.drawRect(outerRectangle, outerPaint);

        Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        erasePaint.setColor(0x00000000);
        // SRC_OUT keeps the source only where the destination is empty. With a fully transparent
        // source, every pixel under the circle becomes transparent, which cuts the hole.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        // Integer centre and radius: a 400x600 view gives a circle at (200,300) with radius 200.
        osCanvas.drawCircle(getWidth()/2, getHeight()/2, getWidth()/2, erasePaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Dropping the bitmap forces a rebuild at the next draw with the current size.
        bitmap = null;
    }
}
