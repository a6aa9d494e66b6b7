/*
 * Wraps a view as a label SubView and holds the line count that MasterTextSize.textSizeByLabel
 * divides the master frame's height by; unlike the edit-text form, the count can be changed after
 * construction.
 */
package main.java.com.gartaren.label;

import android.content.Context;
import android.view.View;

import main.java.com.gartaren.ScreenFrame;
import main.java.com.gartaren.SubView;

public class LabelSubView extends SubView {

    private int countOfLines;

    public LabelSubView(Context context, ScreenFrame mainFrame, View view, int countOfLines) {
        super(context, mainFrame, view);
        this.setLabel();
        this.countOfLines = countOfLines;
    }

    public int getCountOfLines() {
        return this.countOfLines;
    }

    public void setCountOfLines(int countOfLines) {
        this.countOfLines = countOfLines;
    }
}
