/*
 * Events OnlineVoiceDecoder raises: speech start and stop, checked text, matched index, and end of
 * speech.
 */
package com.gartaren.x_your_ex.logic.voice_detect;

public interface OnlineVoiceDecoderDelegate {
    void onlineSpeech(boolean speechStarted);
    void onLineResult(String result);
    void onDetectWithIndex(int index);
    void onEndOfSpeech();
}
