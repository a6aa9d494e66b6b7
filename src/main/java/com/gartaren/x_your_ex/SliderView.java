/*
 * Hosts a single SliderLayout sized to this frame and forwards position animations to it.
 */
package com.gartaren.x_your_ex;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.gartaren.x_your_ex.views.slider.SliderLayout;

public class SliderView extends FrameLayout {
    private Context context;
    private SliderLayout sliderLayout;

    public SliderView(Context context) {
        super(context);
        init(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

    }

    /**
     * The SliderLayout is built on the first size change, at that width and height, and added
     * again at each later size. The context must be a MainActivity.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clearing first lets the same SliderLayout be re-added at each new size without already
        // having a parent.
        removeAllViews();
        if (sliderLayout == null) {
            MainActivity mainActivity = (MainActivity) context;
            // Built once from the first size. Later resizes only re-add it with new layout
            // dimensions and do not change what was passed to its constructor.
            sliderLayout = new SliderLayout(mainActivity, w, h);
        }
        addView(sliderLayout, w, h);
    }

    public void animateToPosition(int position) {
        // Calls made before the first size change are dropped, because no SliderLayout exists yet.
        if (sliderLayout != null)
            sliderLayout.sliderAnimateToPosition(position);
    }

    public SliderLayout getSliderLayout() {
        return sliderLayout;
    }
}
