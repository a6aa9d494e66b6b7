/*
 * Callback that BaseScreen calls with true after a transition and false from setOnPreview.
 */
package main.java.com.gartaren.multi_screen;

public interface BaseScreenListener {
    void onInOut(boolean in);
}
