/*
 * Holds one raw sound resource with its lookup name, the sample ID SoundPool.load returned for it,
 * and whether that load has finished. Only loaded() sets the flag.
 */
package com.gartaren.x_your_ex.logic.soundpool;

public class RawPoolSoundObject {

    /**
     * soundIndex stays 0 until setSoundIndex stores the loaded sample ID.
     */
    private int rawRes, soundIndex;
    private String name;
    private boolean loadedBool;
    public RawPoolSoundObject(int rawRes, String name) {
        this.rawRes = rawRes;
        this.name = name;
        loadedBool = false;
    }

    public void loaded(){
        loadedBool = true;
    }

    public boolean isLoadedBool() {
        return loadedBool;
    }

    public int getRawRes() {
        return rawRes;
    }

    public String getName() {
        return name;
    }

    public int getSoundIndex() {
        return soundIndex;
    }

    public void setSoundIndex(int soundIndex) {
        this.soundIndex = soundIndex;
    }
}
