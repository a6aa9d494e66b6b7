/*
 * Plays one of several videos and handles the user's responses to them: a bundled main video,
 * downloaded start and end videos for each lesson, and an end-of-treatment video that is followed
 * by an audio part played through a circular play button. The public preview entry points set
 * three mode flags and then call preview() and playVideo(). playVideo picks the source and
 * playingVideo loads it; the prepared callback seeks to a saved position, starts the video and
 * starts a 90 ms progress ticker that drives the header countdown. onInOut chooses the completion
 * listener from the mode flags at that moment. Playback position and watch-complete flags are kept
 * in default SharedPreferences, and each action logs mode-specific events.
 */
package com.gartaren.x_your_ex.screens;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.gartaren.x_your_ex.CirclePlayButton;
import com.gartaren.x_your_ex.MainActivity;
import com.gartaren.x_your_ex.R;
import com.gartaren.x_your_ex.logic.TreatmentInstructor;
import com.gartaren.x_your_ex.logic.download.DownloadVideoController;
import com.gartaren.x_your_ex.record.AudioListener;
import com.gartaren.x_your_ex.soap.EventTemplate;
import com.gartaren.x_your_ex.soap.TMEvent;
import com.gartaren.x_your_ex.statics.Colors;

import java.util.Calendar;

import main.java.com.gartaren.MasterFrame;
import main.java.com.gartaren.ScreenFrame;
import main.java.com.gartaren.multi_screen.BaseScreen;
import main.java.com.gartaren.timer.TMTimer;

/**
 * Implements AudioListener so the audio controller's callbacks reach this screen once preview()
 * registers it through setAudioListener.
 */
public class VideoScreen extends GlobalScreen implements AudioListener {
    /**
     * One-shot timer that clears replayBlock replayTime after a play request, so repeated
     * playVideo calls inside that window are ignored.
     */
    private TMTimer replayTimer;

    /**
     * 10 * 60 * 1000 = 600000 ms. A saved position is reused only if the app was last closed less
     * than this long ago.
     */
    private static final int savePositionAfterTime = 10*60*1000;
    /**
     * Period in ms of the repeating progress timer, which is created with the repeat argument
     * true.
     */
    private static final int videoProgressChangeTime = 90;
    private TMTimer videoProgressTimer;
    /**
     * 89000 ms. closeEyesTimer2 uses 17000 ms, so after both start together the "close your eyes"
     * text appears first and "listen" replaces it at 89 s.
     */
    private static final int closeEyesTime = 1000*89;
    private static final int closeEyesTime2 = 1000*17;
    private TMTimer closeEyesTimer, closeEyesTimer2;
    /**
     * 1000 * 2.7 truncates to 2700 ms. It is the replay lock window and also how far back a
     * resumed video is rewound.
     */
    private static final int replayTime = (int)(1000*2.7);
    private CirclePlayButton circlePlayButton;
    private VideoView videoView;
    /**
     * Set only by previewEndTreatment. It selects endTreatmentComplete as the completion listener
     * and the audio-part flow of the circle button.
     */
    private boolean endTreatmentPosition = false;
    /**
     * Lesson passed to previewEndTreatment; it is separate from the static
     * TreatmentInstructor.lesson and only chooses between "treatment" and "treatment2" in
     * playVideo.
     */
    private int lesson = 0;
    /**
     * Set once the end-treatment video completes, so taps on the faded video no longer toggle
     * pause.
     */
    private boolean touchDisabled = false;
    /**
     * Set on completion only while the screen is on preview (never on the lesson-3 chained video),
     * and cleared by preview, replayVideo and replayMethod. Its companion videoPlayingComplete is
     * set on every completion and cleared at every playVideo start.
     */
    private boolean videoPlayComplete = false;
    private boolean startTreatmentPosition = false;
    /**
     * Only read together with startTreatmentPosition: it picks index 1 (end video) rather than
     * index 0 (start video) of a lesson's link array.
     */
    private boolean endTreatmentVideoPosition = false;
    /**
     * In lesson 3's end video it marks that the extra third video has already been chained, so the
     * next completion continues instead.
     */
    private boolean lastVideoPlayed = false;
    private String lastFileName = null;
    /**
     * fullDuration is filled in onPrepared. Despite its name, leftDuration holds the elapsed
     * position in ms, not the remaining time.
     */
    private int fullDuration = 0;
    private int leftDuration = 0;
    /**
     * Makes the next prepared video start from the beginning instead of a saved position. It is
     * cleared only when a saved position was found.
     */
    private boolean replayButtonPressed = false;
    /**
     * Guards the ten-seconds event for a single screen visit; preview() resets it.
     */
    private boolean tenEventSent = false;
    private String assetsPlayPart;
    private boolean videoPlayingComplete = false;
    private boolean replayBlock = false;

