package com.gartaren.x_your_ex.views;

/**
 * Interface that declares what to do when the Back is pressed.
 */
public interface EditTextImeBackListener {
    /**
     * text holds the field's content when Back was released.
     */
    void onImeBack(EditTextBackEvent ctrl, String text);
}
