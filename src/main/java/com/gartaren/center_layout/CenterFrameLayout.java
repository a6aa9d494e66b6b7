/*
 * Hosts one child view and, on each size change, re-adds it at the layout's full width with a
 * height taken from the stored vW:vH ratio. configure swaps the ratio and removes the child, which
 * comes back at the next size change.
 */
package main.java.com.gartaren.center_layout;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

public class CenterFrameLayout extends RelativeLayout {
    private View view;
    private boolean viewAdded=false;

    private int vW;
    private int vH;

    private int w;
    private int h;
    public CenterFrameLayout(Context context,View view) {
        super(context);
        this.view=view;
    }

    public CenterFrameLayout(Context context, View view, int x, int y) {
        super(context);
        this.view=view;
        this.vW=x;
        this.vH=y;
    }
    public void configure(int x, int y){
        vW=x;
        vH=y;
        if (viewAdded){
            this.removeAllViews();
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        // Adding a view that already has a parent throws, so the earlier copy is removed first.
        this.removeAllViews();
        w = width;
        h = height;
        // Example: ratio 16:9 at width 1080 gives height 607. If both are 0 the ratio is NaN and
        // the height becomes 0.
        float coof = (float) vW /(float)vH;
        int vHeight=(int)((float)w/coof);
        this.addView(view,w,vHeight);

        viewAdded=true;
        Log.i("CenterFrame","width ="+width+" height "+vHeight+"\n  w = "+w+" h = "+h);


    }
}
