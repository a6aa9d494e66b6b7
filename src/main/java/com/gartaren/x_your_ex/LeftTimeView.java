/*
 * Stacks a time-left heading, an H M S caption and a time string inside a border, and lays them
 * out again for each new size. The owner supplies the time text through setTimeString and the
 * sizes through setTextSize, and the context must be a MainActivity.
 */
package com.gartaren.x_your_ex;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartaren.x_your_ex.statics.Colors;

import main.java.com.gartaren.views.tm.TMBorderView;

public class LeftTimeView extends RelativeLayout {

    private TMBorderView borderView;
    private TextView topTV, hmsTV, timeTV;

    public LeftTimeView(Context context) {
        super(context);

        init(context);
    }

    public LeftTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public LeftTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        topTV = new TextView(context);
        topTV.setGravity(Gravity.CENTER);
        topTV.setTextColor(Colors.textColor);
        topTV.setText(R.string.time_left);

        hmsTV = new TextView(context);
        hmsTV.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        hmsTV.setTextColor(Color.GRAY);
        hmsTV.setText("H        M       S");

        MainActivity mainActivity = (MainActivity) context;
        // Only the heading gets the activity's typeface.
        mainActivity.setTypeface(topTV, true);

        timeTV = new TextView(context);
        timeTV.setGravity(Gravity.CENTER);
        timeTV.setTextColor(Colors.textColor);

        borderView = new TMBorderView(context);
        borderView.setBorderColor(Colors.textColor);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        if(borderView != null) {
            // Each child is removed before being added again, since adding a view that already has
            // a parent throws.
            removeView(borderView);
            addView(borderView, w, h);
        }

        // For h = 120, partH is 10: the heading covers 0 to 60, the caption 48 to 78 with its text
        // at the bottom, and the time 70 to 110.
        int partH = h/12;

        if(topTV != null) {
            removeView(topTV);
            addView(topTV, w, h/2);
        }

        if(hmsTV != null) {
            removeView(hmsTV);
            addView(hmsTV, w, h/4);
            hmsTV.setY(h/2 - partH*1.2f);
        }

        if(timeTV != null) {
            removeView(timeTV);
            addView(timeTV, w, h/4 + partH);
            timeTV.setY(h*3/4 - partH*2f);
        }
    }

    public void setTimeString(String timeString) {
        timeTV.setText(timeString);
    }

    /**
     * The time text is drawn at twice the caption size.
     */
    public void setTextSize(float size, float sSize) {
        if(topTV != null) {
            topTV.setTextSize(size);
        }

        if(hmsTV != null) {
            hmsTV.setTextSize(sSize);
        }

        if(timeTV != null) {
            timeTV.setTextSize(2*sSize);
        }
    }
}
