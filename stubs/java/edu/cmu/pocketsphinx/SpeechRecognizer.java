/*
 * Runs one listening session at a time: startListening builds a fresh Decoder and starts a
 * recording thread, which posts the speech start and end reports, and stop() joins that thread
 * before posting the final result.
 */
package edu.cmu.pocketsphinx;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for pocketsphinx-android's SpeechRecognizer. While listening it reads the microphone
 * with android.media.AudioRecord (VOICE_RECOGNITION, 16 kHz mono 16-bit), as the library does on a
 * device, no faster than real time, and feeds a Decoder on the grammar of the search started.
 * Listeners hear, on the main thread: onBeginningOfSpeech when speech starts; once it has ended,
 * onPartialResult with what was decoded and then onEndOfSpeech; after stop(), onResult with the
 * final hypothesis. stop() drops the reports still queued.
 */
public class SpeechRecognizer {

    private static final int SAMPLE_RATE = 16000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<RecognitionListener> listeners = new ArrayList<>();
    private final Map<String, File> grammars = new HashMap<>();
    private Decoder decoder;
    private Thread recognizerThread;
    private volatile boolean listening;

    SpeechRecognizer() {
    }

    public void addListener(RecognitionListener listener) {
        listeners.add(listener);
    }

    public void addGrammarSearch(String name, File file) {
        grammars.put(name, file);
    }

    public boolean startListening(String searchName) {
        if (recognizerThread != null) return false;
        Config config = Decoder.defaultConfig();
        config.setString("-jsgf", grammars.get(searchName).getPath());
        decoder = new Decoder(config);
        decoder.startUtt();
        listening = true;
        recognizerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                recognize();
            }
        }, "SpeechRecognizer");
        recognizerThread.start();
        return true;
    }

    public boolean stop() {
        if (recognizerThread == null) return false;
        listening = false;
        try {
            recognizerThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        recognizerThread = null;
        mainHandler.removeCallbacksAndMessages(null);
        decoder.endUtt();
        final Hypothesis hypothesis = decoder.hyp();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (RecognitionListener listener : listeners) listener.onResult(hypothesis);
            }
        });
        return true;
    }

    private void recognize() {
        int bufferSize = Math.max(SAMPLE_RATE * 2, AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
        AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.VOICE_RECOGNITION, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            recorder.release();
            final Exception error = new IOException("the microphone cannot be opened");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (RecognitionListener listener : listeners) listener.onError(error);
                }
            });
            return;
        }
        recorder.startRecording();
        short[] buffer = new short[SAMPLE_RATE / 10];
        boolean inSpeech = false;
        long started = System.nanoTime();
        long samples = 0;
        while (listening) {
            int read = recorder.read(buffer, 0, buffer.length);
            if (read < 0) break;
            decoder.processRaw(buffer, read, false, false);
            if (decoder.getInSpeech() != inSpeech) {
                inSpeech = decoder.getInSpeech();
                if (inSpeech) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (RecognitionListener listener : listeners) listener.onBeginningOfSpeech();
                        }
                    });
                } else {
                    // Partial results come only once speech has ended, unlike the library, which
                    // posts the current hypothesis after each buffer read while listening.
                    final Hypothesis hypothesis = decoder.hyp();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (RecognitionListener listener : listeners) listener.onPartialResult(hypothesis);
                        }
                    });
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (RecognitionListener listener : listeners) listener.onEndOfSpeech();
                        }
                    });
                }
            }
            // A device's read waits for the microphone; a source that answers at once is slowed
            // to the same pace.
            samples += read;
            long ahead = samples * 1000 / SAMPLE_RATE - (System.nanoTime() - started) / 1000000;
            if (ahead > 0) {
                try {
                    Thread.sleep(ahead);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        recorder.stop();
        recorder.release();
    }
}
