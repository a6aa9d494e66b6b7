/*
 * A bar of two button containers, each centred on an icon, that forward clicks to a
 * TheMasterCropperLayout: the first to cancelClick, the second to okayClick. The four views are
 * created once in the constructor. createUI styles, sizes and positions them on every call. Clicks
 * before setTheMasterCropperLayout are ignored.
 */
package com.gartaren.x_your_ex.cropper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class CropperBar extends RelativeLayout implements View.OnClickListener{

    private RelativeLayout button1;
    private RelativeLayout button2;
    private ImageView buttonImageView1;
    private ImageView buttonImageView2;
    private TheMasterCropperLayout theMasterCropperLayout;

    public CropperBar(Context context) {
        super(context);
        button1 = new RelativeLayout(context);
        button2 = new RelativeLayout(context);
        buttonImageView1 = new ImageView(context);
        buttonImageView2 = new ImageView(context);
    }

    public void setTheMasterCropperLayout(TheMasterCropperLayout listener) {
        theMasterCropperLayout = listener;
    }

    /**
     * barWidth and spaceBetweenButtons are accepted but not read. The buttons and their icons are
     * removed before being added again, so a repeated call does not add them twice.
     */
    public void createUI(int barWidth, int buttonSize, int buttonBackgroundResId, int buttonImageResId1, int buttonImageResId2, int spaceBetweenButtons) {
        buttonImageView1.setImageResource(buttonImageResId1);
        buttonImageView2.setImageResource(buttonImageResId2);

        removeView(button1);
        removeView(button2);
        button1.removeView(buttonImageView1);
        button2.removeView(buttonImageView2);

        button1.setBackgroundResource(buttonBackgroundResId);
        button2.setBackgroundResource(buttonBackgroundResId);

        // Each button shrinks by a sixth and the remainder is split into equal margins: buttonSize
        // 120 gives reducedSize 100 and pad 10.
        int reducedSize = buttonSize - buttonSize / 6;
        float pad = (buttonSize - reducedSize) / 2.0f;

        addView(button1, reducedSize, reducedSize);
        addView(button2, reducedSize, reducedSize);

        button1.setX(pad);
        button1.setY(pad);

        // The second button starts after the first button and its margins on both sides, 10 + 100
        // + 10 = 120, so buttons sit on a buttonSize grid.
        button2.setX(pad+reducedSize+pad);
        button2.setY(pad);

        // image view
        int adjButtonSize = (int)(reducedSize*0.63f);

        // The icon is 63% of the button, truncated: reducedSize 100 gives 63 pixels.
        button1.addView(buttonImageView1, adjButtonSize, adjButtonSize);
        button2.addView(buttonImageView2, adjButtonSize, adjButtonSize);

        // Centres the icon inside its button using integer halves: 100/2 - 63/2 = 50 - 31 = 19.
        buttonImageView1.setX(reducedSize/2-adjButtonSize/2);
        buttonImageView1.setY(reducedSize/2-adjButtonSize/2);

        buttonImageView2.setX(reducedSize/2-adjButtonSize/2);
        buttonImageView2.setY(reducedSize/2-adjButtonSize/2);


        // listener
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);


    }

    public void fixUI() {
        bringChildToFront(buttonImageView1);
    }


    @Override
    public void onClick(View v) {
        if(theMasterCropperLayout == null) return;

        // Each button maps to exactly one callback; a view matching neither does nothing.
        if(v.equals(button1)) theMasterCropperLayout.cancelClick();
        if(v.equals(button2)) theMasterCropperLayout.okayClick();
    }
}
