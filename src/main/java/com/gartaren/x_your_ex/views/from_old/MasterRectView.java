/*
 * Pairs a MasterRect layout box with the View it places; MasterRect's static visibleSet and
 * previewSet take arrays of these pairs to show, hide, add or remove views.
 */
package com.gartaren.x_your_ex.views.from_old;

import android.view.View;

public class MasterRectView {
    private MasterRect masterRect;
    private View view;

    public MasterRectView(MasterRect masterRect, View view) {
        this.masterRect = masterRect;
        this.view = view;
    }

    public MasterRect getMasterRect() {
        return masterRect;
    }

    public void setMasterRect(MasterRect masterRect) {
        this.masterRect = masterRect;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
