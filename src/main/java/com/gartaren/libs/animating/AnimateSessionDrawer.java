/*
 * Callbacks an AnimateSession drives: per-frame setup and drawing, and start and completion
 * notices.
 */
package main.java.com.gartaren.libs.animating;

import android.graphics.Canvas;

public interface AnimateSessionDrawer
{
    void configWithFrameIndex(int curFrameIndex);
    void draw(Canvas canvas, int surfaceWidth, int surfaceHeight);
    void onStart();
    void onComplete();
}
