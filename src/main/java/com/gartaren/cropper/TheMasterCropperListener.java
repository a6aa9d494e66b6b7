/*
 * Callback the cropper calls at the start of each touch event.
 */
package main.java.com.gartaren.cropper;

public interface TheMasterCropperListener {
    void onTouch();
}
