/*
 * Callbacks DownloadVideoController runs on the UI thread when a pass ends.
 */
package com.gartaren.x_your_ex.logic.download;

public interface DownloadVideoControllerDelegate {
    void onDownloadVideosComplete();
    void onDownloadVideosError();
}
