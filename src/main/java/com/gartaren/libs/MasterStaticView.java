package main.java.com.gartaren.libs;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;

import main.java.com.gartaren.libs.model.MasterModel;

/**
 * The bottom layer of MasterView: paints each model's static part whenever it is invalidated.
 */
public class MasterStaticView extends View {

    private ArrayList<MasterModel> models;

    public MasterStaticView(Context context) {
        super(context);
    }

    /**
     * The list is kept by reference, so models MasterView adds later are drawn too.
     */
    public void setModels(ArrayList<MasterModel> models) {
        this.models = models;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (models != null) {
            for (int i = 0; i < models.size(); i++) {
                models.get(i).staticDraw(canvas, getWidth(), getHeight());
            }
        }
    }
}
