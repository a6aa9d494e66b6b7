/*
 * Declares a single callback that receives a byte array to update a visualizer.
 */
package com.gartaren.x_your_ex.analyzing;

public interface VisualizerDelegate {
    void updateVisualizer(byte[] mBytes);
}
