/*
 * Drives a read-aloud recording exercise: it plays a prompt asset, starts a speech recording once
 * the prompt ends, highlights the matched start of the shown sentence as partial recognition
 * results arrive, and moves to the next sentence after a match. In free mode the sentences come
 * from Strings.freeRecords, indexed by curIndex; otherwise they come from a TreatmentInstructor
 * whose results carry display text, prompt asset and recording name. Control runs through
 * AudioListener callbacks: assetsPlayComplete picks what follows each finished asset from the
 * flags sufficientPlay, enPrePlay and prePlay, and decodingResult and the speech callbacks lead
 * into stopRecording. stopRecording then either schedules successMethod through a timer or calls
 * userRecordField to retry. After two failed attempts on one sentence, the recognized text is
 * swapped for the start of the expected text before it is checked. Start and end events are
 * written to the event provider as the steps pass.
 */
package com.gartaren.x_your_ex.logic;

import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.TextView;

import com.gartaren.x_your_ex.MainActivity;
import com.gartaren.x_your_ex.R;
import com.gartaren.x_your_ex.logic.database.SavingFilesParts;
import com.gartaren.x_your_ex.record.AudioListener;
import com.gartaren.x_your_ex.soap.EventTemplate;
import com.gartaren.x_your_ex.soap.TMEvent;
import com.gartaren.x_your_ex.statics.Colors;
import com.gartaren.x_your_ex.statics.Strings;

import java.util.Random;

import main.java.com.gartaren.timer.TMTimer;

/**
 * Registered as the audio controller's listener through setListener, so every playback and
 * recognition callback below arrives here.
 */
public class TreatmentController implements AudioListener {
    private MainActivity mainActivity;
    /**
     * Prompt assets for the free-mode sentences, read with curIndex alongside freeRecordTexts and
     * freeSavedPaths.
     */
    private String[] freeAssetsSounds = {"voices/REC1", "voices/REC2", "voices/REC3", "voices/REC4"};
    /**
     * Recording names used by startRecording in free mode, one per free sentence, chosen by
     * curIndex.
     */
    public String[] freeSavedPaths = {"freePath1", "freePath2", "freePath3", "freePath4"};
    private TreatmentInstructor treatmentInstructor;
    /**
     * Delay in milliseconds between a successful recording and successMethod; the constructor uses
     * 360 ms instead when testNoRecords is set.
     */
    private static final int successfulDuration = 3000;
    /**
     * Recording cap in milliseconds used by startRecording when testNoRecords is set.
     */
    private static final int testRecordTime = 3000;
    private String[] freeRecordTexts;
    private TextView bodyTV;
    /**
     * Free-mode sentence index; stopRecording increments it on every success, before successMethod
     * calls doNext, so doNext then shows the following sentence.
     */
    private int curIndex = 0;
    /**
     * Set once a match is found so that decodingResult ignores further partial results until the
     * delayed stop 450 ms later clears it.
     */
    private boolean onStop = false;
    /**
     * Failed attempts on the current sentence; userRecordField adds one, and doNext and playAgain
     * reset it to 0.
     */
    private int autoCompletePosition = 0;
    /**
     * Sentence currently shown and expected from the speaker; decodingResult, posForSnap and
     * setSpannable all compare against it.
     */
    private String originalTextString = "";
    private static final int sameSnapCount = 4;
    /**
     * Number of unmatched results in a row during which posForSnap keeps returning the last
     * matched position; startRecording resets it.
     */
    private int sameSnapCounter = 0;
    /**
     * Last matched prefix length plus one (the space after it), returned by posForSnap while
     * sameSnapCounter is below sameSnapCount.
     */
    private int lastFreeSpaceIndex = 0;
    private boolean helperSoundPlaying = false;
    /**
     * Recording name in instructor mode, taken from the latest TreatmentInstructorResult;
     * stopRecording and assetsPlayComplete also compare it for the last step's event.
     */
    private String instructorFileName = "test";
    /**
     * False until the intro voice has finished; while false, doNext plays "voices/EV3" (free mode)
     * or "voices/TR2" (instructor mode) instead of a sentence prompt.
     */
    public boolean firstFreeVoicePlayed = false;
    /**
     * Prompt asset of the current sentence, replayed by playAgain.
     */
    private String lastAssetsFileName = "";
    /**
     * Set by stopRecord and setPaused; the delayed stop after a match checks it and skips
     * stopRecording while it is set.
     */
    public boolean paused = false;
    /**
     * Set when an index-9 instructor result plays an asset, so the asset's completion calls doNext
     * instead of starting a recording.
     */
    public boolean prePlay = false;
    private boolean blockPlayComplete = true;
    /**
     * Set by doNext for the instructor's "end" result; assetsPlayComplete then calls toProcess
     * once that asset finishes, and successMethod returns early while it is set.
     */
    public boolean enPrePlay = false;
    /**
     * Result of the latest speech check; stopRecording reads it to choose success or retry, and
     * speech stops animating the mic once it is true.
     */
    private boolean resultSucss;
    private static final String TAG = "TreatmentController";
    /**
     * Set while the "sufficient" asset plays after an auto-completed success, so its completion
     * calls successMethod.
     */
    private boolean sufficientPlay = false;
    /**
     * Calls stopRecording when a recording runs past the length given to start in startRecording.
     */
    private TMTimer recordDurationTimer;
    /**
     * Calls successMethod after the fixed delay set in the constructor, started by stopRecording
     * after a plain success.
     */
    private TMTimer successTimer;
    /**
     * True from startRecording until the recording is stopped; stopRecording uses it to act only
     * once per recording.
     */
    private boolean recordBool;

