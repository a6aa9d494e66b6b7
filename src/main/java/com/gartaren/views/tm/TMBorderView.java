package main.java.com.gartaren.views.tm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * View para pintar el borde de los cards.
 */
public class TMBorderView extends View
{

	/* Linea a crear */
	private Paint linePaint;
	//Determina el ancho del borde.
	private float borderProportionsForWidth = 0.01f;
	private float borderProportionsForHeight = 0.01f;
	private boolean proportionsForHeight = false;


	public TMBorderView(Context context) {
		super(context);
		init(context);
	}

	public TMBorderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TMBorderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}


	private void init(Context context) {
		linePaint = new Paint();
		linePaint.setColor(Color.BLACK);
		proportionsForHeight = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (canvas == null) {
			return;
		}
		int width = canvas.getWidth();
		int height = canvas.getHeight();


		// The flag picks the height proportion of the canvas height or the width proportion of its
		// width. A width of 300 with 0.01 gives 3 pixels. Each line runs along a canvas edge with
		// its stroke centered on it, so half of this width falls outside the canvas.
		int strokeWidth;
		if(proportionsForHeight) {
			strokeWidth = (int) (((float) height) * borderProportionsForHeight);
		} else {
			strokeWidth = (int) (((float) width) * borderProportionsForWidth);
		}
		// Truncation reaches zero on narrow views (80 × 0.01 = 0.8 → 0), so at least one pixel is
		// kept and the border still draws.
		if(strokeWidth < 1){
			strokeWidth = 1;
		}
		/*pongo el grosor de la linea*/
		linePaint.setStrokeWidth(strokeWidth);

		/*Top Border*/
		canvas.drawLine(0, 0, width, 0, linePaint);

		/*Right Border*/
		canvas.drawLine(width, 0, width, height, linePaint);

		/*Bottom Border*/
		canvas.drawLine(width, height, 0, height, linePaint);

		/*Left Border*/
		canvas.drawLine(0, height, 0, 0, linePaint);

	}

	/**
	 * Stores the proportion only in the slot chosen by the flag, sets the color, then switches the
	 * mode to that flag.
	 */
	public void setBorderProportionsForWidthWithColorForHeight(float borderProportions, int color, boolean proportionsForHeight) {
		if(proportionsForHeight) {
			this.borderProportionsForHeight = borderProportions;
		} else {
			this.borderProportionsForWidth = borderProportions;
		}
		linePaint.setColor(color);
		this.proportionsForHeight = proportionsForHeight;
		invalidate();
	}

	public void setBorderColor(int color) {
		linePaint.setColor(color);
		invalidate();
	}

	public void setBorderProportionsForHeight(float borderProportions) {
		this.borderProportionsForHeight = borderProportions;
		invalidate();
	}

	public void setBorderProportionsForWidth(float borderProportions) {
		this.borderProportionsForWidth = borderProportions;
		invalidate();
	}

	public void setProportionsForHeight(boolean proportionsForHeight) {
		this.proportionsForHeight = proportionsForHeight;
		invalidate();
	}
}
