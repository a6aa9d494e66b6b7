/*
 * The animated layer of MasterView: a surface view that reads the same model list as the static
 * layer, advancing every model's animate sessions in realConfigureFrame and drawing them in
 * realDraw. refresh and onStop call startMoving or stopMoving depending on whether any model still
 * has a started session.
 */
package main.java.com.gartaren.libs;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import java.util.ArrayList;

import main.java.com.gartaren.libs.model.MasterModel;
import main.java.com.gartaren.libs.surface.BaseSurfaceView;

public class MasterDynamicView extends BaseSurfaceView
{
    private ArrayList<MasterModel> models;

    public MasterDynamicView(Context context) {
        super(context);
        this.init(context);
    }

    public MasterDynamicView(Context context, AttributeSet attr) {
        super(context, attr);
        this.init(context);
    }

    public MasterDynamicView(Context context, AttributeSet attr, int def) {
        super(context, attr, def);
        this.init(context);
    }

    /**
     * Called after a session is inserted; calls startMoving only if at least one model has a
     * started session, and never stops anything itself.
     */
    public void refresh()
    {
        boolean startable = false;
        if (this.models != null && !this.models.isEmpty())
        {
            for (int i = 0; i < this.models.size(); i++)
            {
                if (this.models.get(i).onAnimateSession())
                {
                    startable = true;
                }
            }
        }
        if (startable)
        {
            this.startMoving();
        }
    }

    /**
     * Called by a session as it ends, after it has cleared its started flag and left its model's
     * list, so it is not counted here; stops only when no model has a started session.
     */
    public void onStop()
    {
        boolean stopable = true;
        if (this.models != null && !this.models.isEmpty())
        {
            for (int i = 0; i < this.models.size(); i++)
            {
                if (this.models.get(i).onAnimateSession())
                {
                    stopable = false;
                }
            }
        }
        Log.i("master", "onStop UUUUUUUUUU "+ stopable);
        if (stopable)
        {
            this.stopMoving();
        }
    }

    private void init(Context context)
    {
        // Begins stopped; nothing moves until refresh finds a started session.
        this.stopMoving();
    }

    @Override
    protected void realInit() {

    }

    @Override
    protected void realDraw(Canvas canvas, int width, int height) {
        if (canvas != null)
        {
            Log.i("master", "realDraw");
            if (this.models != null && !this.models.isEmpty())
            {
                for (int i = 0; i < this.models.size(); i++)
                {
                    this.models.get(i).drawDynamic(canvas, width, height);
                }
            }
        }
    }

    @Override
    protected void realConfigureFrame() {
        Log.i("master", "realConfigureFrame");
        if (this.models != null && !this.models.isEmpty())
        {
            for (int i = 0; i < this.models.size(); i++)
            {
                this.models.get(i).configDynamic();
            }
        }
    }

    /**
     * Keeps the list by reference, so models that MasterView adds later are seen here.
     */
    public void setModels(ArrayList<MasterModel> models) {
        this.models = models;
    }
}
