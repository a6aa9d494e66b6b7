/*
 * Declares a one-method callback, graphListener_fullComplete, for listeners to implement.
 */
package com.gartaren.x_your_ex.models;

public interface GraphListener{
    void graphListener_fullComplete();
}
