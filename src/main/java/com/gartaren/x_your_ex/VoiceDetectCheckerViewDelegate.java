/*
 * Receives the checker view's power state after each click toggles it.
 */
package com.gartaren.x_your_ex;

public interface VoiceDetectCheckerViewDelegate {
    void voiceDetectCheckerPressed(boolean power);
}
