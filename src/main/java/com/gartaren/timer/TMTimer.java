package main.java.com.gartaren.timer;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a Runnable on the main looper after a delay, once or every delay until stopped.
 */
public class TMTimer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable runnable;
    private final int delay;
    private final boolean repeat;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (repeat) {
                handler.postDelayed(this, delay);
            }
            runnable.run();
        }
    };

    public TMTimer(Runnable runnable, int delay, boolean repeat) {
        this.runnable = runnable;
        this.delay = delay;
        this.repeat = repeat;
    }

    public TMTimer(Runnable runnable) {
        this(runnable, 0, false);
    }

    /**
     * A pending run is cancelled first, so calling it again restarts the wait.
     */
    public void start() {
        start(delay);
    }

    public void start(int delayMs) {
        stop();
        handler.postDelayed(tick, delayMs);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }
}
