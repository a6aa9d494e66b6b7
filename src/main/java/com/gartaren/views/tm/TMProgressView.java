/*
 * Draws a horizontal pill-shaped progress bar. Two circles with radius half the height form the
 * end caps. The straight part between their centers is split into an enabled rectangle sized by
 * percentProgress and a disabled rectangle for the rest. The setters change the state and call
 * invalidate.
 */
package main.java.com.gartaren.views.tm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class TMProgressView extends View
{
	private Paint enablePaint;
	private Path enablePath;

	private Paint disablePaint;
	private Path disablePath;

	/**
	 * Starts at 0, so only the disabled color fills the middle until setPercentProgress is called.
	 */
	private int percentProgress = 0;

	public TMProgressView(Context context) {
		super(context);
		init(context);
	}

	public TMProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TMProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context)
	{
		enablePaint = new Paint();
		enablePaint.setAntiAlias(true);
		enablePaint.setColor(Color.CYAN);

		disablePaint = new Paint();
		disablePaint.setAntiAlias(true);
		disablePaint.setColor(Color.GRAY);

		enablePath = new Path();
		disablePath = new Path();
	}

	public void setColors(int enableColor, int disableColor) {
		enablePaint.setColor(enableColor);
		disablePaint.setColor(disableColor);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (canvas == null) {
			return;
		}

		int width = canvas.getWidth();
		int height = canvas.getHeight();

		// Integer division, so a height of 41 gives a radius of 20.
		int circleRadius = height / 2;
		// The left cap is enabled for any value but 0; the right cap is enabled only at exactly
		// 100.
		canvas.drawCircle(circleRadius, circleRadius, circleRadius, percentProgress == 0 ? disablePaint : enablePaint);
		canvas.drawCircle(width-circleRadius, circleRadius, circleRadius, percentProgress == 100 ? enablePaint : disablePaint);


		// The paths are fields reused across draws, so reset clears the previous outline.
		enablePath.reset();
		disablePath.reset();

		// Length of the filled part between the two end caps
		int filledLength = (int)((float)(width - circleRadius * 2) * ((float)percentProgress / 100f));


		// With width 300 and height 40, the middle is 260 long; at 50 percent, enabled spans x 20
		// to 150 and disabled 150 to 280.
		enablePath.moveTo(circleRadius, 0);
		enablePath.lineTo(circleRadius + filledLength, 0);
		enablePath.lineTo(circleRadius + filledLength, height);
		enablePath.lineTo(circleRadius, height);
		enablePath.lineTo(circleRadius, 0);
		enablePath.close();

		disablePath.moveTo(circleRadius + filledLength, 0);
		disablePath.lineTo(width-circleRadius, 0);
		disablePath.lineTo(width-circleRadius, height);
		disablePath.lineTo(circleRadius + filledLength, height);
		disablePath.lineTo(circleRadius + filledLength, 0);
		disablePath.close();


		// Drawn after the circles, the rectangles cover their inner halves, so each cap shows only
		// its outer half.
		canvas.drawPath(enablePath, enablePaint);
		canvas.drawPath(disablePath, disablePaint);
	}

	public void setPercentProgress(int percent) {
		percentProgress = percent;
		invalidate();
	}
}
