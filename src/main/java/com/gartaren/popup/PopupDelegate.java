/*
 * Notified by RoundCornerPopup.show each time it runs with a known screen size.
 */
package main.java.com.gartaren.popup;

public interface PopupDelegate {
    void onStartShow(boolean showing, boolean animating);
}