    /**
     * Builds the four timers and caches the circle button. The VideoView is created later in
     * preBuild, so the timers check it for null.
     */
    public VideoScreen(final MainActivity mainActivity, final BaseScreen curScreen) {
        super(mainActivity, curScreen);
        replayBlock = false;

        replayTimer = new TMTimer(new Runnable() {
            @Override
            public void run() {
                replayBlock = false;

            }
        }, replayTime, false);

        videoProgressTimer = new TMTimer(new Runnable() {
            @Override
            public void run() {
                // Runs every 90 ms but does nothing while paused or stopped, so the countdown
                // freezes on pause.
                if (videoView != null && videoView.isPlaying()) {
                    leftDuration = videoView.getCurrentPosition();
                    Log.i("videoProgressTimer", "fullDuration="+fullDuration+" leftDuration="+leftDuration);
                    if (mainActivity.multiScreenConstructor.videoProgress != null) {
                        // Percent of the video watched in integer math; for example 30000 * 100 /
                        // 120000 = 25.
                        mainActivity.multiScreenConstructor.videoProgress.setProgress(leftDuration*100/fullDuration);
                        // Remaining whole seconds; 120000 - 30000 = 90000 ms gives 90 s, which
                        // splits into 1 minute and 30 seconds and shows as "01:30".
                        int timeLeft = (fullDuration-leftDuration)/1000;
                        // Integer division makes this true only from 11000 ms on: 10999 / 1000 =
                        // 10, which is not greater than 10.
                        boolean tenSecondsIsPassed = leftDuration/1000>10;
                        int leftMinutes = timeLeft/60;
                        int leftSeconds = timeLeft - leftMinutes*60;
                        // Both parts are zero when less than 1000 ms remain, so the bar and
                        // countdown hide just before the end.
                        if (leftMinutes == 0 && leftSeconds == 0) {
                            mainActivity.multiScreenConstructor.videoProgress.setVisibility(View.INVISIBLE);
                            mainActivity.multiScreenConstructor.headerLeftTime.setVisibility(View.INVISIBLE);
                        } else {
                            mainActivity.multiScreenConstructor.videoProgress.setVisibility(View.VISIBLE);
                            mainActivity.multiScreenConstructor.headerLeftTime.setVisibility(View.VISIBLE);
                        }
                        String text = pad(leftMinutes) + ":" + pad(leftSeconds);
                        mainActivity.multiScreenConstructor.headerLeftTime.setText(text);

                        // The ten-seconds event of the main video is sent only once per install
                        if (!endTreatmentPosition && !startTreatmentPosition && tenSecondsIsPassed && !tenEventSent) {
                            String EventName = "Main video playing ten seconds";
                            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mainActivity);
                            // The per-install flag key is built from the event name with spaces
                            // turned into underscores and lowercased, so the read key and the
                            // written key below must stay identical.
                            boolean check = prefs.getBoolean("the_master_"+EventName.replace(" ", "_").toLowerCase()+"_sent", false);
                            if (!check) {
                                mainActivity.eventInstructor.sendEvent(EventName);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putBoolean("the_master_"+EventName.replace(" ", "_").toLowerCase()+"_sent", true);
                                editor.apply();
                            }
                            // Set even when the preference says the event was already sent, so
                            // later ticks skip the preference read.
                            tenEventSent = true;
                        }
                    }
                }

            }
        }, videoProgressChangeTime, true);

        closeEyesTimer = new TMTimer(new Runnable() {
            @Override
            public void run() {
                mainActivity.multiScreenConstructor.vs_videoBodyText.setText(R.string.listen);
            }
        }, closeEyesTime, false);

        closeEyesTimer2 = new TMTimer(new Runnable() {
            @Override
            public void run() {
                mainActivity.multiScreenConstructor.vs_videoBodyText.setText(R.string.close_your_eyes);
            }
        }, closeEyesTime2, false);

