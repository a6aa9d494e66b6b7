/*
 * Loads a caller-supplied list of raw sounds into a SoundPool and plays them by name at the
 * current music volume. The constructor builds the pool first, using the Builder API from Lollipop
 * on and the older constructor before it, and then starts every load. Each sample ID returned is
 * stored on its object, and the completion listener uses those IDs to mark objects loaded.
 * playByName plays only objects already marked loaded, so a call made before a sound finishes
 * loading plays nothing. The list is held as given, not copied, so objects the caller keeps see
 * their IDs and loaded flags change.
 */
package com.gartaren.x_your_ex.logic.soundpool;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import java.util.ArrayList;

public class SoundPoolInstructor {

    private SoundPool soundPool;
    private Context context;
    private ArrayList<RawPoolSoundObject> rawPoolSoundObjects;

    public SoundPoolInstructor(Context context, ArrayList<RawPoolSoundObject> rawPoolSoundObjects) {
        this.context = context;
        this.rawPoolSoundObjects = rawPoolSoundObjects;

        createSoundPool();
        loadFiles();
    }

    private void loadFiles() {

        // Registered before the loads, since a sound that finishes loading with no listener set
        // reports to no one.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

                for (int i = 0; i < rawPoolSoundObjects.size(); i++) {
                    RawPoolSoundObject o = rawPoolSoundObjects.get(i);
                    // Loads are asynchronous, so the ID from load() is matched against each object
                    // to mark the sound ready.
                    if (sampleId == o.getSoundIndex()) {
                        o.loaded();
                    }
                }
            }
        });

        if (rawPoolSoundObjects != null && !rawPoolSoundObjects.isEmpty()) {
            for (int i = 0; i < rawPoolSoundObjects.size(); i++) {
                RawPoolSoundObject o = rawPoolSoundObjects.get(i);
                // Priority 1; the returned sample ID is what onLoadComplete reports and what
                // play() needs.
                o.setSoundIndex(soundPool.load(context, o.getRawRes(), 1));
            }
        }
    }

    private void createSoundPool() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            createNewSoundPool();
        } else {
            createOldSoundPool();
        }
    }

    @SuppressWarnings("deprecation")
    protected void createOldSoundPool() {
        // Up to 5 simultaneous streams on the music stream; 0 is the sample-rate quality argument.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void createNewSoundPool() {
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
        // No setMaxStreams call is made, so the builder default of one stream applies and a new
        // play can cut off a sound still playing.
        soundPool = new SoundPool.Builder().setAudioAttributes(audioAttributes).build();
    }

    public void playByName(String name){
        if (rawPoolSoundObjects != null && !rawPoolSoundObjects.isEmpty()) {
            for (int i = 0; i < rawPoolSoundObjects.size(); i++) {
                RawPoolSoundObject o = rawPoolSoundObjects.get(i);

                // Every object with a matching name is played, so duplicate names sound together.
                if(o.getName().equals(name)){
                    if (soundPool != null && o.isLoadedBool()) {
                        float currentVolume = getVolume();
                        // Priority 1, loop 0 plays once, and rate 1f is normal speed, with both
                        // channels at the same volume.
                        soundPool.play(o.getSoundIndex(), currentVolume, currentVolume, 1, 0, 1f);
                    }
                }
            }
        }
    }

    private float getVolume() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Scales to SoundPool's 0–1 range; a music volume of 9 out of 15 gives 0.6.
        return actualVolume / maxVolume;
    }
}
