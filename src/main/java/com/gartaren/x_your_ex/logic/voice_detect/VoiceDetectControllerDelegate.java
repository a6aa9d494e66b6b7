/*
 * Receives checked text and matched indexes forwarded by VoiceDetectController.
 */
package com.gartaren.x_your_ex.logic.voice_detect;

public interface VoiceDetectControllerDelegate {
    void voiceDetectController_onLineResult(String result);
    void voiceDetectController_onDetectWithIndex(int index);
}
