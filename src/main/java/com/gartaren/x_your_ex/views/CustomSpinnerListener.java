/*
 * Receives CustomSpinner selections: the spinner and the chosen index.
 */
package com.gartaren.x_your_ex.views;

public interface CustomSpinnerListener {

    void onSpinnerSelected(CustomSpinner spinner, int position);

}
