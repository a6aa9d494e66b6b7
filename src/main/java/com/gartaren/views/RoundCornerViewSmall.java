/*
 * Paints a rounded rectangle with a border in a custom Android view. configure and the two color
 * setters change the paints, stroke width and corner radius, then call invalidate so onDraw runs
 * again. onDraw fills the whole canvas with a rounded shape in the stroke color, then draws a
 * smaller rounded shape in the fill color inset by the stroke width. The result is a band of
 * stroke color around the fill. The corner radius and stroke width are state that is read on every
 * draw.
 */
package main.java.com.gartaren.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public class RoundCornerViewSmall extends View
{
	private float padding;
	/**
	 * Inset of the fill shape in pixels, which is also the thickness of the visible border; it is
	 * 6 until configure changes it.
	 */
	private int strokeWidth = 6;

	/**
	 * Corner radius of the outer shape in pixels; the inner shape uses this minus strokeWidth, so
	 * with the defaults of 45 and 6 its corners have radius 39.
	 */
	private int roundS = 45;
	/**
	 * onDraw uses this pair; until configure runs, both paints keep Paint's default settings and
	 * have no anti-aliasing.
	 */
	private Paint fillPaint = new Paint();
	private Paint strokePaint = new Paint();

	private Paint fillS = new Paint();
	private Paint strokeS = new Paint();

	public RoundCornerViewSmall(Context context) {
		super(context);
	}

	/**
	 * Sets every drawing parameter at once and redraws. A stroke width of 0 is raised to 1, so the
	 * fill is inset by at least one pixel in that case. The fillS and strokeS pair gets the same
	 * colors as the main paints.
	 */
	public void configure(int strokeWidthTemp, int round, int strokeColor, int fillColor,
	                      float padding) {
		if (strokeWidthTemp == 0) {
			strokeWidth = 1;
		} else {
			strokeWidth = strokeWidthTemp;
		}
		this.padding = padding;

		this.roundS = round;
		// Anti-aliasing smooths the curved corners drawn with the two paints onDraw uses.
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(fillColor);
		strokePaint.setAntiAlias(true);
		strokePaint.setColor(strokeColor);

		fillS.setColor(fillColor);
		strokeS.setColor(strokeColor);

		// invalidate schedules onDraw, which reads the new width, radius and colors.
		invalidate();
	}

	/**
	 * Updates both stroke-colored paints so they stay matched, as configure sets them; width and
	 * radius are unchanged.
	 */
	public void setStrokeColor(int strokeColor) {
		strokePaint.setColor(strokeColor);
		strokeS.setColor(strokeColor);
		invalidate();
	}


	/**
	 * Updates both fill-colored paints together, as configure does.
	 */
	public void setFillColor(int myColor) {
		fillPaint.setColor(myColor);
		fillS.setColor(myColor);
		invalidate();
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The canvas size gives the right and bottom coordinates of the outer shape, which starts
		// at the origin.
		int width = canvas.getWidth();
		int height = canvas.getHeight();

		// Outer shape in the stroke color, then the fill shape inset by the stroke width
		drawRoundRectWithStroke(0, 0, width, height, strokePaint, canvas, roundS, 0);
		// Drawing the fill second lets it cover the stroke shape except for a band strokeWidth
		// wide along each side; swapping the two calls would hide the fill.
		drawRoundRectWithStroke(0, 0, width, height, fillPaint, canvas, roundS, strokeWidth);
	}

	/**
	 * <p>带边框的四角是圆形。</p>
	 *
	 * @param strokeWidth 该四角的线宽
	 */
	private void drawRoundCornerRect(float x, float y, float w, float h, Canvas canvas,
	                                 float round, int strokeWidth) {


		//左上角

		Path pathL1 = new Path();
		pathL1.moveTo(x, y + round + strokeWidth);
		pathL1.quadTo(x, y, x + round + strokeWidth, y);

		pathL1.lineTo(x + round + strokeWidth, y + round + strokeWidth);
		pathL1.lineTo(x, y + round + strokeWidth);
		pathL1.close();

		canvas.drawPath(pathL1, strokePaint);

		Path pathL2 = new Path();
		pathL2.moveTo(x + strokeWidth, y + strokeWidth + round);
		pathL2.quadTo(x + strokeWidth, y + strokeWidth, x + round + strokeWidth,
		              y + strokeWidth);
		pathL2.lineTo(x + strokeWidth + round, y + round + strokeWidth);
		pathL2.lineTo(x + strokeWidth, y + round + strokeWidth);
		pathL2.close();

		canvas.drawPath(pathL2, fillPaint);

		//右上角
		Path pathR1 = new Path();
		pathR1.moveTo(w, y + round + strokeWidth);
		pathR1.quadTo(w, y, w - round - strokeWidth, y);
		pathR1.lineTo(w - round - strokeWidth, y + round + strokeWidth);
		pathR1.lineTo(w, y + round + strokeWidth);
		pathR1.close();

		canvas.drawPath(pathR1, strokePaint);

		Path pathR2 = new Path();
		pathR2.moveTo(w - strokeWidth, y + strokeWidth + round);
		pathR2.quadTo(w - strokeWidth, y + strokeWidth, w - round - strokeWidth,
		              y + strokeWidth);
		pathR2.lineTo(w - strokeWidth - round, y + round + strokeWidth);
		pathR2.lineTo(w - strokeWidth, y + round + strokeWidth);
		pathR2.close();

		canvas.drawPath(pathR2, fillPaint);

		//左下角
		Path pathLD1 = new Path();
		pathLD1.moveTo(x, h - round - strokeWidth);
		pathLD1.quadTo(x, h, x + round + strokeWidth, h);
		pathLD1.lineTo(x + round + strokeWidth, h - round - strokeWidth);
		pathLD1.lineTo(x, h - round - strokeWidth);
		pathLD1.close();

		canvas.drawPath(pathLD1, strokePaint);


		Path pathLD2 = new Path();
		pathLD2.moveTo(x + strokeWidth, h - strokeWidth - round);
		pathLD2.quadTo(x + strokeWidth, h - strokeWidth, x + round + strokeWidth,
		               h - strokeWidth);
		pathLD2.lineTo(x + strokeWidth + round, h - strokeWidth - round);
		pathLD2.lineTo(x + strokeWidth, h - strokeWidth - round);
		pathLD2.close();
		canvas.drawPath(pathLD2, fillPaint);



		//右下角
		Path pathRD1 = new Path();
		pathRD1.moveTo(w, h - round - strokeWidth);
		pathRD1.quadTo(w, h, w - round - strokeWidth, h);
		pathRD1.lineTo(w - round - strokeWidth, h - round - strokeWidth);
		pathRD1.lineTo(w, h - round - strokeWidth);
		pathRD1.close();

		canvas.drawPath(pathRD1, strokePaint);

		Path pathRD2 = new Path();
		pathRD2.moveTo(w - strokeWidth, h - strokeWidth - round);
		pathRD2.quadTo(w - strokeWidth, h - strokeWidth, w - round - strokeWidth,
		               h - strokeWidth);
		pathRD2.lineTo(w - strokeWidth - round, h - strokeWidth - round);
		pathRD2.lineTo(w - strokeWidth, h - strokeWidth - round);
		pathRD2.close();
		canvas.drawPath(pathRD2, fillPaint);

		// 上下左右中间部分
		//上边
		canvas.drawRect(x + strokeWidth + round, y, w - strokeWidth - round,
		                y + strokeWidth, strokeS);


		//下边
		canvas.drawRect(x + strokeWidth + round, h - strokeWidth, w - strokeWidth - round,
		                h, strokeS);


		//左边
		canvas.drawRect(x, y + strokeWidth + round, x + strokeWidth, h - strokeWidth - round,
		                strokeS);

		//右边
		canvas.drawRect(w - strokeWidth, y + strokeWidth + round, w,
		                h - strokeWidth - round, strokeS);


		// 中间

		canvas.drawRect(x + strokeWidth + round, y + strokeWidth + round,
		                w - strokeWidth - round, h - strokeWidth - round, fillS);


		//左边
		canvas.drawRect(x + strokeWidth, y + strokeWidth + round, x + strokeWidth + round,
		                h - strokeWidth - round, fillS);


		//上边
		canvas.drawRect(x + strokeWidth + round, y + strokeWidth, w - strokeWidth - round,
		                y + strokeWidth + round, fillS);


		//右边
		canvas.drawRect(w - strokeWidth - round, y + strokeWidth + round,
		                w - strokeWidth, h - strokeWidth - round, fillS);


		//下边
		canvas.drawRect(x + strokeWidth + round, h - strokeWidth - round,
		                w - strokeWidth - round, h - strokeWidth, fillS);


	}


	/**
	 * <p>四边带圆角的矩形。</p>
	 */
	private void drawRoundRect(float x, float y, float w, float h, Paint paint,
	                           Canvas canvas, float round)

	{
		Path path = new Path();

		path.moveTo(x + round, y);

		path.lineTo(w - round, y);
		path.quadTo(w, y, w, y + round);

		path.lineTo(w, h - round);
		path.quadTo(w, h, w - round, h);

		path.lineTo(x + round, h);
		path.quadTo(x, h, x, h - round);

		path.lineTo(x, y + round);
		path.quadTo(x, y, x + round, y);

		path.close();

		canvas.drawPath(path, paint);

	}

	/**
	 * Draws one closed rounded shape inset by stroke on every side. Here w and h act as right and
	 * bottom coordinates, not sizes. Each corner is a quadratic curve whose control point is the
	 * inset corner itself.
	 */
	private void drawRoundRectWithStroke(float x, float y, float w, float h,
	                                     Paint paint, Canvas canvas, float round,
	                                     int stroke)

	{

		// Shrinking the radius by the inset makes each curve end the original radius away from the
		// canvas corner. With w=200, h=100, round=45 and stroke=6, the radius becomes 39. The top
		// edge then runs from x=45 to x=155 at y=6, and the top-right curve goes from (155,6)
		// through control point (194,6) to (194,45).
		round = round - stroke;
		Path path = new Path();

		// The path starts at the left end of the top edge and runs clockwise: top, right, bottom,
		// left, with each straight side followed by its corner curve.
		path.moveTo(x + round + stroke, y + stroke);

		path.lineTo(w - round - stroke, y + stroke);
		path.quadTo(w - stroke, y + stroke, w - stroke, y + round + stroke);

		path.lineTo(w - stroke, h - round - stroke);
		path.quadTo(w - stroke, h - stroke, w - round - stroke, h - stroke);

		path.lineTo(x + round + stroke, h - stroke);
		path.quadTo(x + stroke, h - stroke, x + stroke, h - round - stroke);

		path.lineTo(x + stroke, y + round + stroke);
		path.quadTo(x + stroke, y + stroke, x + round + stroke, y + stroke);

		// The last curve already ends at the start point, so close only seals the outline for
		// filling.
		path.close();
		canvas.drawPath(path, paint);

	}


}
