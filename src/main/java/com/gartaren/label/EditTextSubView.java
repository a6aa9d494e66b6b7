/*
 * Wraps a view as an edit-text SubView and records how MasterTextSize.textSizeByEditText should
 * size its text: either by a line count or by a custom multiplier of the master frame's height.
 */
package main.java.com.gartaren.label;

import android.content.Context;
import android.view.View;

import main.java.com.gartaren.ScreenFrame;
import main.java.com.gartaren.SubView;

public class EditTextSubView extends SubView {

    private int countOfLines;
    private boolean customSize = false;
    private float customH = 0;

    public EditTextSubView(Context context, ScreenFrame mainFrame, View view, int countOfLines) {
        super(context, mainFrame, view);
        this.setEditText();
        this.countOfLines = countOfLines;
    }

    /**
     * Custom-size form; countOfLines keeps its default of zero here.
     */
    public EditTextSubView(Context context, ScreenFrame mainFrame, View view, boolean customSize, float customH) {
        super(context, mainFrame, view);
        this.setEditText();
        this.customSize = customSize;
        this.customH = customH;
    }

    public int getCountOfLines() {
        return this.countOfLines;
    }

    public boolean isCustomSize() {
        return this.customSize;
    }

    public float getCustomH() {
        return this.customH;
    }
}
