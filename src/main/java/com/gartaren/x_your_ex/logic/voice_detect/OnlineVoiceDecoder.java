/*
 * Wraps a PocketSphinx recognizer that listens with a grammar search named "menu", matches its
 * hypotheses against caller-set detection strings and reports speech events, text and matches to a
 * delegate. install() waits installDelay ms, then syncs assets and builds the recognizer on a
 * background thread, retrying after an IOException. turnPower acts only once install has succeeded
 * and detection strings are set. Hypotheses go to checkResult, which matches by substring or, when
 * fullResult is set, by whole text ignoring spaces. On a match it stops listening and reports the
 * index. End of speech also stops listening.
 */
package com.gartaren.x_your_ex.logic.voice_detect;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import edu.cmu.pocketsphinx.Assets;
import edu.cmu.pocketsphinx.Hypothesis;
import edu.cmu.pocketsphinx.RecognitionListener;
import edu.cmu.pocketsphinx.SpeechRecognizer;
import edu.cmu.pocketsphinx.SpeechRecognizerSetup;

import java.io.File;
import java.io.IOException;

import main.java.com.gartaren.timer.TMTimer;

public class OnlineVoiceDecoder implements RecognitionListener {

    private static final String listeningFileName="menu";
    private static final int installDelay=630;
    private OnlineVoiceDecoderDelegate onlineVoiceDecoderDelegate;
    /**
     * installed becomes true only after the recognizer is built; power tracks whether a listening
     * session is running.
     */
    private boolean installed=false,power=false,speechStartedBlock=true;
    /**
     * Set when a result is acted on or listening is turned off, so the final result that stop()
     * then delivers for the same utterance is not matched (again). Only the stop at the end of
     * speech lets its final result through.
     */
    private boolean resultActedOn=false;
    private SpeechRecognizer recognizer;
    private Context context;

    private int speechStartedDaley=2700;
    private TMTimer speechStartedTimer;

    public OnlineVoiceDecoder(Context context) {
        this.context=context;
        installed=false;
        power=false;
        fullResult=false;

        speechStartedTimer=new TMTimer(new Runnable() {
            @Override
            public void run() {
                speechStartedBlock=false;
            }
        }, speechStartedDaley,false);
    }

    private void start(){
        speechStartedBlock=true;
        // Cleared on every start so an index left from an earlier session cannot be reported.
        detectIndex=-1;
        // The search name must equal the one registered in setupRecognizer, or the recognizer has
        // no grammar to listen with.
        recognizer.startListening(listeningFileName);
        speechStartedTimer.start();
    }

    public void turnPower(boolean isOn){
        // Nothing happens before install succeeds or without detection strings, and a call
        // matching the current state is ignored, so starting twice does not restart and stopping
        // twice does not stop twice.
        if(recognizer!=null&&detectionStrings!=null&&installed&&power!=isOn){
            power=isOn;
            if(isOn){
                start();
            }else{
                resultActedOn=true;
                recognizer.stop();
            }
        }
    }

