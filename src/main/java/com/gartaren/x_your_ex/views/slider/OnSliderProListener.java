/*
 * Callbacks from a slider: touch start and end, progress with color, animation end.
 */
package com.gartaren.x_your_ex.views.slider;

public interface OnSliderProListener {
    void touchComplete();
    void onTouch();
    void onProgressChanges(float progress, int color);
    void animateComplete();
}
