/*
 * Callbacks from MasterChooser: panel closed, camera tapped, gallery tapped.
 */
package com.gartaren.x_your_ex.views;

public interface MasterChooserListener {
    void onClose();
    void onCameraClicked();
    void onGalleryClicked();
}
