/*
 * Callback receiving a button index when a GraphModel bar animation completes.
 */
package com.gartaren.x_your_ex.models;

public interface GraphModelListener{
    void onAnimateComplete(int buttonIndex);
}