        // Reuses the shared button from the screen constructor; its click listener is attached in
        // onInOut.
        circlePlayButton = mainActivity.multiScreenConstructor.vs_circlePlayButton;
    }

    /**
     * Zero-pads to two digits for the mm:ss text; 5 gives "05" and 12 gives "12".
     */
    private String pad(int c) {
        if (c < 10)
            return "0" + String.valueOf(c);
        else
            return String.valueOf(c);
    }

    /**
     * Formats the VideoView position as mm:ss, with minutes not wrapped at 60 (754000 ms gives 754
     * s, which is "12:34"). Returns an empty string before preBuild has created the view.
     */
    public String getVideoPlayingTime() {
        if (videoView != null) {
            int millis = videoView.getCurrentPosition();
            int seconds = millis/1000;
            int mins = seconds/60;
            int sec = seconds - mins*60;
            return pad(mins) + ":" + pad(sec);

        }
        return "";
    }

    /**
     * Logs the pause-resumed event for the current mode, and only while the screen is on preview.
     * Treatment and end modes log only for lesson 0; other lessons log nothing.
     */
    private void resumeEvents() {
        if (curScreen.isOnPreview() && !endTreatmentPosition && !startTreatmentPosition) {
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.MAIN_VIDEO, EventTemplate.MAIN_VIDEO_PauseResumed, ""));
        } else if (curScreen.isOnPreview() && !endTreatmentPosition && startTreatmentPosition && TreatmentInstructor.lesson == 0) {
            if (!endTreatmentVideoPosition) {
                mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_BEGINNING_VIDEO_SCREEN, EventTemplate.TREATMENT1_BEGINNING_VIDEO_SCREEN_PauseResumed, ""));
            } else
                mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_LAST_VIDEO_SCREEN, EventTemplate.TREATMENT1_LAST_VIDEO_SCREEN_PauseResumed, ""));
        } else if (curScreen.isOnPreview() && endTreatmentPosition && TreatmentInstructor.lesson == 0) {
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_END_VIDEO_SCREEN, EventTemplate.TREATMENT1_END_VIDEO_SCREEN_PauseResumed, ""));
        }
    }

    private void resumePlayMethod() {
        // Stops the audio prompt and voice detection before restarting the video, so the two do
        // not play over each other.
        mainActivity.audioController.stopPlaying();
        stopDetecting();
        videoView.start();
        circlePlayButton.hide();
        resumeEvents();
    }

    private void continueAfterLastVideo() {
        // Sets the static lesson to 4, a value outside the 0–3 range that playVideo and the event
        // branches handle, before moving to the slider screen.
        TreatmentInstructor.lesson = 4;
        mainActivity.sliderPaintScreen.preview();
    }

    /**
     * Order matters: detected() maps indexes 0 and 1 to continue and indexes 2 and 3 to replay.
     */
    private String[] detects = {"continue", "next", "play video", "play again"};

    @Override
    public void preview() {
        replayBlock = false;
        tenEventSent = false;
        videoPlayComplete = false;
        replayButtonPressed = false;
        lastVideoPlayed = false;
        touchDisabled = false;
        if (mainActivity.multiScreenConstructor.SplashScreen.isOnPreview())
            curScreen.previewScreenWithVerticalAnimation(false);
        else
            curScreen.previewScreenWithHorizontalAnimation(true);
        videoView.setVisibility(View.VISIBLE);
        // The constructor's own videoView placeholder is made transparent; the playing VideoView
        // is this class's field, which stays visible.
        mainActivity.multiScreenConstructor.videoView.setAlpha(0f);

        // Both treatment modes show the same header, numbering the lesson from 1 (lesson 0 shows
        // 1).
        if (startTreatmentPosition)
            mainActivity.multiScreenConstructor.headerText.setText(String.format(mainActivity.getResources().getString(R.string.header_voice_testing_treatment_format),
                    (TreatmentInstructor.lesson+1)));
        else if (endTreatmentPosition)
            mainActivity.multiScreenConstructor.headerText.setText(String.format(mainActivity.getResources().getString(R.string.header_voice_testing_treatment_format),
                    (TreatmentInstructor.lesson+1)));
        else {
            mainActivity.setHeader(R.string.welcome_header);
            mainActivity.multiScreenConstructor.headerSpeechCheck.setVisibility(View.INVISIBLE);
        }

        mainActivity.buttonToFront();
        // Raises the circle button above the video so it stays visible and tappable when shown
        // over it.
        mainActivity.multiScreenConstructor.getMultiScreenController().getRootSuperView().bringChildToFront(circlePlayButton);
        circlePlayButton.hide();
        circlePlayButton.setVisibility(View.INVISIBLE);
        setVoiceDetection(detects);
        mainActivity.audioController.setAudioListener(this);

        // Picks a text size that fits three lines within the body text frame's height.
        float textSize = mainActivity.multiScreenConstructor.getMultiScreenController().getMasterTextSize().textSizeByHeightAndLineCount(mainActivity.multiScreenConstructor.
                subView_vs_videoBodyText.getMasterFrame().getHeight(), 3);
        mainActivity.multiScreenConstructor.vs_videoBodyText.setTextSize(textSize);
        mainActivity.multiScreenConstructor.vs_videoBodyText.setText(R.string.click_play_button);
        // The back button is relabelled and used as replay; globalClick treats a back-button click
        // as a replay request.
        mainActivity.multiScreenConstructor.backButtonText.setText(R.string.replay);
        mainActivity.multiScreenConstructor.backButtonText.setTextColor(Color.WHITE);
        mainActivity.multiScreenConstructor.videoProgress.setVisibility(View.INVISIBLE);
        mainActivity.multiScreenConstructor.headerLeftTime.setVisibility(View.INVISIBLE);
        // In end-treatment mode replay is hidden, so the user must go through the circle-button
        // audio part.
        if (!endTreatmentPosition) {
            mainActivity.visibleBackButton(true);
        } else {
            mainActivity.visibleBackButton(false);
        }
    }

    @Override
    protected void preBuild() {
        endTreatmentPosition = false;

        mainActivity.multiScreenConstructor.vs_videoBodyText.setGravity(Gravity.CENTER);
        mainActivity.multiScreenConstructor.vs_videoBodyText.setTextColor(Colors.textColor);
        if (videoView == null) {
            videoView = new VideoView(mainActivity);
            videoView.setOnTouchListener(videoTouch);
        }
        mainActivity.multiScreenConstructor.VideoScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return mainActivity.multiScreenConstructor.subView_videoView.getMasterFrame();
            }
        }, videoView);
    }

    @Override
    protected void globalClick(View v) {
        if (v.equals(mainActivity.multiScreenConstructor.continueButton)) {
            continueMethod();
        } else if (v.equals(circlePlayButton)) {
            String playingTime = "";
            // The audio position is read before stopPlaying so that the pause event can carry the
            // time at which the audio part was stopped.
            if (mainActivity.audioController.mPlayer != null && mainActivity.audioController.mPlayer.isPlaying()) {
                int millis = mainActivity.audioController.mPlayer.getCurrentPosition();
                int seconds = millis/1000;
                int mins = seconds/60;
                int sec = seconds - mins*60;
                playingTime = pad(mins) + ":" + pad(sec);
            }
            mainActivity.audioController.stopPlaying();
            stopDetecting();
            // The circle button drives the audio part only after the end-treatment video has
            // finished. In every other state it resumes the paused video.
            if (endTreatmentPosition && videoPlayComplete) {
                // When changePosition returns true, this branch stops the audio and prompt timers
                // and logs a pause click; otherwise the else branch plays the asset part.
                if (circlePlayButton.changePosition()) {
                    mainActivity.audioController.stopPlaying();
                    mainActivity.multiScreenConstructor.vs_videoBodyText.setText(R.string.click_play_button);
                    closeEyesTimer.stop();
                    closeEyesTimer2.stop();
                    if (TreatmentInstructor.lesson == 0)
                        mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_NEUTRALIZE_SCREEN, EventTemplate.TREATMENT1_NEUTRALIZE_SCREEN_PauseClick, playingTime));
                } else {
                    if (this.assetsPlayPart != null) {
                        // In testNoRecords mode the asset starts at 900 via
                        // playFromAssetsWithSeekTime, without starting the prompt timers or
                        // logging the play click.
                        if (mainActivity.testNoRecords) {
                            mainActivity.audioController.playFromAssetsWithSeekTime(this.assetsPlayPart, 900);
                        } else {
                            mainActivity.audioController.playFromAssets(this.assetsPlayPart);
                            closeEyesTimer.start();
                            closeEyesTimer2.start();
                            if (TreatmentInstructor.lesson == 0)
                                mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_NEUTRALIZE_SCREEN, EventTemplate.TREATMENT1_NEUTRALIZE_SCREEN_PlayClick, ""));
                        }
                    }
                    mainActivity.multiScreenConstructor.vs_videoBodyText.setText(R.string.listen);
                }
            } else {
                videoView.start();
                circlePlayButton.hide();
                resumeEvents();
            }
        } else if (v.equals(mainActivity.multiScreenConstructor.backButton)) {
            // Makes the replayed video start at 0 even if a saved position exists.
            replayButtonPressed = true;
            mainActivity.audioController.stopPlaying();
            stopDetecting();
            if (!startTreatmentPosition && !endTreatmentPosition)
                mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.MAIN_VIDEO, EventTemplate.MAIN_VIDEO_ReplayClick, videoPlayingComplete?"":getVideoPlayingTime()));
            if (startTreatmentPosition && !endTreatmentPosition && TreatmentInstructor.lesson == 0) {
                if (!endTreatmentVideoPosition)
                    mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_BEGINNING_VIDEO_SCREEN, EventTemplate.TREATMENT1_BEGINNING_VIDEO_SCREEN_ReplayClick, videoPlayingComplete?"":getVideoPlayingTime()));
                else
                    mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_LAST_VIDEO_SCREEN, EventTemplate.TREATMENT1_LAST_VIDEO_SCREEN_ReplayClick, videoPlayingComplete?"":getVideoPlayingTime()));
            }
            replayVideo();
        }
    }

    /**
     * Stops the prompt timers, clears completion and the touch lock, and makes the video opaque
     * before reloading it through playVideo. It is still subject to replayBlock, so a call within
     * 2.7 s of the last play does nothing beyond this reset.
     */
    private void replayVideo() {
        Log.i("replayVideo", "replayVideo");
        closeEyesTimer.stop();
        closeEyesTimer2.stop();
        videoPlayComplete = false;
        touchDisabled = false;
        mainActivity.multiScreenConstructor.videoView.setAlpha(0f);
        videoView.setVisibility(View.VISIBLE);
        videoView.setAlpha(1f);
        circlePlayButton.hide();
        playVideo();
    }

    @Override
    public void resumeAfterTimer() {
        super.resumeAfterTimer();
        replayVideo();
    }

    /**
     * Saves the position before pausing so that leftDuration still holds the last tick's value. It
     * also stops the ticker so the countdown freezes.
     */
    public void backPressed() {
        saveVideoPosition();
        if (videoView != null && videoView.isPlaying())
            videoView.pause();
        videoProgressTimer.stop();
        if (videoPlayComplete && endTreatmentPosition) {
            circlePlayButton.setPlayPosition(true);
            mainActivity.multiScreenConstructor.vs_videoBodyText.setText(R.string.listen);
        }
    }

    @Override
    public void onInOut(boolean in) {
        if (in) {
            mainActivity.multiScreenConstructor.continueButton.setOnClickListener(this);
            mainActivity.multiScreenConstructor.backButton.setOnClickListener(this);

            if (circlePlayButton != null) circlePlayButton.setOnClickListener(this);
            if (videoView != null) {
                videoView.setOnTouchListener(videoTouch);
                videoView.setOnCompletionListener(endTreatmentPosition?endTreatmentComplete:welcomeComplete);
            }
        } else {
            if (videoView != null) {
                saveVideoPosition();
                videoView.pause();
                videoView.stopPlayback();
            }
            videoProgressTimer.stop();
        }
    }

    /**
     * A tap toggles pause and resume unless touch is disabled or the circle button is
     * mid-animation. It returns false so the touch is not consumed.
     */
    private View.OnTouchListener videoTouch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (!touchDisabled) {
                if (videoView != null) {
                    Log.i("VideoScreen", "onTouch");
                    stopDetecting();
                    if (circlePlayButton != null && !circlePlayButton.isAnimatingInProcess()) {
                        if (videoView.isPlaying()) {
                            videoView.pause();
                            circlePlayButton.setVisibility(View.VISIBLE);
                            circlePlayButton.setPlayPosition(true);
                            circlePlayButton.show();
                            // The time is read after pause() so it matches the frame the user
                            // stopped on.
                            String playingTime = getVideoPlayingTime();
                            if (curScreen.isOnPreview() && !endTreatmentPosition && !startTreatmentPosition) {
                                mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.MAIN_VIDEO, EventTemplate.MAIN_VIDEO_PauseClicked, playingTime));
                            } else if (curScreen.isOnPreview() && !endTreatmentPosition && startTreatmentPosition && TreatmentInstructor.lesson == 0) {
                                if (!endTreatmentVideoPosition)
                                    mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_BEGINNING_VIDEO_SCREEN, EventTemplate.TREATMENT1_BEGINNING_VIDEO_SCREEN_PauseClicked, playingTime));
                                else
                                    mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_LAST_VIDEO_SCREEN, EventTemplate.TREATMENT1_LAST_VIDEO_SCREEN_PauseClicked, playingTime));
                            } else if (curScreen.isOnPreview() && endTreatmentPosition && TreatmentInstructor.lesson == 0) {
                                mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_END_VIDEO_SCREEN, EventTemplate.TREATMENT1_END_VIDEO_SCREEN_PauseClicked, playingTime));
                            }
                        } else {
                            resumePlayMethod();
                        }
                    }
                }
            }
            return false;
        }
    };

    /**
     * Completion handler for every mode except end-treatment. Its work only happens while the
     * screen is on preview, but it always clears the saved position so the next play starts from
     * 0.
     */
    private MediaPlayer.OnCompletionListener welcomeComplete = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            videoPlayingComplete = true;
            videoProgressTimer.stop();
            if (curScreen.isOnPreview()) {
                if (lastFileName != null)
                    saveVideoWatch(true, lastFileName);

                // Lesson 3's end video is followed by a third video: the first completion chains
                // it and the second completion moves on. playingVideo is called directly here, so
                // replayBlock is bypassed.
                if (TreatmentInstructor.lesson == 3 && startTreatmentPosition && endTreatmentVideoPosition) {
                    if (!lastVideoPlayed) {
                        lastVideoPlayed = true;
                        playingVideo(DownloadVideoController.savedLinksTr4[2], false);
                    } else  {
                        continueAfterLastVideo();
                    }
                } else {
                    videoPlayComplete = true;
                    // Plays the voice prompt asset only when voice control is on; its completion
                    // restarts detection in assetsPlayComplete.
                    if (voiceControl()) {
                        Log.i("VideoScreen", "playFromAssets GN16");
                        mainActivity.audioController.playFromAssets("voices/GN16");
                    }
                    mainActivity.visibleContinueButton(true);
                    mainActivity.visibleBackButton(true);
                }
                if (!endTreatmentPosition && !startTreatmentPosition) {
                    // The main video's end events are logged only when mainActivity.free is true.
                    if (mainActivity.free) {
                        mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.MAIN_VIDEO, EventTemplate.MAIN_VIDEO_End, ""));
                        mainActivity.eventInstructor.sendEvent("End of main video");
                    }
                }
                if (startTreatmentPosition && TreatmentInstructor.lesson == 0) {
                    if (!endTreatmentVideoPosition)
                        mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_BEGINNING_VIDEO_SCREEN, EventTemplate.TREATMENT1_BEGINNING_VIDEO_SCREEN_End, ""));
                    else
                        mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_LAST_VIDEO_SCREEN, EventTemplate.TREATMENT1_LAST_VIDEO_SCREEN_End, ""));
                }
            }
            leftDuration = 0;
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mainActivity).edit();
            editor.putInt("the_master_last_video_position", 0);
            editor.apply();
        }
    };

    /**
     * Completion handler for end-treatment mode. It swaps the video for the circle play button,
     * locks touch and fades the video out over 630 ms. For lesson 0 the end event is only saved,
     * and the neutralize-start event is inserted.
     */
    private MediaPlayer.OnCompletionListener endTreatmentComplete = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            videoPlayingComplete = true;
            videoProgressTimer.stop();
            if (curScreen.isOnPreview()) {
                videoPlayComplete = true;
                if (circlePlayButton != null) {
                    circlePlayButton.setVisibility(View.VISIBLE);
                    circlePlayButton.setPlayPosition(true);
                    circlePlayButton.show();
                    touchDisabled = true;
                    mainActivity.multiScreenConstructor.videoView.setVisibility(View.INVISIBLE);
                    videoView.animate().alpha(0f).setDuration(630).start();
                    mainActivity.multiScreenConstructor.vs_videoBodyText.setText(R.string.click_play_button);
                }

                if (TreatmentInstructor.lesson == 0)
                    mainActivity.eventInstructor.sendEvent("Treatment 1 neutralization video");
                else if (TreatmentInstructor.lesson == 1)
                    mainActivity.eventInstructor.sendEvent("Treatment 2 neutralization video");
                else if (TreatmentInstructor.lesson == 2)
                    mainActivity.eventInstructor.sendEvent("Treatment 3 neutralization video");
                else if (TreatmentInstructor.lesson == 3)
                    mainActivity.eventInstructor.sendEvent("Treatment 4 neutralization video");

                if (TreatmentInstructor.lesson == 0) {
                    mainActivity.eventProvider.justSaveEvent(new TMEvent(EventTemplate.TREATMENT1_END_VIDEO_SCREEN, EventTemplate.TREATMENT1_END_VIDEO_SCREEN_End, ""));
                    mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_NEUTRALIZE_SCREEN, EventTemplate.TREATMENT1_NEUTRALIZE_SCREEN_Start, ""));
                }

            }
            leftDuration = 0;
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mainActivity).edit();
            editor.putInt("the_master_last_video_position", 0);
            editor.apply();
        }
    };

    /**
     * replayBlock stays set until replayTimer clears it 2.7 s later, so overlapping requests in
     * that window play nothing. Lessons outside 0–3 in start mode also play nothing.
     */
    private void playVideo() {
        if (!replayBlock) {
            replayBlock = true;

            videoPlayingComplete = false;

            if (videoView != null && videoView.isPlaying())
                videoView.stopPlayback();
            videoProgressTimer.stop();

            // Start mode plays index 0 of the lesson's downloaded links, and the end video plays
            // index 1.
            if (startTreatmentPosition) {
                if (TreatmentInstructor.lesson == 0) {
                    playingVideo(endTreatmentVideoPosition ? DownloadVideoController.savedLinksTr1[1] : DownloadVideoController.savedLinksTr1[0], false);
                } else if (TreatmentInstructor.lesson == 1) {
                    playingVideo(endTreatmentVideoPosition ? DownloadVideoController.savedLinksTr2[1] : DownloadVideoController.savedLinksTr2[0], false);
                } else if (TreatmentInstructor.lesson == 2) {
                    playingVideo(endTreatmentVideoPosition ? DownloadVideoController.savedLinksTr3[1] : DownloadVideoController.savedLinksTr3[0], false);
                } else if (TreatmentInstructor.lesson == 3) {
                    playingVideo(endTreatmentVideoPosition ? DownloadVideoController.savedLinksTr4[1] : DownloadVideoController.savedLinksTr4[0], false);
                }
            } else {
                if (endTreatmentPosition) {
                    // In end-treatment mode the video is not reloaded once it has completed.
                    if (!videoPlayComplete)
                        playingVideo(lesson == 0 ? "treatment" : "treatment2", false);
                } else {
                    // Only the main video is loaded from the app's raw resources; every other
                    // source is a file in the app files directory.
                    playingVideo("main", true);
                }
            }
            replayTimer.start();
        }
    }

    // Resumes the same video slightly earlier if the app was closed recently enough
    private int detectSavedPosition(String fileName) {
        // Returns 0 unless all of these hold: not in end-treatment mode, a close time is stored
        // and is within 10 minutes, the saved link matches this file, and the saved position is
        // over 3000 ms. For example, a close 4 minutes ago with 65000 saved gives 65000 - 2700 =
        // 62300. The close time is read here but never written by this class.
        if (!endTreatmentPosition) {
            Calendar now = Calendar.getInstance();
            long curTime = now.getTimeInMillis();
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mainActivity);
            long lastClosedTime = prefs.getLong("the_master_last_closed_time", 0);
            if (lastClosedTime > 0 && curTime < lastClosedTime+savePositionAfterTime) {
                String lastLink = prefs.getString("the_master_last_video_link", null);
                if (lastLink != null && lastLink.equals(fileName)) {
                    int pos = prefs.getInt("the_master_last_video_position", 0);
                    if (pos > 3000)
                        return pos-replayTime;
                }
            }
        }
        return 0;
    }

    private void playingVideo(String fileName, boolean raw) {
        // The saved position is computed before lastFileName changes and is captured for the
        // prepared callback.
        final int savedPosition = detectSavedPosition(fileName);
        if (fileName != null) {
            boolean videoViewed = getSaveVideoWatch(fileName);
            // In end-treatment mode the continue button stays hidden even for a watched file;
            // otherwise it shows if this file was watched before.
            mainActivity.visibleContinueButton(endTreatmentPosition ? false : videoViewed);
        } else {
            mainActivity.visibleContinueButton(false);
        }
        lastFileName = fileName;
        if (videoView != null) {
            // The background stays black until playback starts, and is then cleared in onPrepared.
            videoView.setBackgroundColor(Color.BLACK);
            videoView.setAlpha(1f);
            videoView.pause();
            if (!raw) {
                String sdCardRoot = mainActivity.getFilesDir().toString();
                // Downloaded videos are expected at <files dir>/<fileName>.mp4.
                String filePath = sdCardRoot + "/"+fileName+".mp4";
                videoView.setVideoPath(filePath);
            }
            else {
                String videoPath = "android.resource://" + mainActivity.getPackageName() + "/raw/" + fileName;
                videoView.setVideoPath(videoPath);
            }
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    if (videoView != null) {
                        // The duration is set here first, before the ticker that divides by it
                        // starts.
                        fullDuration = videoView.getDuration();
                        videoProgressTimer.start();
                        // testShotVideos jumps to 1800 ms before the end so completion comes
                        // quickly.
                        if (mainActivity.testShotVideos)
                            videoView.seekTo(fullDuration-1800);
                        else if (savedPosition > 0) {
                            // A pending replay skips the seek once; the flag is reset only on this
                            // path where a saved position existed.
                            if (!replayButtonPressed)
                                videoView.seekTo(savedPosition);
                            replayButtonPressed = false;
                        }
                        videoView.start();
                        videoView.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            });
        }
    }

    @Override
    public void speech(boolean started) {

    }

    @Override
    protected void detected(int what) {
        super.detected(what);
        if (what == 0 || what == 1) {
            continueMethod();
        } else if (what == 2 || what == 3)
            replayMethod();
        Log.i("detected", "index="+what+" val="+detects[what]);
    }

    /**
     * Restarts the current VideoView without reloading the source or checking replayBlock, unlike
     * replayVideo.
     */
    private void replayMethod() {
        videoPlayComplete = false;
        if (videoView != null)
            videoView.start();
    }

    /**
     * Logs the exit event with the current time for the active mode. If the video has not
     * completed, it saves the position and stops playback so it can later resume from preferences.
     */
    public void pause() {
        String playingTime = getVideoPlayingTime();
        if (curScreen.isOnPreview() && !endTreatmentPosition && !startTreatmentPosition) {
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.MAIN_VIDEO, EventTemplate.MAIN_VIDEO_Exit, playingTime));
        }   else if (curScreen.isOnPreview() && !endTreatmentPosition && startTreatmentPosition && !endTreatmentVideoPosition && TreatmentInstructor.lesson == 0) {
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_BEGINNING_VIDEO_SCREEN, EventTemplate.TREATMENT1_BEGINNING_VIDEO_SCREEN_Exit, playingTime));
        } else if (curScreen.isOnPreview() && !endTreatmentPosition && startTreatmentPosition && endTreatmentVideoPosition && TreatmentInstructor.lesson == 0) {
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_LAST_VIDEO_SCREEN, EventTemplate.TREATMENT1_LAST_VIDEO_SCREEN_Exit, playingTime));
        } else if (curScreen.isOnPreview() && endTreatmentPosition && TreatmentInstructor.lesson == 0) {
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_END_VIDEO_SCREEN, EventTemplate.TREATMENT1_END_VIDEO_SCREEN_Exit, playingTime));
        }
        if (!videoPlayComplete) {
            saveVideoPosition();
            if (videoView != null && videoView.isPlaying()) {
                videoView.pause();
                videoView.stopPlayback();
            }
        }

    }

    public void dialogDismiss() {
        // Resumes only if a file was loaded and the video has not completed; the ticker is
        // restarted too.
        if (videoView != null && lastFileName != null && lastFileName.length() > 0 && !videoPlayComplete) {
            videoView.start();
            if (videoProgressTimer != null)
                videoProgressTimer.start();
        }
    }

    private void saveVideoPosition() {
        // Only positions over 3000 ms are stored, which matches the threshold in
        // detectSavedPosition. Shorter positions leave the earlier saved link and position in
        // place.
        if (leftDuration > 3000) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mainActivity).edit();
            editor.putInt("the_master_last_video_position", leftDuration);
            editor.putString("the_master_last_video_link", lastFileName);
            editor.apply();
        }
    }

    private void continueMethod() {
        // Stops the prompt timers before leaving. In lesson 3's end video, continue goes straight
        // on like the chained-video completion, without logging or stopping audio.
        closeEyesTimer.stop();
        closeEyesTimer2.stop();
        if (TreatmentInstructor.lesson == 3 && startTreatmentPosition && endTreatmentVideoPosition) {
            continueAfterLastVideo();
        } else{
            mainActivity.audioController.stopPlaying();
            mainActivity.multiScreenConstructor.headerSpeechCheck.setVisibility(View.VISIBLE);
            // The time is sent empty once the video has completed.
            if (!startTreatmentPosition && !endTreatmentPosition) {
                mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.MAIN_VIDEO, EventTemplate.MAIN_VIDEO_ContinueClick, videoPlayingComplete?"":getVideoPlayingTime()));
            } else if (!endTreatmentPosition && startTreatmentPosition && TreatmentInstructor.lesson == 0) {
                if (!endTreatmentVideoPosition)
                    mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_BEGINNING_VIDEO_SCREEN, EventTemplate.TREATMENT1_BEGINNING_VIDEO_SCREEN_ContinueClick, videoPlayingComplete?"":getVideoPlayingTime()));
                else
                    mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_LAST_VIDEO_SCREEN, EventTemplate.TREATMENT1_LAST_VIDEO_SCREEN_ContinueClick, videoPlayingComplete?"":getVideoPlayingTime()));
            }
            // From a start video, continue goes to the slider screen; from an end video, it stores
            // the finish time and goes to the next-treatment countdown. Main and end-treatment
            // modes go to the voice control screen.
            if (startTreatmentPosition && !endTreatmentPosition) {
                if (!endTreatmentVideoPosition) {
                    if (TreatmentInstructor.lesson == 0)
                        mainActivity.eventInstructor.sendEvent("Treatment 1 start video");
                    else if (TreatmentInstructor.lesson == 1)
                        mainActivity.eventInstructor.sendEvent("Treatment 2 start video");
                    else if (TreatmentInstructor.lesson == 2)
                        mainActivity.eventInstructor.sendEvent("Treatment 3 start video");
                    else if (TreatmentInstructor.lesson == 3)
                        mainActivity.eventInstructor.sendEvent("Treatment 4 start video");
                    mainActivity.sliderPaintScreen.preview();
                } else {
                    if (TreatmentInstructor.lesson == 0)
                        mainActivity.eventInstructor.sendEvent("Treatment 1 end video");
                    else if (TreatmentInstructor.lesson == 1)
                        mainActivity.eventInstructor.sendEvent("Treatment 2 end video");
                    else if (TreatmentInstructor.lesson == 2)
                        mainActivity.eventInstructor.sendEvent("Treatment 3 end video");
                    else if (TreatmentInstructor.lesson == 3)
                        mainActivity.eventInstructor.sendEvent("Treatment 4 end video");
                    // Stored only when continuing past a treatment's end video, before the next
                    // treatment's days are counted from it.
                    Calendar now = Calendar.getInstance();
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mainActivity).edit();
                    editor.putLong("GartaRen_TimeFinishedLastTreatment_long", now.getTimeInMillis());
                    editor.apply();
                    mainActivity.timeToNextTreatment.preview();
                }
            } else
                mainActivity.voiceControlScreen.preview();
        }
    }

    /**
     * Sets the mode flags before preview() and playVideo(), since both read them. The lesson 0
     * start event is logged after play is requested.
     */
    public void previewEndTreatmentVideo() {
        startTreatmentPosition = true;
        endTreatmentPosition = false;
        endTreatmentVideoPosition = true;
        preview();
        if (circlePlayButton != null)
            circlePlayButton.hide();
        playVideo();
        if (TreatmentInstructor.lesson == 0)
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_LAST_VIDEO_SCREEN, EventTemplate.TREATMENT1_LAST_VIDEO_SCREEN_StartPlay, ""));
    }

    /**
     * Same order as previewEndTreatmentVideo, but selects the lesson's start video at index 0.
     */
    public void previewStartTreatment() {
        startTreatmentPosition = true;
        endTreatmentPosition = false;
        endTreatmentVideoPosition = false;
        preview();
        if (circlePlayButton != null)
            circlePlayButton.hide();
        playVideo();
        if (TreatmentInstructor.lesson == 0)
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_BEGINNING_VIDEO_SCREEN, EventTemplate.TREATMENT1_BEGINNING_VIDEO_SCREEN_StartPlay, ""));
    }

    /**
     * Watch-complete flag keyed per video file name; it is false until that file has finished
     * while on preview.
     */
    private boolean getSaveVideoWatch(String videoFileName) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mainActivity);
        return sharedPreferences.getBoolean("the_master_video_watch_complete_"+videoFileName, false);
    }

    private void saveVideoWatch(boolean value, String videoFileName) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mainActivity).edit();
        editor.putBoolean("the_master_video_watch_complete_"+videoFileName, value);
        editor.apply();
    }

    /**
     * endTreatmentVideoPosition is not reset here; it only matters when startTreatmentPosition is
     * true. The start event is logged before playVideo, unlike the other entry points.
     */
    public void previewWelcome() {
        endTreatmentPosition = false;
        startTreatmentPosition = false;
        preview();
        if (circlePlayButton != null)
            circlePlayButton.hide();
        mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.MAIN_VIDEO, EventTemplate.MAIN_VIDEO_StartPlay, ""));
        playVideo();
    }

    /**
     * Stores the lesson and the asset part used later by the circle button, then hides continue,
     * because it only appears through the completion flow.
     */
    public void previewEndTreatment(int lesson, String assetsPlayPart) {
        this.assetsPlayPart = assetsPlayPart;
        this.lesson = lesson;
        endTreatmentPosition = true;
        startTreatmentPosition = false;
        preview();
        mainActivity.visibleContinueButton(false);
        if (circlePlayButton != null)
            circlePlayButton.hide();
        playVideo();
        if (TreatmentInstructor.lesson == 0)
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_END_VIDEO_SCREEN, EventTemplate.TREATMENT1_END_VIDEO_SCREEN_StartPlay, ""));
    }

    @Override
    public void assetsPlayComplete() {
        if (mainActivity.multiScreenConstructor.VideoScreen.isOnPreview()){
            if (endTreatmentPosition) {
                mainActivity.recordScreen.showNoResetScreen();
                if (TreatmentInstructor.lesson == 0) {
                    mainActivity.eventInstructor.sendEvent("Treatment 1 neutralization sound");
                    mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_NEUTRALIZE_SCREEN, EventTemplate.TREATMENT1_NEUTRALIZE_SCREEN_End, ""));
                } else if (TreatmentInstructor.lesson == 1)
                    mainActivity.eventInstructor.sendEvent("Treatment 2 neutralization sound");
                else if (TreatmentInstructor.lesson == 2)
                    mainActivity.eventInstructor.sendEvent("Treatment 3 neutralization sound");
                else if (TreatmentInstructor.lesson == 3)
                    mainActivity.eventInstructor.sendEvent("Treatment 4 neutralization sound");
            } else
                startDetecting();
        }
    }

    @Override
    public void assetsPlayStarted() {

    }

    @Override
    public void voiceDetectCheckerPressed(boolean checked) {
        super.voiceDetectCheckerPressed(checked);
        if (curScreen.isOnPreview() && !endTreatmentPosition && videoPlayComplete && checked)
            mainActivity.audioController.playFromAssets("voices/GN16");
        if (endTreatmentPosition) {
            circlePlayButton.setPlayPosition(true);
            mainActivity.multiScreenConstructor.vs_videoBodyText.setText(R.string.click_play_button);
        }
    }

    @Override
    public void onSpeechDetectorResult(String result) {

    }

    @Override
    public void onSpeechNoStarted() {

    }

    @Override
    public void onSpeechComplete() {

    }

    @Override
    public void decodingResult(String decodingResult) {

    }

    @Override
    public void playComplete() {

    }
}
