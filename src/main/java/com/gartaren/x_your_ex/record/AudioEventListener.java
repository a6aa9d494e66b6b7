/*
 * Recorder callbacks for decoded text and for speech start, absence and completion.
 */
package com.gartaren.x_your_ex.record;

public interface AudioEventListener {
	void decodingResult(String result);
	void speech(boolean started);
	void onSpeechNoStarted();
	void onSpeechComplete();
}
