/*
 * Shows a loading label above a bottom progress bar on the splash screen. init builds both
 * children hidden and not yet attached. viewDidLoads must then run to add them, sized from the
 * splash sub-view's master frame of the MainActivity that is the context. setProgressText reveals
 * the label and, if asked, the bar, and setProgress forwards a percentage to the bar.
 */
package com.gartaren.x_your_ex;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartaren.x_your_ex.statics.Colors;

import main.java.com.gartaren.views.tm.TMProgressView;

public class LoadingProgressView extends RelativeLayout {
    private TMProgressView tmProgressView;
    // text view label
    private TextView textView;
    private Context context;


    public LoadingProgressView(Context context) {
        super(context);
        init(context);
    }

    public LoadingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        textView = new TextView(context);
        textView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        textView.setTextColor(Colors.textColor);

        tmProgressView = new TMProgressView(context);
        tmProgressView.setColors(Colors.greenColor, Color.LTGRAY);
        tmProgressView.setPercentProgress(0);
        // Both children start invisible, so nothing shows until setProgressText is called.
        tmProgressView.setVisibility(INVISIBLE);


        textView.setVisibility(INVISIBLE);

    }

    public void setProgressText(String text, boolean showProgress) {
        // A null text is ignored entirely and both children keep their current visibility.
        if (textView != null && text != null && tmProgressView != null) {
            textView.setText(text);
            tmProgressView.setVisibility(showProgress ? VISIBLE : INVISIBLE);
            textView.setVisibility(VISIBLE);
        }
    }

    public void setProgress(int per) {
        tmProgressView.setPercentProgress(per);
    }

    /**
     * The width and height arguments are overwritten by the master frame's size, and nothing
     * happens while that frame is null.
     */
    public void viewDidLoads(int width, int height) {
        MainActivity mainActivity = (MainActivity) context;
        if (mainActivity.multiScreenConstructor.subView_splashProgress.getMasterFrame() != null) {
            width = mainActivity.multiScreenConstructor.subView_splashProgress.getMasterFrame().getWidth();
            height = mainActivity.multiScreenConstructor.subView_splashProgress.getMasterFrame().getHeight();

            // Worked example: a 600-pixel-high frame gives a 100-pixel bar placed at y 500, and a
            // 500-pixel-high label filling the space above it.
            int progressViewHeight = height / 6;
            // set masters locations and sizes

            removeView(tmProgressView);
            // Removing each child first lets this run again without re-adding a view that already
            // has a parent, which Android rejects.
            addView(tmProgressView, width, progressViewHeight);
            tmProgressView.setX(0);
            tmProgressView.setY(height - progressViewHeight);

            removeView(textView);
            addView(textView, width, height - progressViewHeight);
            textView.setX(0);
            textView.setY(0);

            // The text size is derived from the whole frame height for three lines of text.
            float textSize = mainActivity.multiScreenConstructor.getMultiScreenController().getMasterTextSize().
                    textSizeByHeightAndLineCount(height, 3);
            textView.setTextSize(textSize);
            mainActivity.setTypeface(textView, true);
        }

    }
}
