/*
 * Wraps a progress bar, coloured with Colors.hardRed over light grey, that viewDidLoads adds at
 * the size of the video-progress sub-view's master frame. That frame is read from the MainActivity
 * that is the context.
 */
package com.gartaren.x_your_ex;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.gartaren.x_your_ex.statics.Colors;

import main.java.com.gartaren.views.tm.TMProgressView;

public class VideoProgressView extends RelativeLayout {
    private TMProgressView tmProgressView;
    private Context context;


    public VideoProgressView(Context context) {
        super(context);
        init(context);
    }

    public VideoProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        tmProgressView = new TMProgressView(context);
        tmProgressView.setColors(Colors.hardRed, Color.LTGRAY);
        // The bar is created at zero but is not a child until viewDidLoads runs.
        tmProgressView.setPercentProgress(0);
    }

    /**
     * The width and height arguments are replaced by the master frame's size, and removing the bar
     * first allows repeated calls.
     */
    public void viewDidLoads(int width, int height) {
        MainActivity mainActivity = (MainActivity) context;
        width = mainActivity.multiScreenConstructor.subView_videoProgress.getMasterFrame().getWidth();
        height = mainActivity.multiScreenConstructor.subView_videoProgress.getMasterFrame().getHeight();
        // set masters locations and sizes
        removeView(tmProgressView);
        addView(tmProgressView, width, height);

    }

    public void setProgress(int per) {
        // Progress values pass straight to the bar, with no range check here.
        if (tmProgressView != null) {
            tmProgressView.setPercentProgress(per);
        }
    }

}
