/*
 * Receives a PlayPauseView's position after each click or programmatic change.
 */
package com.gartaren.x_your_ex;

public interface PlayPauseViewListener {

    void onClicked(boolean isOnPlayingPosition);
}
