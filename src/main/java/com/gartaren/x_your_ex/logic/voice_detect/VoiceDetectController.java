/*
 * Connects OnlineVoiceDecoder to MainActivity's header indicator and audio controller, and
 * forwards checked text and matched indexes to its own delegate. The decoder install starts in the
 * constructor, and startDecoding has no effect on the decoder until that finishes. When the
 * decoder reports end of speech, this class registers itself as the audio controller's temporary
 * listener and plays "voices/GN1". When that asset finishes, it resumes the earlier listener and
 * turns decoding back on. This repeats until a string matches or stopDecoding is called.
 */
package com.gartaren.x_your_ex.logic.voice_detect;

import com.gartaren.x_your_ex.MainActivity;
import com.gartaren.x_your_ex.record.AudioListener;

public class VoiceDetectController implements OnlineVoiceDecoderDelegate, AudioListener{

    private VoiceDetectControllerDelegate voiceDetectControllerDelegate;
    private MainActivity mainActivity;
    private OnlineVoiceDecoder onlineVoiceDecoder;
    public VoiceDetectController(MainActivity mainActivity){
        this.mainActivity=mainActivity;
        onlineVoiceDecoder=new OnlineVoiceDecoder(mainActivity);
        onlineVoiceDecoder.setOnlineVoiceDecoderDelegate(this);
        onlineVoiceDecoder.install();
    }
    public void startDecoding(){
        onlineVoiceDecoder.turnPower(true);
        // The indicator is set even when turnPower ignored the call, for example before install
        // finishes or with no strings set.
        mainActivity.multiScreenConstructor.headerSpeechCheck.onDetect(true);
    }
    public void stopDecoding(){
        onlineVoiceDecoder.turnPower(false);
        mainActivity.multiScreenConstructor.headerSpeechCheck.onDetect(false);
    }
    @Override
    public void onlineSpeech(boolean speechStarted) {
        mainActivity.multiScreenConstructor.headerSpeechCheck.onSpeech(speechStarted);
    }
    @Override
    public void onLineResult(String result) {
        if(voiceDetectControllerDelegate!=null)voiceDetectControllerDelegate.voiceDetectController_onLineResult(result);
    }
    @Override
    public void onDetectWithIndex(int index) {
        // The decoder has already stopped listening on a match, so the indicator is only brought
        // in line.
        mainActivity.multiScreenConstructor.headerSpeechCheck.onDetect(false);
        if(voiceDetectControllerDelegate!=null)voiceDetectControllerDelegate.voiceDetectController_onDetectWithIndex(index);
    }
    @Override
    public void onEndOfSpeech() {
        // Registered before playback starts so that assetsPlayComplete comes back to this object.
        mainActivity.audioController.setTempListener(this);
        mainActivity.multiScreenConstructor.headerSpeechCheck.onDetect(false);
        mainActivity.audioController.playFromAssets("voices/GN1");
    }
    /**
     * This and the other empty AudioListener callbacks do nothing here; only assetsPlayComplete
     * drives the listen-prompt loop.
     */
    @Override
    public void speech(boolean started) {

    }
    @Override
    public void onSpeechNoStarted() {

    }
    @Override
    public void onSpeechDetectorResult(String result) {

    }
    @Override
    public void onSpeechComplete() {

    }
    @Override
    public void decodingResult(String result) {

    }
    @Override
    public void assetsPlayStarted() {

    }
    @Override
    public void assetsPlayComplete() {
        mainActivity.audioController.resumeListener();
        // Restarts listening after the prompt finishes, which closes the loop begun in
        // onEndOfSpeech.
        onlineVoiceDecoder.turnPower(true);
        mainActivity.multiScreenConstructor.headerSpeechCheck.onDetect(true);
    }

    @Override
    public void playComplete() {

    }
    public void setDetection(String[] detectionStrings){
        // Passing null stops decoding and makes startDecoding do nothing to the decoder until
        // strings are set again.
        if(onlineVoiceDecoder!=null)onlineVoiceDecoder.setDetectionStrings(detectionStrings);
    }

    public void setVoiceDetectControllerDelegate(VoiceDetectControllerDelegate voiceDetectControllerDelegate) {
        this.voiceDetectControllerDelegate = voiceDetectControllerDelegate;
    }
    public OnlineVoiceDecoder getOnlineVoiceDecoder(){
        return onlineVoiceDecoder;
    }
}
