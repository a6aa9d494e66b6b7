package com.gartaren.x_your_ex;

import android.media.audiofx.Visualizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVisualizer;

/**
 * Robolectric's Visualizer leaves the static capture limits to native code it lacks (null and
 * 0); these give the values of a device. Named in robolectric.properties, so every test shares it.
 */
@Implements(Visualizer.class)
public class ShadowVisualizerLimits extends ShadowVisualizer {

    @Implementation
    protected static int[] getCaptureSizeRange() {
        return new int[]{128, 1024};
    }

    @Implementation
    protected static int getMaxCaptureRate() {
        return 20000;
    }
}
