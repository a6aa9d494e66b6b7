package com.gartaren.x_your_ex.views.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * A view whose drawing, background included, is clipped to a rectangle with rounded corners of
 * the given radius in px. Subclasses draw in onDraw as usual.
 */
public class RoundedCornerLayout extends View {
    private final float cornerRadius;
    private final Path clipPath = new Path();

    public RoundedCornerLayout(Context context, float cornerRadius) {
        super(context);
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void draw(Canvas canvas) {
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restore();
    }
}
