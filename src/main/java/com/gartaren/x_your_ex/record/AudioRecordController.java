/*
 * Records to WAV files in the app's files directory through ExtAudioRecorder, and plays either
 * bundled MP3 assets or those recordings through one shared MediaPlayer; a native library is
 * loaded when the class loads. Speech events from the recorder arrive through the
 * AudioEventListener methods and go out to the current AudioListener. That listener can be swapped
 * for a temporary one, muted with a no-op one, or restored. onPause and blockPlayer gate playback,
 * and playerPower marks a playing recording so that startPlaying acts as a toggle.
 */
package com.gartaren.x_your_ex.record;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.util.Log;

import com.gartaren.x_your_ex.analyzing.VisualizerDelegate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class AudioRecordController implements AudioEventListener {

	/**
	 * Starts true, so both asset-playing methods return at once until a caller sets it to false.
	 */
	public boolean onPause = true;

	static {
		System.loadLibrary("pocketsphinx_jni");
	}

	private static final String LOG_TAG = "AudioRecordTest";
	private String fullPathString;
	public MediaPlayer mPlayer = null;
	/**
	 * audioListener receives events, emptyListener is the no-op one that removeListener installs,
	 * and tempListener keeps the listener that setTempListener replaced.
	 */
	private AudioListener audioListener, emptyListener, tempListener;
	private ExtAudioRecorder extAudioRecorder;
	private String fullFilePath;
	private boolean playerPower = false;
	/**
	 * Milliseconds; holds 9000 until some asset other than voices/GN17 has been prepared.
	 */
	private long lastAssetsDuration = 9000;
	public boolean test = true;
	private boolean blockPlayer = false;
	private Context context;


    private static final String TAG = "Controller";
    private Visualizer mVisualizer;
    private VisualizerDelegate visualizerDelegate;

	public AudioRecordController(Context context) {
		this.context = context;
		fullPathString = context.getFilesDir().toString();
		emptyListener = new AudioListener() {

			@Override
			public void speech(boolean started) {
			}

			@Override
			public void onSpeechNoStarted() {
			}

			@Override
			public void onSpeechComplete() {
			}

			@Override
			public void playComplete() {

			}

			@Override
			public void decodingResult(String result) {

			}

            @Override
            public void onSpeechDetectorResult(String result) {

            }

			@Override
			public void assetsPlayStarted() {

			}

			@Override
			public void assetsPlayComplete() {

			}
		};
	}

    /**
     * Releases any earlier visualizer, then binds a new one to the player's audio session at the
     * largest capture size. It asks only for waveform data, at half the maximum capture rate. With
     * no player it builds nothing.
     */
    private void setupVisualizerFxAndUI() {
        if (mVisualizer != null) mVisualizer.release();

        if (mPlayer != null) {
            mVisualizer = new Visualizer(mPlayer.getAudioSessionId());
            mVisualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
            mVisualizer.setDataCaptureListener(
                    new Visualizer.OnDataCaptureListener() {
                        public void onWaveFormDataCapture(Visualizer visualizer,
                                                          byte[] bytes, int samplingRate) {
                            if (visualizerDelegate != null)
                                visualizerDelegate.updateVisualizer(bytes);
                        }

                        public void onFftDataCapture(Visualizer visualizer,
                                                     byte[] bytes, int samplingRate) {
                        }
                    }, Visualizer.getMaxCaptureRate() / 2, true, false);
        }
    }

    public long getLastAssetsDuration() {
		return lastAssetsDuration;
	}

    /**
     * A null or empty name becomes "tester", so startRecord("take1") writes filesDir/take1.wav,
     * the path startPlaying("take1") reads. This controller registers as the recorder's listener,
     * so recorder events reach the relay methods below.
     */
    public void startRecord(String name) {
        if(name == null  || name.length() <= 0) name = "tester";
        Log.i("record started", " &&&&&&&&&&&&&&&&&&& " + name);
        fullFilePath = fullPathString + "/" + name + ".wav";
        extAudioRecorder = ExtAudioRecorder.getInstanse(false);
        extAudioRecorder.createDecoder(context);
        extAudioRecorder.setAudioEventListener(this);
        extAudioRecorder.setOutputFile(fullFilePath);
        extAudioRecorder.prepare();
        extAudioRecorder.start();
    }

	public String getFullFilePath() {
		return fullFilePath;
	}

	/**
	 * Stops and releases the recorder but keeps the reference; only pause() sets it to null.
	 */
	public void stopRecord() {
		if (extAudioRecorder != null) {
			extAudioRecorder.stop();
			extAudioRecorder.release();
		}
	}

	public boolean isPlayerPower() {
		return playerPower;
	}

	public void setPlayerPower(boolean playerPower) {
		this.playerPower = playerPower;
	}

	/**
	 * Plays an asset's last seek milliseconds: with a 9000 ms file and seek 2000 it seeks to 7000.
	 * voices/GN17 starts from its beginning and leaves lastAssetsDuration unchanged.
	 */
	public void playFromAssetsWithSeekTime(String name, int seek) {
		if (onPause)
			return;
		if (!blockPlayer) {
			if (playerPower) {
				stopPlaying();
			}
			try {
				// Sent before the file is opened, so the IOException path sends assetsPlayComplete
				// to close the pair.
				if (audioListener != null)
					audioListener.assetsPlayStarted();
				String fileName = name + ".mp3";
				AssetFileDescriptor descriptor = context.getAssets().openFd(
						fileName);
				// The player this one replaces is released, not left holding its resources.
				if (mPlayer != null)
					mPlayer.release();
				mPlayer = new MediaPlayer();
				mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer player) {
						if (audioListener != null)
							audioListener.assetsPlayComplete();

					}
				});
				mPlayer.setDataSource(descriptor.getFileDescriptor(),
						descriptor.getStartOffset(), descriptor.getLength());
				descriptor.close();
				mPlayer.prepare();
				mPlayer.setVolume(1f, 1f);
				if (!name.equals("voices/GN17")) {
					lastAssetsDuration = mPlayer.getDuration();
					mPlayer.seekTo((int) (lastAssetsDuration - seek));
				}
				mPlayer.start();
			} catch (IOException e) {
				e.printStackTrace();
				if (audioListener != null) {
					audioListener.assetsPlayComplete();
				}
			}
		}
	}

	/**
	 * Plays an asset from its start. Unlike the seek variant, a playing recording is stopped
	 * before the onPause check, so it stops even while paused.
	 */
	public void playFromAssets(String name) {
		if (playerPower) {
			stopPlaying();
		}
		if (onPause)
			return;
		if (!blockPlayer) {
			if (playerPower) {
				stopPlaying();
			}
			try {
				if (audioListener != null)
					audioListener.assetsPlayStarted();
				String fileName = name + ".mp3";
				AssetFileDescriptor descriptor = context.getAssets().openFd(
						fileName);
				if (mPlayer == null) {
					mPlayer = new MediaPlayer();
				} else {
					mPlayer.reset();
				}
				mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer player) {
						if (audioListener != null) {
							audioListener.assetsPlayComplete();

						}
					}
				});
				mPlayer.setDataSource(descriptor.getFileDescriptor(),
						descriptor.getStartOffset(), descriptor.getLength());
				descriptor.close();
				mPlayer.prepare();
				mPlayer.setVolume(1f, 1f);
				mPlayer.start();
				if (!name.equals("voices/GN17"))
					lastAssetsDuration = mPlayer.getDuration();

				Log.i("audio record", "play " + name);
			} catch (IOException e) {
				e.printStackTrace();
				Log.i("audio record", "error name=" + name + " error"
						+ e.toString());
				if (audioListener != null) {
					audioListener.assetsPlayComplete();
				}
			}
		}
	}

	/**
	 * Acts as a toggle: while a recording plays, a call only stops it; otherwise it plays
	 * filesDir/name.wav, reading a null or empty name as "tester".
	 */
	public void startPlaying(String name) {
		if (!blockPlayer) {
			if (playerPower) {
				stopPlaying();
			} else {
				playerPower = true;
				if(name == null  || name.length() <= 0) name = "tester";
				name = fullPathString + "/" + name + ".wav";
                Log.i(LOG_TAG, name);
				if (mPlayer == null) {
					mPlayer = new MediaPlayer();
				} else {
					mPlayer.reset();
				}
                // Built only after the player exists, because it attaches to the player's audio
                // session.
                setupVisualizerFxAndUI();
                mVisualizer.setEnabled(true);
				mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer player) {
                        // Finished, so the next startPlaying plays instead of stopping.
                        playerPower = false;
                        mVisualizer.setEnabled(false);
                        if (audioListener != null)
                            audioListener.playComplete();
					}
				});

				try {
					Log.i(TAG, "set data=" + name);
					mPlayer.setDataSource(name);
					mPlayer.prepare();
					mPlayer.setVolume(1f, 1f);
					mPlayer.start();
				} catch (IOException e) {
					Log.e(LOG_TAG, "prepare() failed");
					// A recording that cannot play ends at once, so the caller goes on.
					playerPower = false;
					if (audioListener != null)
						audioListener.playComplete();
				}
			}
		}
	}

	/**
	 * Resets rather than releases, so the next play call can load the same player again.
	 */
	public void stopPlaying() {
		playerPower = false;
		if (mPlayer != null) {
			mPlayer.reset();
		}
	}

	/**
	 * Releases the recorder and the player and clears both references, so the next record or play
	 * call creates fresh ones.
	 */
	public void pause() {
		if (extAudioRecorder != null) {
			extAudioRecorder.stop();
			extAudioRecorder.release();
		}
		extAudioRecorder = null;
		if (mPlayer != null) {
			mPlayer.release();
		}
		mPlayer = null;
		if (mVisualizer != null) {
			mVisualizer.release();
		}
	}

	public void setAudioListener(AudioListener audioListener) {
		this.audioListener = audioListener;
	}

	/**
	 * Opens the file in a temporary player only to read its length in milliseconds. Returns -1
	 * when the file is missing or cannot be prepared, and releases the player afterwards.
	 */
	public long getFileDurationByPath(String path) {
		File file = new File(path);
		MediaPlayer mp = new MediaPlayer();
		int duration= -1;
		try (FileInputStream in = new FileInputStream(file)) {
			mp.setDataSource(in.getFD());
			mp.prepare();
			duration = mp.getDuration();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mp.release();

		return duration;
	}

	/**
	 * This method and the next three relay recorder events to the current listener, and drop them
	 * when none is set.
	 */
	public void decodingResult(String result) {
		if(audioListener != null)audioListener.decodingResult(result);
	}

	public void speech(boolean started) {
		if(audioListener != null)audioListener.speech(started);
	}

	public void onSpeechNoStarted() {
		if(audioListener != null)audioListener.onSpeechNoStarted();
	}

	public void onSpeechComplete() {
		if(audioListener != null)audioListener.onSpeechComplete();
	}

	public void setBlockPlayer(boolean blockPlayer) {
		Log.i("setBlockPlayer", "blockPlayer=" + blockPlayer);
		this.blockPlayer = blockPlayer;
	}

	/**
	 * The expected text loses periods and spaces, is lower-cased, and has "it's" turned into
	 * "itis". The result gets the same "it's" change and loses its spaces but keeps its case, and
	 * it is cut to the expected length. So "It's a cat." gives "itisacat", and "it's a cat now"
	 * gives "itisacatnow", cut to "itisacat", which returns true. Null or empty input returns
	 * false.
	 */
	public boolean checkSpeechValidation(String originalTextString, String resString) {
		String blankOriginalString, blankResultString;
		if (originalTextString == null || resString == null || originalTextString.length() <= 0
				|| resString.length() <= 0)
			return false;
		resString = resString.replace("it's", "itis");
		Log.i("originalTextString", originalTextString);
		Log.i("resString", resString);
		blankOriginalString = removeChr(
				removeChr(originalTextString, '.'), ' ').toLowerCase()
				.replace("it's", "itis");
		Log.i("blankOriginalString", blankOriginalString);
		blankResultString = removeChr(resString, ' ');
		if (blankResultString.length() > blankOriginalString.length()) {
			blankResultString = blankResultString.substring(0,
					blankOriginalString.length());
		}
		Log.i("blankResultString", blankResultString);
		if (blankOriginalString.equals(blankResultString)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns a copy of s with every occurrence of chr removed; s must not be null.
	 */
	public static String removeChr(String s, char chr) {
		StringBuilder newStr = new StringBuilder();
		char c;

		for (int i = 0; i < s.toCharArray().length; i++) {
			c = s.toCharArray()[i];
			if (c != chr)
				newStr.append(c);
		}
		return newStr.toString();
	}

	public void removeListener() {
		audioListener = emptyListener;
	}

	/**
	 * Saves the current listener and installs the given one; a second call before resumeListener
	 * overwrites the saved listener with the first temporary one.
	 */
	public void setTempListener(AudioListener audioListener) {
		tempListener = this.audioListener;
		this.audioListener = audioListener;
	}

	/**
	 * Restores the saved listener if there is one; the saved listener is kept, so a later call
	 * restores it again.
	 */
	public void resumeListener() {
		if(tempListener != null )
			audioListener = tempListener;
	}

    public void setVisualizerDelegate(VisualizerDelegate visualizerDelegate) {
        this.visualizerDelegate = visualizerDelegate;
    }
}
