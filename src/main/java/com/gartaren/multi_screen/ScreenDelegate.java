/*
 * Receives MultiScreenController's first-layout size and its screen-change notices.
 */
package main.java.com.gartaren.multi_screen;

public interface ScreenDelegate {
    void viewDidLoads(int width, int height);

    void onChangeScreen();
}
