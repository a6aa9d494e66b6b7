/*
 * Base for anything drawn on a MasterView: subclasses supply static drawing and may add animate
 * sessions, which the dynamic view advances through configDynamic, draws through drawDynamic and
 * polls through onAnimateSession. MasterView.insertModel links the model to both views, and
 * animate sessions are only accepted after that link.
 */
package main.java.com.gartaren.libs.model;

import android.graphics.Canvas;
import android.util.Log;

import java.util.ArrayList;

import main.java.com.gartaren.libs.MasterDynamicView;
import main.java.com.gartaren.libs.MasterStaticView;
import main.java.com.gartaren.libs.animating.AnimateSession;

public abstract class MasterModel {

    /**
     * Sessions remove themselves from this list when they end.
     */
    private ArrayList<AnimateSession> animateSessions;

    private MasterStaticView masterStaticView;
    private MasterDynamicView masterDynamicView;

    protected MasterModel() {
        this.animateSessions = new ArrayList<>();
    }

    public abstract void staticDraw(Canvas canvas, int surfaceWidth, int surfaceHeight);

    /**
     * Redraws static content only; animate sessions are unaffected.
     */
    public void refresh()
    {
        if (this.masterStaticView != null)
        {
            this.masterStaticView.invalidate();
        }
    }

    /**
     * Drops the session when no dynamic view is linked yet. A session not yet started when
     * inserted does not make the dynamic view's refresh start moving.
     */
    protected void insertAnimateSession(AnimateSession animateSession)
    {
        if (this.masterDynamicView != null)
        {
            animateSession.setMasterDynamicView(this.masterDynamicView);
            animateSession.setAnimateSessions(this.animateSessions);
            this.animateSessions.add(animateSession);
            this.masterDynamicView.refresh();
        }
    }

    public void setMasterDynamicView(MasterDynamicView masterDynamicView) {
        this.masterDynamicView = masterDynamicView;
    }

    public void setMasterStaticView(MasterStaticView masterStaticView) {
        this.masterStaticView = masterStaticView;
    }

    public void configDynamic()
    {
        if (this.animateSessions != null && !this.animateSessions.isEmpty())
        {
            // Backwards, so a session that removes itself does not make the loop skip the next.
            for (int i = this.animateSessions.size() - 1; i >= 0; i--)
            {
                this.animateSessions.get(i).config();
            }
        }
    }

    /**
     * Each session draws itself only while started.
     */
    public void drawDynamic(Canvas canvas, int surfaceWidth, int surfaceHeight)
    {
        Log.i("master", "drawDynamic");
        if (this.animateSessions != null && !this.animateSessions.isEmpty())
        {
            for (int i = 0; i < this.animateSessions.size(); i++)
            {
                this.animateSessions.get(i).draw(canvas, surfaceWidth, surfaceHeight);
            }
        }
    }

    /**
     * True as soon as one session is started; the loop stops at the first.
     */
    public boolean onAnimateSession()
    {
        boolean have = false;
        if (this.animateSessions != null && !this.animateSessions.isEmpty())
        {
            for (int i = 0; i < this.animateSessions.size(); i++)
            {
                if (this.animateSessions.get(i).isStarted())
                {
                    have = true;
                    break;
                }
            }
        }
        return have;
    }
}
