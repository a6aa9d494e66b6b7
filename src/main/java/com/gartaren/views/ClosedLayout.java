package main.java.com.gartaren.views;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * A full-screen view kept above all screens. While closed it takes every touch, so nothing is
 * tapped during a screen change; with animating it also dims what lies under it.
 */
public class ClosedLayout extends View {

    private static final int DIM_COLOR = 0x88000000;
    private boolean closed = false;

    public ClosedLayout(Context context) {
        super(context);
        setBackgroundColor(DIM_COLOR);
        setAlpha(0f);
    }

    public void close() {
        animate().cancel();
        closed = true;
    }

    public void open() {
        closed = false;
    }

    public void closeWithAnimating() {
        close();
        animate().alpha(1f).setDuration(360).start();
    }

    public void openWithAnimating() {
        open();
        animate().alpha(0f).setDuration(360).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return closed;
    }
}
