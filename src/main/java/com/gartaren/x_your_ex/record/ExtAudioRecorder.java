package com.gartaren.x_your_ex.record;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import edu.cmu.pocketsphinx.Assets;
import edu.cmu.pocketsphinx.Config;
import edu.cmu.pocketsphinx.Decoder;
import edu.cmu.pocketsphinx.Hypothesis;

/**
 * Records the microphone (16 kHz mono 16-bit PCM) into a WAV file and decodes the speech against
 * the sentences the user is asked to read (assets sync/record.gram). The listener hears, on the
 * main thread: speech(true) when speech starts; once it has ended, speech(false), decodingResult
 * with the decoded text and, a second later unless stop() came first, onSpeechComplete; or
 * onSpeechNoStarted when no speech started within noSpeechMillis. Recording ends there, or at
 * stop(), which fills in the WAV header's sizes.
 */
public class ExtAudioRecorder {

	private static final String TAG = "ExtAudioRecorder";
	private static final int sampleRate = 16000;
	private static final int noSpeechMillis = 10000;
	/**
	 * TreatmentController stops the recorder 450 ms after a matching decodingResult; onSpeechComplete
	 * waits longer, so that a matching sentence is not also reported as complete.
	 */
	private static final int completeDelay = 1000;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private AudioEventListener audioEventListener;
	private Decoder decoder;
	private String filePath;
	private AudioRecord audioRecord;
	private RandomAccessFile wavFile;
	private int dataSize;
	private Thread recordingThread;
	private volatile boolean recording;

	/**
	 * Always an uncompressed WAV recorder; the only caller asks for that (compressed false).
	 */
	public static ExtAudioRecorder getInstanse(boolean compressed) {
		return new ExtAudioRecorder();
	}

	public void createDecoder(Context context) {
		try {
			File assetsDir = new Assets(context).syncAssets();
			Config config = Decoder.defaultConfig();
			config.setString("-hmm", new File(assetsDir, "en-us-ptm").getPath());
			config.setString("-dict", new File(assetsDir, "cmudict-en-us.dict").getPath());
			config.setString("-jsgf", new File(assetsDir, "record.gram").getPath());
			decoder = new Decoder(config);
		} catch (IOException e) {
			Log.e(TAG, "no decoder", e);
		}
	}

	public void setAudioEventListener(AudioEventListener audioEventListener) {
		this.audioEventListener = audioEventListener;
	}

	public void setOutputFile(String wavPath) {
		filePath = wavPath;
	}

	public void prepare() {
		try {
			wavFile = new RandomAccessFile(filePath, "rw");
			wavFile.setLength(0);
			writeHeader();
		} catch (IOException e) {
			Log.e(TAG, "cannot write " + filePath, e);
			wavFile = null;
			return;
		}
		int bufferSize = Math.max(sampleRate * 2, AudioRecord.getMinBufferSize(sampleRate,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
		audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
	}

	public void start() {
		if (wavFile == null || audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
			Log.e(TAG, "not prepared");
			return;
		}
		audioRecord.startRecording();
		recording = true;
		recordingThread = new Thread(new Runnable() {
			@Override
			public void run() {
				record();
			}
		}, TAG);
		recordingThread.start();
	}

	private void record() {
		short[] buffer = new short[sampleRate / 10];
		byte[] bytes = new byte[buffer.length * 2];
		boolean inSpeech = false;
		if (decoder != null) decoder.startUtt();
		try {
			while (recording) {
				int read = audioRecord.read(buffer, 0, buffer.length);
				if (read < 0) return;
				for (int i = 0; i < read; i++) {
					bytes[2 * i] = (byte) buffer[i];
					bytes[2 * i + 1] = (byte) (buffer[i] >> 8);
				}
				wavFile.write(bytes, 0, read * 2);
				dataSize += read * 2;
				if (decoder == null) continue;
				decoder.processRaw(buffer, read, false, false);
				if (decoder.getInSpeech() != inSpeech) {
					inSpeech = decoder.getInSpeech();
					post(inSpeech ? Event.speechStarted : Event.speechEnded, null, 0);
					if (!inSpeech) {
						decoder.endUtt();
						Hypothesis hypothesis = decoder.hyp();
						if (hypothesis != null) post(Event.decoded, hypothesis.getHypstr(), 0);
						post(Event.complete, null, completeDelay);
						return;
					}
				} else if (!inSpeech && dataSize >= noSpeechMillis * (sampleRate / 1000) * 2) {
					post(Event.noSpeech, null, 0);
					return;
				}
			}
		} catch (IOException e) {
			Log.e(TAG, "cannot write " + filePath, e);
		}
	}

	private enum Event {speechStarted, speechEnded, decoded, complete, noSpeech}

	private void post(final Event event, final String text, int delay) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (audioEventListener == null) return;
				switch (event) {
					case speechStarted: audioEventListener.speech(true); break;
					case speechEnded: audioEventListener.speech(false); break;
					case decoded: audioEventListener.decodingResult(text); break;
					case complete: audioEventListener.onSpeechComplete(); break;
					case noSpeech: audioEventListener.onSpeechNoStarted(); break;
				}
			}
		}, delay);
	}

	/**
	 * Ends the recording and drops the reports not yet delivered. Safe to call again.
	 */
	public void stop() {
		recording = false;
		if (recordingThread != null) {
			try {
				recordingThread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			recordingThread = null;
		}
		handler.removeCallbacksAndMessages(null);
		if (audioRecord != null && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
			audioRecord.stop();
		}
		if (wavFile != null) {
			try {
				wavFile.seek(0);
				writeHeader();
				wavFile.close();
			} catch (IOException e) {
				Log.e(TAG, "cannot write " + filePath, e);
			}
			wavFile = null;
		}
	}

	public void release() {
		if (audioRecord != null) {
			audioRecord.release();
			audioRecord = null;
		}
	}

	/**
	 * The 44-byte RIFF header of 16 kHz mono 16-bit PCM holding dataSize bytes.
	 */
	private void writeHeader() throws IOException {
		wavFile.writeBytes("RIFF");
		wavFile.writeInt(Integer.reverseBytes(36 + dataSize));
		wavFile.writeBytes("WAVEfmt ");
		wavFile.writeInt(Integer.reverseBytes(16));
		wavFile.writeShort(Short.reverseBytes((short) 1));
		wavFile.writeShort(Short.reverseBytes((short) 1));
		wavFile.writeInt(Integer.reverseBytes(sampleRate));
		wavFile.writeInt(Integer.reverseBytes(sampleRate * 2));
		wavFile.writeShort(Short.reverseBytes((short) 2));
		wavFile.writeShort(Short.reverseBytes((short) 16));
		wavFile.writeBytes("data");
		wavFile.writeInt(Integer.reverseBytes(dataSize));
	}
}
