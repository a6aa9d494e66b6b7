package com.gartaren.x_your_ex.screens;

class EndTreatmentRunnable implements Runnable {
    final RecordScreen this$0;

    EndTreatmentRunnable(RecordScreen recordScreen) {
        this.this$0 = recordScreen;
    }

    @Override
    public void run() {
        // Free mode ends the free session. Otherwise the treatment ends with lesson number 0.
        if (this.this$0.mainActivity.free) {
            this.this$0.onEndFreeTreatment();
        } else {
            this.this$0.onEndTreatment(0);
        }
    }
}