    /**
     * Wires the instructor, the sentence list and the two timers; setListener or reset must still
     * be called before audio callbacks reach this object.
     */
    public TreatmentController(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        treatmentInstructor = new TreatmentInstructor(mainActivity);
        freeRecordTexts = Strings.freeRecords;

        // The same view as multiScreenConstructor.rs_bodyTV, which successMethod uses directly.
        bodyTV = mainActivity.multiScreenConstructor.rs_bodyTV;
        // Built without a duration because startRecording passes a new one on every start.
        recordDurationTimer = new TMTimer(new Runnable() {
            @Override
            public void run() {
                Log.i("rec_dur", "timer");
                stopRecording();
            }
        });

        successTimer = new TMTimer(new Runnable() {
            @Override
            public void run() {
                successMethod();
            }
        }, mainActivity.testNoRecords ? 360 : successfulDuration, false);

    }

    /**
     * Runs after a successful recording, either from successTimer or after the "sufficient" asset
     * ends. doNext shows the next item when there is one; otherwise the instructor either ends the
     * lesson or is asked to process its next stage.
     */
    private void successMethod() {
        // Cleared first; doNext writes the next sentence only when one remains.
        mainActivity.multiScreenConstructor.rs_bodyTV.setText(" ");
        if (!doNext()) {
            if (!mainActivity.free) {
                if (treatmentInstructor != null) {
                    if (treatmentInstructor.isEndTreatment()) {
                        mainActivity.recordScreen.onEndTreatment(treatmentInstructor.getLesson());

                    } else {
                        // An "end" asset is still playing; assetsPlayComplete calls toProcess when
                        // it finishes, so calling it here would run it twice.
                        if (enPrePlay) return;
                        treatmentInstructor.toProcess();
                    }
                    return;
                }
            }
            // Reached in free mode once every sentence is done, and in instructor mode only when
            // treatmentInstructor is null.
            mainActivity.recordScreen.onEndFreeTreatment();
        }
    }

    /**
     * Starts one recording for the current sentence; the fields reset here are what posForSnap and
     * stopRecording read during that recording.
     */
    private void startRecording() {
        recordBool = true;
        sameSnapCounter = 0;
        lastFreeSpaceIndex = 0;
        resultSucss = false;
        if (mainActivity.audioController != null) {
            // Without testNoRecords the cap is the prompt length plus 21000 ms, so a 4000 ms
            // prompt allows a 25000 ms recording.
            recordDurationTimer.start((int)(mainActivity.testNoRecords ? testRecordTime : (mainActivity.audioController.getLastAssetsDuration() + 21000)));
            // Free mode writes to the slot for curIndex; instructor mode writes to the name from
            // the last instructor result.
            mainActivity.audioController.startRecord(mainActivity.free ? freeSavedPaths[curIndex] : instructorFileName);
            mainActivity.multiScreenConstructor.rs_micView.setImageResource(R.drawable.speech_mic_0);
        }
    }

