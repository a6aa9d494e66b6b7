package com.gartaren.x_your_ex.statics;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Shared view animations.
 */
public class StaticsMethods {

    /**
     * Moves the view once up by amplitudePx from baseY and back down to baseY, each way taking
     * durationMs. It does not repeat.
     */
    public static void handMovingAnimating(View view, float baseY, int amplitudePx, int durationMs) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.Y, baseY, baseY - amplitudePx, baseY);
        animator.setDuration(durationMs * 2L);
        animator.start();
    }
}
