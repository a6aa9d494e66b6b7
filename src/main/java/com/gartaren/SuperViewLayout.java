/*
 * A RelativeLayout that remembers its latest size, pins itself to the origin and tells one
 * listener about size changes after a delay.
 */
package main.java.com.gartaren;

import android.content.Context;
import android.os.Handler;
import android.widget.RelativeLayout;

public class SuperViewLayout extends RelativeLayout {
	private SuperViewSizeListener superViewSizeListener;
	private int width,height;
	public SuperViewLayout(Context context) {
		super(context);
	}
	public void setSuperViewSizeListener(
			SuperViewSizeListener superViewSizeListener) {
		this.superViewSizeListener = superViewSizeListener;
	}
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		height = h;
		if(superViewSizeListener!=null){
			// report the new size with a delay, using the latest stored size
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					// The fields are read when this runs, so several changes within 360 ms each
					// report the newest size.
					superViewSizeListener.onSize(width,height);
				}
			}, 360);
			
		}
		// This keeps the layout at the origin after every resize.
		setX(0);
		setY(0);
	}

}
