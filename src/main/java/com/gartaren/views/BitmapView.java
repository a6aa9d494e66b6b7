package main.java.com.gartaren.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

/**
 * Draws a bitmap over its whole size, with an optional triangle of a colour cut into its bottom.
 */
public class BitmapView extends View {

	private Bitmap bitmap;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int triangleH;
	private boolean toLeft;

	public BitmapView(Context context, Bitmap bitmap) {
		super(context);
		this.bitmap = bitmap;
	}

	/**
	 * The triangle is triangleH high and spans the width; its high side is on the left when
	 * toLeft.
	 */
	public void drawBottomTriangle(int triangleH, int color, boolean toLeft) {
		this.triangleH = triangleH;
		this.toLeft = toLeft;
		paint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
		}
		if (triangleH > 0) {
			Path path = new Path();
			path.moveTo(0, getHeight());
			path.lineTo(getWidth(), getHeight());
			path.lineTo(toLeft ? 0 : getWidth(), getHeight() - triangleH);
			path.close();
			canvas.drawPath(path, paint);
		}
	}
}
