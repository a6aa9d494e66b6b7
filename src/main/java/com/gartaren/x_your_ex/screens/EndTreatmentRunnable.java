/*
 * Runnable that ends the session on the given record screen: the free-session ending when the
 * activity's free flag is set, otherwise the lesson ending with lesson number 0.
 */
package com.gartaren.x_your_ex.screens;

class EndTreatmentRunnable implements Runnable {
    final RecordScreen recordScreen;

    EndTreatmentRunnable(RecordScreen recordScreen) {
        this.recordScreen = recordScreen;
    }

    @Override
    public void run() {
        if (this.recordScreen.mainActivity.free) {
            this.recordScreen.onEndFreeTreatment();
        } else {
            this.recordScreen.onEndTreatment(0);
        }
    }
}
