/*
 * Slides a translucent panel with camera and gallery buttons up from the bottom of a host
 * RelativeLayout and back down. open builds the panel once, re-adds it below the visible area and
 * animates it up; close animates it down, removes it when the animation ends and then calls
 * onClose. Taps go to a MasterChooserListener, and the gallery tap also launches the system image
 * picker with CUSTOM_GALLERY_CODE, so the result arrives in the host Activity's onActivityResult.
 * The context must be an Activity.
 */
package com.gartaren.x_your_ex.views;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartaren.x_your_ex.R;
import com.gartaren.x_your_ex.statics.Colors;
import com.gartaren.x_your_ex.views.from_old.StaticRect;

public class MasterChooser {

    /**
     * Request codes for results.
     */
    public final static int CUSTOM_CAMERA_CODE = 864;
    public final static int CUSTOM_GALLERY_CODE = 865;


    private Context context;
    private RelativeLayout rootLayout;
    private RelativeLayout chooserLayout;
    /**
     * The root size in pixels; all panel geometry comes from these rather than from measured
     * sizes, so they must match the real root.
     */
    private int rootW;
    private int rootH;
    private int chooserH;
    private int openAnimTime = 360;
    /**
     * True from open until close; it turns repeated open or close calls into no-ops and tells the
     * end-of-animation handler whether to remove the panel.
     */
    private boolean openBool = false;
    private boolean fullCamera = false;
    private boolean mutableGallery = false;
    private MasterChooserListener masterChooserListener;
    private View cameraIconView;
    private View galleryIconView;
    private Activity mAct;

    public MasterChooser(Context context, RelativeLayout rootLayout, int rootW, int rootH){
        this.context = context;
        this.rootLayout = rootLayout;
        this.rootW = rootW;
        this.rootH = rootH;
        mAct = (Activity) context;
    }

    public void setMutableGallery(boolean mutableGallery) {
        this.mutableGallery = mutableGallery;
    }

    public void setFullCamera(boolean fullCamera) {
        this.fullCamera = fullCamera;
    }

    public void close(){
        if(openBool){
            openBool = false;
            if(chooserLayout != null) {
                chooserAnimating(false);
            }
        }
    }

    public void open(){
        if(!openBool){
            openBool = true;
            // Example: rootW 1080 gives chooserH (int) 514.29 = 514.
            chooserH = (int) (rootW / 2.1f);

            if(chooserLayout == null) {
                chooserLayout = new RelativeLayout(context);
                chooserLayout.setBackgroundColor(Colors.textColor);
                chooserLayout.setAlpha(0.9f);
                // A touch on the panel background closes it and is consumed; the icon views handle
                // their own clicks.
                chooserLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        close();
                        return true;
                    }
                });

                // The icons are two-thirds of the panel height: 514 - 514 / 3 = 514 - 171 = 343.
                int iconSize = chooserH - chooserH / 3;
                cameraIconView = new View(context);
                cameraIconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toCamera();
                    }
                });
                galleryIconView = new View(context);
                galleryIconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toGallery();
                    }
                });
                cameraIconView.setBackgroundResource(R.drawable.camera_button_openned);
                galleryIconView.setBackgroundResource(R.drawable.dc_hc_photo_gallery);
                chooserLayout.addView(cameraIconView, iconSize, iconSize);
                // The two icons split the leftover width into three equal gaps using integer
                // arithmetic: (1080 - 686) / 3 = 131, and cY0 = 514 / 8 = 64.
                float cX0 = (rootW - iconSize * 2) / 3;
                float cY0 = chooserH / 8;
                cameraIconView.setX(cX0);
                cameraIconView.setY(cY0);
                chooserLayout.addView(galleryIconView, iconSize, iconSize);
                // Mirrors the camera x: 1080 - 131 - 343 = 606, leaving a 131 px right margin.
                galleryIconView.setX(rootW - cX0 - iconSize);
                galleryIconView.setY(cY0);

                TextView cameraTV = new TextView(context);
                StaticRect.setTextSizeSPBlond(cameraTV, 21, rootW, rootH, context);
                cameraTV.setGravity(Gravity.CENTER);
                cameraTV.setTextColor(0xFFFFFFFF);
                cameraTV.setText("Camera");
                // The label fills the space from under the icon to the panel bottom: 514 - 64 -
                // 343 = 107 px.
                chooserLayout.addView(cameraTV, iconSize, (int) (chooserH - cY0 - iconSize));
                cameraTV.setX(cX0);
                cameraTV.setY(cY0 + iconSize);

                TextView galleryTV = new TextView(context);
                StaticRect.setTextSizeSPBlond(galleryTV, 21, rootW, rootH, context);
                galleryTV.setGravity(Gravity.CENTER);
                galleryTV.setTextColor(0xFFFFFFFF);
                galleryTV.setText("Gallery");
                chooserLayout.addView(galleryTV, iconSize, (int) (chooserH - cY0 - iconSize));
                galleryTV.setX(rootW - cX0 - iconSize);
                galleryTV.setY(cY0 + iconSize);
            }

            // The panel is reused, so it is detached first; adding a view that still has a parent
            // throws IllegalStateException.
            rootLayout.removeView(chooserLayout);
            rootLayout.addView(chooserLayout, rootW, chooserH);
            // Starts just below the root's bottom edge, and the animation then lifts it to rootH -
            // chooserH.
            chooserLayout.setY(rootH);
            chooserAnimating(true);
        }

        // Before the first layout pass this logs 0 x 0.
        Log.i("chooserSize", "w = " +chooserLayout.getWidth() + " h = " + chooserLayout.getHeight());

    }

    private void chooserAnimating(boolean open){
        if(open){
            chooserLayout.animate().translationY(rootH - chooserH).setDuration(openAnimTime).start();
        }
        else{
            // The view's animator keeps this listener for later animations, including the next
            // open, so onAnimationEnd checks openBool and only removes the panel if it was not
            // reopened.
            chooserLayout.animate().translationY(rootH).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if(!openBool) {
                        rootLayout.removeView(chooserLayout);
                        if (masterChooserListener != null) {
                            masterChooserListener.onClose();
                        }
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).setDuration(openAnimTime).start();
        }
    }

    public int getOpenAnimTime() {
        return openAnimTime;
    }

    public void setMasterChooserListener(MasterChooserListener masterChooserListener) {
        this.masterChooserListener = masterChooserListener;
    }

    public void toCamera(){
        if(masterChooserListener != null) masterChooserListener.onCameraClicked();
    }

    public void toGallery(){
        if(masterChooserListener != null) masterChooserListener.onGalleryClicked();
        // The listener hears about the tap before the picker is launched.
        if(mutableGallery){
            galleryMutableMethod();
        }
        else {
            Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            mAct.startActivityForResult(i, CUSTOM_GALLERY_CODE);
        }
    }

    private void galleryMutableMethod(){

    }
}
