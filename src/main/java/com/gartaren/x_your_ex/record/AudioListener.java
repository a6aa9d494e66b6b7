/*
 * Client callbacks for asset and recording playback, plus speech-decoding results relayed by the
 * controller.
 */
package com.gartaren.x_your_ex.record;

public interface AudioListener {
	void assetsPlayStarted();
	void assetsPlayComplete();
	void playComplete();
	void decodingResult(String result);
	void speech(boolean started);
	void onSpeechNoStarted();
	void onSpeechComplete();
	void onSpeechDetectorResult(String result);
}