    /**
     * External stop, for leaving or pausing the screen: it halts both timers and the recorder
     * without judging the result, and clearing recordBool makes any later stopRecording call
     * return at once.
     */
    public void stopRecord() {
        paused = true;
        successTimer.stop();
        recordDurationTimer.stop();
        recordBool = false;
        if (mainActivity.audioController != null) {
            mainActivity.multiScreenConstructor.rs_micView.setImageResource(R.drawable.speech_mic_waiting);
            mainActivity.audioController.stopRecord();
        }
    }

    private void stopRecording() {
        // Each recording ends once: a later report of its end (the recognizer's, the duration
        // timer's or the delayed stop after a match) finds recordBool cleared and does nothing.
        if (!recordBool) return;
        recordBool = false;
        if (mainActivity.audioController != null) {
            mainActivity.multiScreenConstructor.rs_micView.setImageResource(R.drawable.speech_mic_waiting);
            mainActivity.audioController.stopRecord();
        }

        // Test mode counts every recording as a match.
        if(mainActivity.testNoRecords) resultSucss = true;



        // After two earlier failures the success waits for the "sufficient" asset, whose
        // completion calls successMethod; otherwise successTimer calls it after the fixed delay.
        if (resultSucss) {
            if (autoCompleteResult()) {
                sufficientPlay = true;
                mainActivity.audioController.playFromAssets("sufficient");
            } else {
                successTimer.start();
            }
            mainActivity.multiScreenConstructor.rs_micView.setImageResource(R.drawable.speech_mic_v);
            // Only the first four free sentences log an end event; a higher curIndex logs none.
            if (mainActivity.free) {
                if (curIndex == 0) {
                    mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.EVALUATION_SCREEN, EventTemplate.EVALUATION_SCREEN_Rec1End, ""));
                }
                else if(curIndex == 1) {
                    mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.EVALUATION_SCREEN, EventTemplate.EVALUATION_SCREEN_Rec2End, ""));
                }
                else if(curIndex == 2) {
                    mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.EVALUATION_SCREEN, EventTemplate.EVALUATION_SCREEN_Rec3End, ""));
                }
                else if(curIndex == 3){
                    mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.EVALUATION_SCREEN, EventTemplate.EVALUATION_SCREEN_Rec4End, ""));
                }
            }
            curIndex++;
            // End events are logged only for lesson 0 in instructor mode, keyed on the
            // instructor's step set and step; the last branch matches on the recording name
            // instead.
            if(!mainActivity.free)
                if (TreatmentInstructor.lesson == 0)
                    if (treatmentInstructor != null) {
                        if (treatmentInstructor.isTestPlayed() && !treatmentInstructor.isTaunPlayed()) {
                            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN, EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN_S1_1_End, ""));
                        } else if (treatmentInstructor.getCurSteepSet() == 0 && treatmentInstructor.getCurSteep() == 1) {
                            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN, EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN_S2_1_End, treatmentInstructor.getCurMainIdString()));
                        } else if (treatmentInstructor.getCurSteepSet() == 0 && treatmentInstructor.getCurSteep() == 2) {
                            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN, EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN_S2_2_End, treatmentInstructor.getCurMainIdString()));
                        } else if (treatmentInstructor.getCurSteepSet() == 0 && treatmentInstructor.getCurSteep() == 3) {
                            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN, EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN_S2_3_End, treatmentInstructor.getCurMainIdString()));
                        } else if (treatmentInstructor.getCurSteepSet() == 0 && treatmentInstructor.getCurSteep() == 4) {
                            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN, EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN_S2_4_End, treatmentInstructor.getCurMainIdString()));
                        } else if (treatmentInstructor.getCurSteepSet() == 0 && treatmentInstructor.getCurSteep() == 5) {
                            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN, EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN_S2_5_End, treatmentInstructor.getCurMainIdString()));
                        } else if (treatmentInstructor.getCurSteepSet() == 0 && treatmentInstructor.getCurSteep() == 6) {
                            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN, EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN_S2_6_End, treatmentInstructor.getCurMainIdString()));
                        } else if (treatmentInstructor.getCurSteepSet() == 1 && treatmentInstructor.getCurSteep() == 1) {
                            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN, EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN_S3_1_End, treatmentInstructor.getCurMainIdString()));
                        } else if (treatmentInstructor.getCurSteepSet() == 1 && treatmentInstructor.getCurSteep() == 2) {
                            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN, EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN_S3_2_End, treatmentInstructor.getCurMainIdString()));
                        } else if (treatmentInstructor.getCurSteepSet() == 1 && treatmentInstructor.getCurSteep() == 3) {
                            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN, EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN_S3_3_End, treatmentInstructor.getCurMainIdString()));
                        } else if (treatmentInstructor.getCurSteepSet() == 1 && treatmentInstructor.getCurSteep() == 4) {
                            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN, EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN_S3_4_End, treatmentInstructor.getCurMainIdString()));
                        } else if (treatmentInstructor.getCurSteepSet() == 2 && treatmentInstructor.getCurSteep() == 1) {
                            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN, EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN_S4_1_End, treatmentInstructor.getCurMainIdString()));
                        } else if (treatmentInstructor.getCurSteepSet() == 2 && treatmentInstructor.getCurSteep() == 2) {
                            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN, EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN_S4_2_End, treatmentInstructor.getCurMainIdString()));
                        } else if (treatmentInstructor.getCurSteepSet() == 2 && treatmentInstructor.getCurSteep() == 3) {
                            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN, EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN_S4_3_End, treatmentInstructor.getCurMainIdString()));
                        } else if (instructorFileName.equals(SavingFilesParts.getSavingPartsForLessonSteepSet4(1))) {
                            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN, EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN_S4_4_End, ""));
                        }

                    }
        } else {
            // No match: userRecordField counts the failure and plays the retry voice, whose
            // completion starts a new recording.
            userRecordField();
        }
    }

    /**
     * Replays the current prompt from a clean state; clearing paused lets the next match's delayed
     * stop run, and when the asset ends assetsPlayComplete starts a new recording.
     */
    public void playAgain() {
        sufficientPlay = false;
        bodyTV.setTextColor(Colors.textColor);
        setSpannable(bodyTV, originalTextString, 0, false, false);
        resultSucss = false;
        paused = false;
        autoCompletePosition = 0;
        if (mainActivity.testNoRecords) {
            // Test mode skips the first 900 ms of the prompt.
            mainActivity.audioController.playFromAssetsWithSeekTime(lastAssetsFileName, 900);
        } else {
            mainActivity.audioController.playFromAssets(lastAssetsFileName);
        }
    }




    /**
     * Shows and plays the next item and returns true, or returns false when none is left, which
     * successMethod takes as the end of the sequence.
     */
    boolean doNext() {
        Log.i(TAG, "doNext");
        autoCompletePosition = 0;
        bodyTV.setTextColor(Colors.textColor);
        if (mainActivity.free) {
            Log.i("master", "do next");
            // Checked against freeRecordTexts, while the prompt and recording name come from the
            // four-entry arrays at the same index.
            if (curIndex < freeRecordTexts.length) {
                originalTextString = freeRecordTexts[curIndex];

                // The flag passed is true for sentences longer than 132 characters.
                mainActivity.recordScreen.setBodyTextSize(originalTextString.length() > 132 ? true : false);

                bodyTV.setText(originalTextString);
                if (firstFreeVoicePlayed) {
                    lastAssetsFileName = freeAssetsSounds[curIndex];
                } else {
                    // Before the intro has played, the intro voice plays instead; its completion
                    // sets firstFreeVoicePlayed and calls doNext again, which then plays this
                    // sentence's own prompt.
                    lastAssetsFileName = "voices/EV3";
                }
                if (mainActivity.testNoRecords) {
                    mainActivity.audioController.playFromAssetsWithSeekTime(lastAssetsFileName, 900);
                } else {
                    mainActivity.audioController.playFromAssets(lastAssetsFileName);
                }
                return true;
            } else {
                return false;
            }
        } else {
            if (treatmentInstructor != null) {
                // The intro branch plays "voices/TR2" and falls through to return false; its
                // completion in assetsPlayComplete sets firstFreeVoicePlayed and calls doNext
                // again.
                if (!firstFreeVoicePlayed) {
                    mainActivity.audioController.playFromAssets("voices/TR2");
                } else {
                    TreatmentInstructorResult ret = treatmentInstructor.doNext();
                    if (ret != null) {
                        Log.i("TreatmentInstructor", "result index="+ret.getIndex() + " file name=" +ret.getAssetsFileName() + " " + ret.getDisplay() + " " + ret.getRecordFileName());

                        // Index 9 marks a result that only plays an asset and records nothing;
                        // shown text and recording name stay unchanged.
                        if (ret.getIndex() == 9) {
                            String assetsName = ret.getAssetsFileName();
                            // The first "end" result sets enPrePlay before the asset starts, since
                            // a missing asset completes at once, and reports no next step while
                            // the asset still plays. successMethod then returns without calling
                            // toProcess, and assetsPlayComplete calls it once the asset has
                            // finished. A second "end" while enPrePlay is still set reports true.
                            boolean end = ret.getRecordFileName().equals("end") && !enPrePlay;
                            if (end) enPrePlay = true;
                            // prePlay is set only when there is an asset to play, since only its
                            // completion clears it and calls doNext.
                            if (assetsName.length() > 0) {
                                prePlay = true;
                                mainActivity.audioController.playFromAssets(assetsName);
                            }

                            // end already set enPrePlay just above, so this is simply !end: false
                            // for the first "end", true for other index-9 results.
                            return !(end && enPrePlay);
                        } else {
                            originalTextString = ret.getDisplay();
                            lastAssetsFileName = ret.getAssetsFileName();
                            // Read by startRecording for the recording that follows this prompt.
                            instructorFileName = ret.getRecordFileName();

                            // With an empty asset name nothing is played for this sentence.
                            if (lastAssetsFileName.length() > 0) {
                                if (mainActivity.testNoRecords) {
                                    mainActivity.audioController.playFromAssetsWithSeekTime(lastAssetsFileName, 900);
                                } else {
                                    mainActivity.audioController.playFromAssets(lastAssetsFileName);
                                }
                            }
                            mainActivity.recordScreen.setBodyTextSize(originalTextString.length() > 132 ? true : false);
                            bodyTV.setText(originalTextString);
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    }

    /**
     * Must run before audio callbacks are expected; reset calls it each time.
     */
    public void setListener() {
        mainActivity.audioController.setAudioListener(this);
    }

    /**
     * Returns to the start of a session: the intro plays again, free mode restarts at the first
     * sentence and the instructor restarts too. Timers and recordBool are left alone; stopRecord
     * handles those.
     */
    public void reset() {
        sufficientPlay = false;
        resultSucss = false;
        enPrePlay = false;
        firstFreeVoicePlayed = false;
        curIndex = 0;
        onStop = false;
        autoCompletePosition = 0;
        paused = false;
        prePlay = false;
        setListener();
        mainActivity.multiScreenConstructor.rs_micView.setImageResource(R.drawable.speech_mic_waiting);
        if (!mainActivity.free) {
            if (treatmentInstructor != null) {
                treatmentInstructor.reset();
            }
        }
    }

    /**
     * Handles each partial recognition result during a recording: checks it against the expected
     * text, highlights the matched start, and stops the recording early on a match or on overlong
     * unmatched text.
     */
    @Override
    public void decodingResult(String detectingString) {
        Log.i(TAG, "decodingResult=" + detectingString);
        if (onStop) return;
        // After two failures the heard text is replaced by the expected text's prefix of the same
        // length, lower-cased without dots: with "Hello there." and "helo" heard, the check gets
        // "hell".
        if (autoCompleteResult()) {
            String firstString = detectingString.length() < originalTextString.length() ? originalTextString.substring(0, detectingString.length()) : originalTextString;
            detectingString = firstString.toLowerCase().replace(".", "");
        }

        resultSucss = mainActivity.audioController.checkSpeechValidation(originalTextString, detectingString);
        Log.i("retIndex","result "+originalTextString);

        // Number of leading characters of the sentence to highlight; see posForSnap.
        int spaceLastIndex = posForSnap(originalTextString, detectingString);
        setSpannable(bodyTV, originalTextString, spaceLastIndex, false, resultSucss);
        // On a match, further results are blocked and the stop is delayed 450 ms; the paused check
        // skips the stop if stopRecord or setPaused ran meanwhile.
        if (resultSucss) {
            onStop = true;
            recordDurationTimer.stop();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!paused) stopRecording();
                    onStop = false;
                }
            }, 450);
            // styleFinish set: the span is dropped and the whole text turns dark green.
            setSpannable(bodyTV, originalTextString, originalTextString.length(), true, resultSucss);
        } else {
            // Heard text longer than the sentence with no matched start cannot succeed, so the
            // recording ends now and stopRecording takes the retry path because resultSucss is
            // false.
            if (detectingString.length() > originalTextString.length() && spaceLastIndex == 0) {
                recordDurationTimer.stop();
                Log.i("stopTR", TAG);


                stopRecording();
            }
        }
    }

    /**
     * Stops only the timers; the recorder keeps running until stopRecord is called.
     */
    public void pause() {
        if (recordDurationTimer != null) recordDurationTimer.stop();
        if (successTimer != null) successTimer.stop();

    }

    public void resume() {

    }

    /**
     * Animates the mic while a recording is running and unmatched: a random speaking image while
     * speech is heard, the idle image otherwise.
     */
    @Override
    public void speech(boolean doSpeech) {
        if (!resultSucss && recordBool) {
            // randomInt includes both ends, so 0 to 5; 4 and 5 both pick speech_mic_6.
            int rand = randomInt(0, 5);
            int ind = rand == 0 ? R.drawable.speech_mic_2 : rand == 1 ? R.drawable.speech_mic_3 : rand == 2 ? R.drawable.speech_mic_4 : rand == 3 ? R.drawable.speech_mic_5 : R.drawable.speech_mic_6;
            mainActivity.multiScreenConstructor.rs_micView.setImageResource(doSpeech ? ind : R.drawable.speech_mic_0);
        }
    }

    /**
     * Recognition never starting is handled like a finished recording; stopRecording judges it
     * from resultSucss.
     */
    @Override
    public void onSpeechNoStarted() {
        Log.i("speech", "not started");
        stopRecording();
    }

    @Override
    public void onSpeechComplete() {
        Log.i("speech", "complete");
        stopRecording();
    }

    /**
     * Decides what follows each finished asset, and only while the current screen reports
     * isOnPreview and playPauseView is not at its play position. The flags are checked in order:
     * sufficientPlay, enPrePlay, prePlay; so a helper asset's end is never taken as a prompt's
     * end, which would start a recording.
     */
    @Override
    public void assetsPlayComplete() {
        if (mainActivity.recordScreen.getCurScreen().isOnPreview() && !mainActivity.multiScreenConstructor.playPauseView.isPlayPosition()) {
            if (sufficientPlay) {
                sufficientPlay = false;
                successMethod();
            } else if (enPrePlay) {
                // prePlay is cleared too because the "end" result with an asset sets both flags;
                // left set, the next completion would call doNext.
                enPrePlay = false;
                if (treatmentInstructor != null) {
                    prePlay = false;
                    treatmentInstructor.toProcess();
                }
            } else if (prePlay) {
                prePlay = false;
                doNext();
            } else {
                if (!mainActivity.free) {
                    if (treatmentInstructor != null) {
                        if (treatmentInstructor.isAnalyzingPlaying()) {
                            treatmentInstructor.analyzingPlayed();
                        } else {
                            // The first completion is the "voices/TR2" intro; after it, doNext
                            // fetches the first instructor sentence.
                            if (!firstFreeVoicePlayed) {
                                firstFreeVoicePlayed = true;
                                doNext();
                            } else {
                                // The prompt has ended, so a recording starts 36 ms later; the
                                // start event below is logged now, before the recording begins.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The screen state is checked again because it may change
                                        // during the 36 ms delay, as in the free-mode branch below.
                                        if (mainActivity.recordScreen.getCurScreen().isOnPreview() && !mainActivity.multiScreenConstructor.playPauseView.isPlayPosition())
                                            startRecording();
                                    }
                                }, 36);

                                // Start events mirror the end events in stopRecording, but here
                                // they are not limited to lesson 0.
                                if (treatmentInstructor != null) {
                                    if (treatmentInstructor.isTestPlayed() && !treatmentInstructor.isTaunPlayed()) {
                                        mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN, EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN_S1_1_Start, ""));
                                    } else if (treatmentInstructor.getCurSteepSet() == 0 && treatmentInstructor.getCurSteep() == 1) {
                                        mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN, EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN_S2_1_Start, treatmentInstructor.getCurMainIdString()));
                                    } else if (treatmentInstructor.getCurSteepSet() == 0 && treatmentInstructor.getCurSteep() == 2) {
                                        mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN, EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN_S2_2_Start, treatmentInstructor.getCurMainIdString()));
                                    } else if (treatmentInstructor.getCurSteepSet() == 0 && treatmentInstructor.getCurSteep() == 3) {
                                        mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN, EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN_S2_3_Start, treatmentInstructor.getCurMainIdString()));
                                    } else if (treatmentInstructor.getCurSteepSet() == 0 && treatmentInstructor.getCurSteep() == 4) {
                                        mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN, EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN_S2_4_Start, treatmentInstructor.getCurMainIdString()));
                                    } else if (treatmentInstructor.getCurSteepSet() == 0 && treatmentInstructor.getCurSteep() == 5) {
                                        mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN, EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN_S2_5_Start, treatmentInstructor.getCurMainIdString()));
                                    } else if (treatmentInstructor.getCurSteepSet() == 0 && treatmentInstructor.getCurSteep() == 6) {
                                        mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN, EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN_S2_6_Start, treatmentInstructor.getCurMainIdString()));
                                    } else if (treatmentInstructor.getCurSteepSet() == 1 && treatmentInstructor.getCurSteep() == 1) {
                                        mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN, EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN_S3_1_Start, treatmentInstructor.getCurMainIdString()));
                                    } else if (treatmentInstructor.getCurSteepSet() == 1 && treatmentInstructor.getCurSteep() == 2) {
                                        mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN, EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN_S3_2_Start, treatmentInstructor.getCurMainIdString()));
                                    } else if (treatmentInstructor.getCurSteepSet() == 1 && treatmentInstructor.getCurSteep() == 3) {
                                        mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN, EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN_S3_3_Start, treatmentInstructor.getCurMainIdString()));
                                    } else if (treatmentInstructor.getCurSteepSet() == 1 && treatmentInstructor.getCurSteep() == 4) {
                                        mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN, EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN_S3_4_Start, treatmentInstructor.getCurMainIdString()));
                                    } else if (treatmentInstructor.getCurSteepSet() == 2 && treatmentInstructor.getCurSteep() == 1) {
                                        mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN, EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN_S4_1_Start, treatmentInstructor.getCurMainIdString()));
                                    } else if (treatmentInstructor.getCurSteepSet() == 2 && treatmentInstructor.getCurSteep() == 2) {
                                        mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN, EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN_S4_2_Start, treatmentInstructor.getCurMainIdString()));
                                    } else if (treatmentInstructor.getCurSteepSet() == 2 && treatmentInstructor.getCurSteep() == 3) {
                                        mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN, EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN_S4_3_Start, treatmentInstructor.getCurMainIdString()));
                                    } else if (instructorFileName.equals(SavingFilesParts.getSavingPartsForLessonSteepSet4(1))) {
                                        mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN, EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN_S4_4_Start, ""));
                                    }

                                }


                            }
                        }
                    }
                } else if (mainActivity.free) {
                    if (treatmentInstructor != null) {
                        if (!firstFreeVoicePlayed) {
                            firstFreeVoicePlayed = true;
                            doNext();
                        } else {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mainActivity.recordScreen.getCurScreen().isOnPreview() && !mainActivity.multiScreenConstructor.playPauseView.isPlayPosition())
                                        startRecording();
                                }
                            }, 36);

                            // Only the first four free sentences log a start event.
                            if(curIndex == 0) mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.EVALUATION_SCREEN, EventTemplate.EVALUATION_SCREEN_Rec1Start, ""));
                            else if(curIndex == 1) mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.EVALUATION_SCREEN, EventTemplate.EVALUATION_SCREEN_Rec2Start, ""));
                            else if(curIndex == 2) mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.EVALUATION_SCREEN, EventTemplate.EVALUATION_SCREEN_Rec3Start, ""));
                            else if(curIndex == 3) mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.EVALUATION_SCREEN, EventTemplate.EVALUATION_SCREEN_Rec4Start, ""));
                        }
                    }
                }
            }
        }
    }

    /**
     * Once the sentence has matched, any asset that starts puts the mic back to the waiting image,
     * unless helperSoundPlaying is set.
     */
    @Override
    public void assetsPlayStarted() {
        if (resultSucss && !helperSoundPlaying)
            mainActivity.multiScreenConstructor.rs_micView.setImageResource(R.drawable.speech_mic_waiting);
    }

    @Override
    public void onSpeechDetectorResult(String detectedText) {
        Log.i(TAG, "onSpeechDetectorResult=" + detectedText);
    }

    /**
     * Highlights the first pos characters of totalString, with pos clamped to its length: dark
     * green when the whole text is covered, the lighter green otherwise; pos 0 leaves the text
     * plain. With styleFinish, no span is added and the whole view is coloured dark green on
     * success or red otherwise; that colour remains until a caller sets Colors.textColor again.
     */
    public void setSpannable(TextView textView, String totalString, int pos, boolean styleFinish, boolean success) {
        if (pos > totalString.length()) pos = totalString.length();
        Spannable WordtoSpan = new SpannableString(totalString);
        if (!styleFinish) {
            WordtoSpan.setSpan(new ForegroundColorSpan(pos == totalString.length() ? Colors.darkGreen : Colors.greenChooserColor), 0, pos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            textView.setTextColor(success ? Colors.darkGreen : Colors.redLevelColor);
        }
        textView.setText(WordtoSpan);
    }

    /**
     * Handles a failed recording: counts it toward auto-completion, shows the failure mic, plays
     * the retry voice and clears the highlight. The retry voice's completion reaches the default
     * branch of assetsPlayComplete, which starts the next recording.
     */
    public void userRecordField() {
        autoCompletePosition++;
        mainActivity.multiScreenConstructor.rs_micView.setImageResource(R.drawable.speech_mic_x);
        if (mainActivity.audioController != null)
            mainActivity.audioController.playFromAssets("voices/GN17");
        bodyTV.setTextColor(Colors.textColor);
        setSpannable(bodyTV, originalTextString, 0, false, false);
        if (mainActivity.free){
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.EVALUATION_SCREEN, EventTemplate.FIELD_RETRY, ""));
        }
        else if(TreatmentInstructor.lesson == 0) {
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN, EventTemplate.FIELD_RETRY, ""));
        }
    }

    /**
     * True from the third attempt onward: two calls to userRecordField bring the count from 0 to
     * 2.
     */
    private boolean autoCompleteResult() {
        return autoCompletePosition >= 2;
    }

    private int posForSnap(String originalString, String detectingString) {
        String deString = detectingString.replace("it's", "it is");
        int retVal;
        if(originalString != null && deString != null && originalString.length() > 0 && deString.length() > 0){
            String originBlank = originalString.toLowerCase().replace(".","").replace("it's", "it is");
            Log.i("retIndex","originalString="+originalString+" originBlank="+originBlank+" detectingString="+deString);
            int lastSpaceIndex = deString.lastIndexOf(" ");
            if(lastSpaceIndex > 0 && lastSpaceIndex < deString.length() && lastSpaceIndex < originalString.length()
                    && lastSpaceIndex <= originBlank.length()){
                String subOriginBlank = originBlank.substring(0, lastSpaceIndex);
                String subDetectBlank = deString.substring(0, lastSpaceIndex);
                // Both prefixes have length lastSpaceIndex, so contains succeeds only when they
                // are equal.
                if(subOriginBlank.contains(subDetectBlank)){
                    retVal = lastSpaceIndex;
                    lastFreeSpaceIndex = subDetectBlank.length() + 1;
                    sameSnapCounter = 0;
                    Log.i("retIndex","lastSpaceIndex="+lastSpaceIndex);
                    return retVal;
                }
            }
        }
        // keep the last matched position for a few unmatched results before resetting
        if(sameSnapCounter < sameSnapCount){
            retVal = lastFreeSpaceIndex;
            Log.i("retIndex","free="+retVal);
            sameSnapCounter++;
        }else{
            lastFreeSpaceIndex = 0;
            retVal = 0;
            sameSnapCounter = 0;
        }
        Log.i("retIndex","end="+retVal);
        return retVal;
    }

    @Override
    public void playComplete() {
    }

    /**
     * Lets the screen block or allow the delayed stop that follows a match.
     */
    public void setPaused(boolean status) {
        paused = status;
    }

    /**
     * Returns a value from min to max inclusive, using a new Random for each call.
     */
    private int randomInt(int min, int max) {
        Random rand = new Random();
        return rand.nextInt((max - min) + 1) + min;
    }

    public TreatmentInstructor getTreatmentInstructor() {
        return treatmentInstructor;
    }
}
