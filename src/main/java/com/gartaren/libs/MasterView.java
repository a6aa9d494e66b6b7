/*
 * A frame layout holding a static and a dynamic master view, both filling it, that share one model
 * list; inserting a model adds it to that list, links it to both views and redraws the static one.
 */
package main.java.com.gartaren.libs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;

import main.java.com.gartaren.libs.model.MasterModel;

public class MasterView extends FrameLayout {

    private MasterStaticView staticView;
    private MasterDynamicView dynamicView;
    private ArrayList<MasterModel> models;

    public MasterView(Context context) {
        super(context);
        this.init(context);
    }

    public MasterView(Context context, AttributeSet attr) {
        super(context, attr);
        this.init(context);
    }

    public MasterView(Context context, AttributeSet attr, int def) {
        super(context, attr, def);
        this.init(context);
    }

    public void insertModel(MasterModel model)
    {
        // The same list object was handed to both child views in init, so this add makes the model
        // visible to both.
        this.models.add(model);
        if (this.staticView != null && this.dynamicView != null)
        {
            model.setMasterStaticView(this.staticView);
            model.setMasterDynamicView(this.dynamicView);
            // Only the static view is invalidated here; the dynamic view is refreshed when the
            // model inserts an animate session.
            this.staticView.invalidate();
        }
    }

    private void init(Context context)
    {
        this.models = new ArrayList<>();
        this.staticView = new MasterStaticView(context);
        this.dynamicView = new MasterDynamicView(context);
        this.dynamicView.setTransparent();
        this.staticView.setModels(this.models);
        this.dynamicView.setModels(this.models);
        // Added first, so the static view lies beneath the dynamic one in the frame.
        this.addView(this.staticView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.addView(this.dynamicView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public MasterDynamicView getDynamicView() {
        return dynamicView;
    }
}