    public void install(){
        // Handler binds to the calling thread's Looper, so install must be called from a thread
        // that has one; the retry in onPostExecute calls it again from the main thread.
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        new AsyncTask<Void, Void, Exception>() {
                            @Override
                            protected Exception doInBackground(Void... params) {
                                try {
                                    Assets assets = new Assets(context);
                                    File assetDir = assets.syncAssets();
                                    setupRecognizer(assetDir);
                                } catch (IOException e) {
                                    return e;
                                }
                                return null;
                            }

                            @Override
                            protected void onPostExecute(Exception result) {
                                if (result != null) {
                                    Log.i("error decoder",result.toString());
                                    // On IOException the whole install is retried after another
                                    // installDelay, with no limit on attempts.
                                    install();
                                } else {
                                    installed =true;
                                    power=false;
                                }
                            }
                        }.execute();
                    }
                }, installDelay
        );
    }

    /**
     * Runs on the AsyncTask's background thread; an IOException thrown here is returned to
     * onPostExecute and leads to a retry.
     */
    private void setupRecognizer(File assetsDir) throws IOException {
        recognizer = SpeechRecognizerSetup.defaultSetup()
                .setAcousticModel(new File(assetsDir, "en-us-ptm"))
                .setDictionary(new File(assetsDir, "cmudict-en-us.dict"))
                .setRawLogDir(assetsDir)
                .setKeywordThreshold(Float.MIN_VALUE)
                .setBoolean("-allphone_ci", true)
                .getRecognizer();
        // Registers this object so the recognizer's speech, result and error callbacks come back
        // here.
        recognizer.addListener(this);
        // Loads the grammar from the synced asset folder as "menu.gram" under the same search name
        // start() uses.
        File menuGrammar = new File(assetsDir, listeningFileName+".gram");
        recognizer.addGrammarSearch(listeningFileName, menuGrammar);
    }

    @Override
    public void onBeginningOfSpeech() {
        if(onlineVoiceDecoderDelegate!=null)onlineVoiceDecoderDelegate.onlineSpeech(true);
    }

    @Override
    public void onPartialResult(Hypothesis hypothesis) {
        if (hypothesis != null) {
            String text = hypothesis.getHypstr();
            // In fullResult mode partial hypotheses are skipped, so only the final, complete text
            // is compared; otherwise a substring match can fire mid-utterance.
            if(!fullResult)checkResult(text);
            Log.i("voice decoder",text);
        }
    }

    @Override
    public void onResult(Hypothesis hypothesis) {
        if (hypothesis != null) {
            String text = hypothesis.getHypstr();
            if(!resultActedOn)checkResult(text);
            Log.i("onResult",text);
        }
        // Reset after every final result, so a suppressed result blocks only itself and the next
        // session's final result is checked.
        resultActedOn=false;
    }

    private void checkResult(String text) {

        // In fullResult mode power is already off when the final result arrives after end of
        // speech, so fullResult lets that result through.
        if(power||fullResult){

            if(onlineVoiceDecoderDelegate!=null)onlineVoiceDecoderDelegate.onLineResult(text);

            // With strings {"no", "not"}, detect("not now") returns index 0 because the first
            // contained string wins, while detectFull("not now") matches neither, since "notnow"
            // equals no string.
            boolean detected=fullResult?detectFull(text):detect(text);

            if(detected){
                // Listening stops before the index is reported, so the delegate can restart it.
                // Stopping also sets resultActedOn, so stop()'s final result is not matched again.
                turnPower(false);

                if(detectionStrings!=null&&detectIndex>=0&&detectIndex<detectionStrings.length){
                    if(onlineVoiceDecoderDelegate!=null)onlineVoiceDecoderDelegate.onDetectWithIndex(detectIndex);
                }
            }else if(fullResult){
                // In fullResult mode onEndOfSpeech defers this callback, so a final result that
                // matches nothing is what reports end of speech.
                onlineVoiceDecoderDelegate.onEndOfSpeech();
            }
        }
    }

    /**
     * Recognizer errors and timeouts are ignored; power and the session stay as they were.
     */
    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onTimeout() {

    }

    @Override
    public void onEndOfSpeech() {
        if(onlineVoiceDecoderDelegate!=null)onlineVoiceDecoderDelegate.onlineSpeech(false);

        if(power&&onlineVoiceDecoderDelegate!=null){
            turnPower(false);
            // Clears the flag turnPower just set, so the final result that stop() delivers is
            // still checked, which matters only in fullResult mode.
            resultActedOn=false;
            if(!fullResult)onlineVoiceDecoderDelegate.onEndOfSpeech();
        }
    }

    public boolean isPower() {
        return power;
    }

    public void setOnlineVoiceDecoderDelegate(OnlineVoiceDecoderDelegate onlineVoiceDecoderDelegate) {
        this.onlineVoiceDecoderDelegate = onlineVoiceDecoderDelegate;
    }

    /**
     * Read on every callback, so the matching mode can be switched between sessions.
     */
    public boolean fullResult=false;
    private String[] detectionStrings=null;
    private int detectIndex=-1;

    public void setDetectionStrings(String[] detectionStrings) {
        // With no strings, listening is stopped while the old strings still let turnPower act, and
        // turnPower(true) is refused until strings are set again.
        if(detectionStrings==null)turnPower(false);
        this.detectionStrings = detectionStrings;
    }

    private boolean detectFull(String text){

        if(detectionStrings!=null&&detectionStrings.length>0){
            for(int i=0;i<detectionStrings.length;i++){
                // Spaces are stripped on both sides, so "good bye" matches "goodbye"; the
                // comparison is case-sensitive and the first equal string wins.
                String tempText=text.replace(" ","");
                if(detectionStrings[i]!=null&&tempText.equals(detectionStrings[i].replace(" ",""))){
                    detectIndex=i;
                    return true;
                }
            }

        }else return false;

        return false;
    }

    private boolean detect(String text){

        if(detectionStrings!=null&&detectionStrings.length>0){
            for(int i=0;i<detectionStrings.length;i++){
                // Case-sensitive substring test; the first string found in array order sets
                // detectIndex.
                if(detectionStrings[i]!=null&&text.contains(detectionStrings[i])){
                    detectIndex=i;
                    return true;
                }
            }

        }else return false;

        return false;
    }
}
