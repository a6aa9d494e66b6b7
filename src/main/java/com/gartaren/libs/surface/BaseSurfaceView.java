/*
 * Runs a background loop that keeps updating and repainting a SurfaceView through three abstract
 * hooks that a subclass supplies. startMoving sets moving and calls resume, which starts a thread
 * that executes run. pause clears animating so that loop ends, then joins the thread. Each pass
 * calls realConfigureFrame at most once per frame interval, then realDraw on a cleared canvas.
 */
package main.java.com.gartaren.libs.surface;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

/**
 * Just draw your view at realDraw function and configure your view at realConfigureFrame function.
 */
abstract public class BaseSurfaceView extends SurfaceView implements Runnable {

    /**
     * Frame interval in ms. realConfigureFrame runs only when more than this has passed since its
     * last run, while draw runs on every loop pass.
     */
    private final int frameLengthInMilliseconds = 30;

// Current Activity instance
    public Context context;
// Surface to paint
    private SurfaceHolder ourHolder;
// For making surface transparent
    private boolean transparent = true;
// Last frame refreshing time
    private long lastFrameChangeTime = 0;
// Thread for animating images
    private Thread thread;
// Thread pausing status
    private boolean onPause = true;
// animating status
    private volatile boolean animating = false;
// Moving status
    private boolean moving = false;

    public BaseSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BaseSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseSurfaceView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Every constructor runs this after storing context, so subclasses can read context inside
        // realInit.
        realInit();
    }

// Make surface transparent
    public void setTransparent() {
        setZOrderOnTop(true);
        // ourHolder is assigned only here, so draw paints nothing until setTransparent has been
        // called.
        ourHolder = getHolder();
        ourHolder.setFormat(PixelFormat.TRANSPARENT);
    }

// Start moving objects and animating time.
    public void startMoving() {
        moving = true;
        resume();
    }

// Stop moving objects and animation time.
    public void stopMoving() {
        ((Activity) context).runOnUiThread(new Runnable() {
            // pause runs first because it does nothing once moving is false.
            public void run() {
                pause();
                moving = false;
            Log.i("stop","moving");
            }
        });
    }

// Pause animating and wait for the drawing thread to finish.
    public void pause() {
        if(moving) {
            Log.i("master","pause");
            // animating is volatile, so the drawing thread sees the change and leaves its run
            // loop, which lets join return.
            animating = false;
            while (thread != null) {
Log.i("master","pause");
                boolean retry = true;
                while (retry) {
                    try {
                        // Retried after an interrupt, so pause returns only once the drawing
                        // thread has ended.
                        thread.join();
                        retry = false;
                        Log.e("master","closed");
                    } catch (InterruptedException e) {
                        Log.e("Error:", "joining thread");
                        retry = true;
                        Log.e("master Error","not closed");
                    }
                    Log.e("master","closed");
                }
                // Lets the next resume start a new thread.
                onPause = true;
                break;
            }
        }
    }

// Resume animating time.
    public void resume() {
        if(moving) {
            animating = true;
            // A new thread starts only when none is marked running and the view is visible;
            // otherwise only animating is set.
            if (onPause)
                if (getVisibility() == View.VISIBLE) {
                    thread = new Thread(this);
                    thread.start();
                    onPause = false;
                }
        }
    }

    @Override
    public void run() {
        while (animating) {
            configureFrame();
            draw();
        }
    }

// Drawing method
    private void draw() {
        if (ourHolder != null && ourHolder.getSurface().isValid()) {
            Canvas canvas = ourHolder.lockCanvas();
            if (canvas != null) {
                // Clears the last frame to transparent before realDraw paints, so nothing from the
                // previous frame remains.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                realDraw(canvas, canvas.getWidth(), canvas.getHeight());
                ourHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

// Configure current frame before drawing
    private void configureFrame() {
        long time = System.currentTimeMillis();
        // Example: with lastFrameChangeTime 1000, a call at 1025 skips; one at 1031 runs the hook
        // and stores 1031. The initial value of 0 makes the first call run.
        if (time > (lastFrameChangeTime + frameLengthInMilliseconds)) {
            lastFrameChangeTime = time;
            realConfigureFrame();
        }
    }

// For extending classes
    abstract protected void realInit();

    abstract protected void realConfigureFrame();
    abstract protected void realDraw(Canvas canvas, int canvasWidth, int canvasHeight);
}
