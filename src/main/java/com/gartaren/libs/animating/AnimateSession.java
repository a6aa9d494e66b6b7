/*
 * Steps one animation through frame indexes 0 to frameCounts inclusive, one per config call,
 * handing each index to its drawer and drawing only while started. The first and last indexes also
 * post onStart and onComplete to the UI thread. The call after the last frame clears started,
 * removes the session from its owning model's list and asks the dynamic view to stop.
 * setMasterDynamicView must be called before config runs with a drawer.
 */
package main.java.com.gartaren.libs.animating;

import android.app.Activity;
import android.graphics.Canvas;

import java.util.ArrayList;

import main.java.com.gartaren.libs.MasterDynamicView;

public class AnimateSession
{
    private boolean started = false;

    private MasterDynamicView masterDynamicView;
    private int curFrameIndex = 0;
    private int frameCounts;
    private AnimateSessionDrawer animateSessionDrawer;
    /**
     * The owning model's session list, shared by reference so the session can remove itself when
     * it ends.
     */
    private ArrayList<AnimateSession> animateSessions;

    public AnimateSession(int frameCount, AnimateSessionDrawer drawer)
    {
        this.frameCounts = frameCount;
        this.animateSessionDrawer = drawer;
    }

    public void start()
    {
        this.started = true;
    }

    public void config()
    {
        // Example with frameCount 3: successive calls see indexes 0, 1, 2 and 3, and the fifth
        // call takes the else branch and ends the session.
        if (this.started && this.curFrameIndex <= this.frameCounts)
        {
            if (this.animateSessionDrawer != null)
            {
                // Needs the dynamic view's context to be an Activity; the cast fails otherwise.
                final Activity activity = (Activity)this.masterDynamicView.context;
                if(this.curFrameIndex == 0)
                {
                    // Posted rather than called, so onStart runs later on the UI thread while this
                    // frame's configuration goes on here.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (animateSessionDrawer != null)
                            {
                               animateSessionDrawer.onStart();
                            }
                        }
                    });

                }
                else if(this.curFrameIndex == frameCounts)
                {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (animateSessionDrawer != null)
                            {
                                animateSessionDrawer.onComplete();
                            }
                        }
                    });
                }
                this.animateSessionDrawer.configWithFrameIndex(this.curFrameIndex);
            }
            this.curFrameIndex++;
        }
        else
        {
            this.started = false;
            if (this.animateSessions != null && !this.animateSessions.isEmpty())
            {
                this.animateSessions.remove(this);
            }
            if (this.masterDynamicView != null)
            {
                this.masterDynamicView.onStop();
            }
        }
    }

    public void draw(Canvas canvas, int surfaceWidth, int surfaceHeight)
    {
        if (this.started && this.animateSessionDrawer != null)
        {
            this.animateSessionDrawer.draw(canvas, surfaceWidth, surfaceHeight);
        }
    }

    public boolean isStarted() {
        return this.started;
    }

    public void setMasterDynamicView(MasterDynamicView masterDynamicView) {
        this.masterDynamicView = masterDynamicView;
    }

    public void setAnimateSessions(ArrayList<AnimateSession> animateSessions) {
        this.animateSessions = animateSessions;
    }
}
