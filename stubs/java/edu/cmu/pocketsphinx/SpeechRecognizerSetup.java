package edu.cmu.pocketsphinx;

import java.io.File;

/**
 * Stand-in for pocketsphinx-android's SpeechRecognizerSetup. Debian's en-us model and dictionary
 * stand for the acoustic model and dictionary the app names; the raw log folder, the keyword
 * threshold and other flags do not change grammar decoding here.
 */
public class SpeechRecognizerSetup {

    public static SpeechRecognizerSetup defaultSetup() {
        return new SpeechRecognizerSetup();
    }

    public SpeechRecognizerSetup setAcousticModel(File model) {
        return this;
    }

    public SpeechRecognizerSetup setDictionary(File dictionary) {
        return this;
    }

    public SpeechRecognizerSetup setRawLogDir(File dir) {
        return this;
    }

    public SpeechRecognizerSetup setKeywordThreshold(float threshold) {
        return this;
    }

    public SpeechRecognizerSetup setBoolean(String key, boolean value) {
        return this;
    }

    public SpeechRecognizer getRecognizer() {
        return new SpeechRecognizer();
    }
}
