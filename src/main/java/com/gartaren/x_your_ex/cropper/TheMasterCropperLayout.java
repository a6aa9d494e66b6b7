/*
 * Builds a cropping screen: a TheMasterCropper over the image, translucent black strips (or a
 * circle overlay in mode 3) around the crop area, a three-frame hint animation, a button bar that
 * slides in from the right edge, and a white flash for the finish. Construction happens once, from
 * the full constructor or the first non-zero onSizeChanged, and an image set earlier is kept and
 * handed over then. Touch hooks hide the hint and close the bar, then reopen it 600 ms after a
 * touch ends. Each of the three button clicks crops, flashes, shrinks the layout and then passes
 * the result and a button index to the listener.
 */
package com.gartaren.x_your_ex.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class TheMasterCropperLayout extends RelativeLayout {

    private Context context;

    private TheMasterCropper cropper;
    private CropperBar cropperBar;
    private ImageView cropAnimateImageView;


    private int leftButtonImage, middleButtonImage, rightButtonImage;

    /**
     * Picks the crop rect shape in getCropRect: 1 is a tall 3:4 rect, 2 a wide 4:3 one, and any
     * other value a centred square; 3 also adds the circle overlay.
     */
    private int mode;

    private CircleOverlayView circleOverlayView;

    /**
     * The three hint frames, shown in the order 1, 2, 1, 0 and repeating; null when built with the
     * one-argument constructor, which keeps the frame swap off.
     */
    private Bitmap bitmapsCropper[];

    private final float overlayAlpha = 0.63f;
    private int cropperBarBack, cropperButtonBack;
    /**
     * Delay in ms after the last touch ends before the bar opens.
     */
    private int timeToOpenBar = 600;

    private View whiteAnimateView;
    /**
     * Used for the flash, the bar slide and the shrink; the finish timings in takeImageAnimating
     * are multiples of it.
     */
    private int alphaAnimatingTime = 630;

    private Handler animateHandler;
    private Runnable animateRun;

    /**
     * Passed to the listener: 0 for cancel, 1 for refresh, 2 for okay.
     */
    private int buttonIndex = 0;

    /**
     * tempBitmap holds the last image given to setImageBitmap so a cropper built later can still
     * receive it.
     */
    private Bitmap tempBitmap, resultBitmap;

    private Handler openBarHandler;
    private Runnable openBarRun;

    /**
     * Index of the frame last shown; together with fromTop it records which end of the ping-pong
     * was last reached.
     */
    private int curFrame = 0;

    private TheMasterCropperListener theMasterCropperListener;

    private ArrayList<View> overLayViews;

    private ImageView resultImageView;


    private boolean fromTop = true;

    /**
     * Bar X offsets, set once the bar is built; the close value is the layout width, which puts
     * the bar just past the right edge.
     */
    private int cropperX_positionOpen = 0, cropperX_positionClose = 0;


    public TheMasterCropperLayout(Context context, int originalWidth, int originalHeight, int mode,
                                  int buttonLeftImage, int buttonMiddleImage, int buttonRightImage,
                                  int cropAnimateImage1, int cropAnimateImage2, int cropAnimateImage3,
                                  int cropperBarBackRes, int cropButtonBackRes) {
        super(context);


        this.cropperButtonBack = cropButtonBackRes;
        this.cropperBarBack = cropperBarBackRes;

        this.context = context;

        this.leftButtonImage = buttonLeftImage;
        this.middleButtonImage = buttonMiddleImage;
        this.rightButtonImage = buttonRightImage;

        this.mode = mode;

        bitmapsCropper = new Bitmap[3];
        bitmapsCropper[0] = BitmapFactory.decodeResource(context.getResources(), cropAnimateImage1);
        bitmapsCropper[1] = BitmapFactory.decodeResource(context.getResources(), cropAnimateImage2);
        bitmapsCropper[2] = BitmapFactory.decodeResource(context.getResources(), cropAnimateImage3);

        overLayViews = new ArrayList<>();

        Log.i("crop", "constructor &&&&&&&&&&&&");

        createCropper(originalWidth, originalHeight);
    }

    /**
     * Leaves mode 0, no hint frames and zero resources; the cropper is built on the first non-zero
     * size, with a square crop rect.
     */
    public TheMasterCropperLayout(Context context) {
        super(context);

        this.context = context;

        this.leftButtonImage = 0;
        this.middleButtonImage = 0;
        this.rightButtonImage = 0;

        overLayViews = new ArrayList<>();
    }

    /**
     * Advances the ping-pong and returns the next frame. From curFrame 0 it returns frame 1; from
     * 1 it returns frame 2 while fromTop is set and clears it, else frame 0 and sets it; from 2 it
     * returns frame 1. Starting at 0 the sequence is 1, 2, 1, 0, 1, 2, and so on.
     */
    private Bitmap curBitmap() {
        switch (curFrame) {
            case 0:
            case 2:
                curFrame = 1;
                return bitmapsCropper[1];
            case 1:
                if (fromTop) {
                    fromTop = false;
                    curFrame = 2;
                    return bitmapsCropper[2];
                } else {
                    fromTop = true;
                    curFrame = 0;
                    return bitmapsCropper[0];
                }
            default:
                return null;
        }
    }

    /**
     * Shows the next frame on top of the other children when all three frames decoded, then
     * schedules itself again, so once started the animation repeats every 150 ms until
     * stopAnimate.
     */
    private void changeFrame() {
        if (bitmapsCropper != null &&
                bitmapsCropper[0] != null &&
                bitmapsCropper[1] != null &&
                bitmapsCropper[2] != null) {
            cropAnimateImageView.setImageBitmap(curBitmap());
            bringChildToFront(cropAnimateImageView);
        }
        runAnimate();
    }

    /**
     * Creates the handler and runnable on first use; later calls remove the pending run first, so
     * only one run is queued at a time.
     */
    public void runAnimate() {
        if (animateHandler == null) {
            animateHandler = new Handler();
            animateRun = new Runnable() {
                @Override
                public void run() {
                    changeFrame();
                }
            };
        } else {
            animateHandler.removeCallbacks(animateRun);
        }
        animateHandler.postDelayed(animateRun, 150);
    }

    public void stopAnimate() {
        if (animateHandler != null && animateRun != null) {
            animateHandler.removeCallbacks(animateRun);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A zero size comes before layout and would give an empty crop rect. A built cropper keeps
        // its rect, so a later size builds nothing again.
        if (w > 0 && h > 0 && cropper == null) {
            createCropper(w, h);
        }
    }

    private void stopOpenBarTimer() {
        if (openBarHandler != null && openBarRun != null) {
            openBarHandler.removeCallbacks(openBarRun);
        }
    }

    /**
     * Restarting removes any pending open, so each call pushes the opening back to 600 ms after
     * the latest call.
     */
    public void startOpenBarTimer() {
        if (openBarHandler == null) {
            openBarHandler = new Handler();
            openBarRun = new Runnable() {
                @Override
                public void run() {
                    openCropperBar();
                }
            };
        } else {
            openBarHandler.removeCallbacks(openBarRun);
        }
        openBarHandler.postDelayed(openBarRun, timeToOpenBar);
    }

    /**
     * Cancels any pending open, so the bar stays shut until cropperTouchComplete starts the timer
     * again.
     */
    public void cropperTouchStarted() {
        stopOpenBarTimer();
    }

    public void cropperTouchComplete() {
        startOpenBarTimer();
    }

    /**
     * Hides the hint image and snaps the bar shut; it stays shut until a later
     * cropperTouchComplete schedules it again.
     */
    public void cropperTouched() {
        cropAnimateImageView.setVisibility(INVISIBLE);
        closeCropperBar();
    }

    /**
     * Runs once, from the full constructor or the first sized onSizeChanged. Views stack in add
     * order, so the white flash covers the overlays.
     */
    private void createCropper(int originalWidth, int originalHeight) {

        if (cropper == null) {

            Rect cropRect = getCropRect(originalWidth, originalHeight);

            cropper = new TheMasterCropper(context, cropRect, mode, this);
            if (theMasterCropperListener != null) {
                cropper.setTheMasterCropperListener(theMasterCropperListener);
            }

            // The cropper fills the whole layout; the crop rect limits only where it crops.
            addView(cropper, originalWidth, originalHeight);

            if (tempBitmap != null) {
                cropper.insertBitmap(tempBitmap);
            }

            // circle mode
            if (mode == 3) {
                circleOverlayView = new CircleOverlayView(context);
                circleOverlayView.setAlpha(overlayAlpha);
                addView(circleOverlayView, cropRect.right - cropRect.left,
                        cropRect.bottom - cropRect.top);
                circleOverlayView.setX(cropRect.left);
                circleOverlayView.setY(cropRect.top);

                Log.i("Cropper", "circleBuild ^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^");

            }
        }

        // Dims the sides of the result rect with black strips at overlayAlpha; a side is skipped
        // when its edge value is 0. The strips are kept in overLayViews so animRemoveViews can
        // take them out.
        if (cropper.getResultRect().left > 0) {
            View tempView = new View(context);
            tempView.setBackgroundColor(Color.BLACK);
            addView(tempView, cropper.getResultRect().left, originalHeight);
            tempView.setAlpha(overlayAlpha);
            overLayViews.add(tempView);
        }
        if (cropper.getResultRect().right > 0) {
            View tempView = new View(context);
            tempView.setBackgroundColor(Color.BLACK);
            addView(tempView, originalWidth - cropper.getResultRect().right,
                    originalHeight);
            tempView.setAlpha(overlayAlpha);
            tempView.setX(cropper.getResultRect().right);
            overLayViews.add(tempView);
        }
        if (cropper.getResultRect().top > 0) {
            View tempView = new View(context);
            tempView.setBackgroundColor(Color.BLACK);
            addView(tempView,
                    cropper.getResultRect().right - cropper.getResultRect().left,
                    cropper.getResultRect().top);
            tempView.setAlpha(overlayAlpha);
            tempView.setX(cropper.getResultRect().left);
            overLayViews.add(tempView);
        }
        if (cropper.getResultRect().bottom > 0) {
            View tempView = new View(context);
            tempView.setBackgroundColor(Color.BLACK);
            addView(tempView,
                    cropper.getResultRect().right - cropper.getResultRect().left,
                    cropper.getResultRect().bottom);
            tempView.setAlpha(overlayAlpha);
            tempView.setX(cropper.getResultRect().left);
            tempView.setY(cropper.getResultRect().bottom);
            overLayViews.add(tempView);
        }

        // Starts fully transparent; takeImageAnimating fades it in as the flash.
        whiteAnimateView = new View(context);
        whiteAnimateView.setBackgroundColor(Color.WHITE);
        addView(whiteAnimateView, originalWidth, originalHeight);
        whiteAnimateView.setAlpha(0);

        // Hidden until a click shows the cropped bitmap in place over the result rect.
        resultImageView = new ImageView(context);
        addView(resultImageView, cropper.getResultRect().right - cropper.getResultRect().left,
                cropper.getResultRect().bottom - cropper.getResultRect().top);
        resultImageView.setX(cropper.getResultRect().left);
        resultImageView.setY(cropper.getResultRect().top);
        resultImageView.setVisibility(INVISIBLE);

        // Moving the circle to the top keeps it above the flash and result view that were added
        // after it.
        if (circleOverlayView != null) {
            bringChildToFront(circleOverlayView);
        }

        if (cropAnimateImageView == null) {
            cropAnimateImageView = new ImageView(context);
            // For a 900 px wide layout: size (int)(900 / 2.4) = 375, X 450 − 187 = 263.
            int size = (int) (originalWidth / 2.4f);
            addView(cropAnimateImageView, size, size);
            cropAnimateImageView.setX(originalWidth / 2 - size / 2);
        } else {
            cropAnimateImageView.setVisibility(VISIBLE);
        }

        if (cropperBar == null) {
            cropperBar = new CropperBar(context);
            cropperBar.setTheMasterCropperLayout(this);
            cropperBar.setBackgroundResource(cropperBarBack);
            // For a 900 x 1600 layout: bar 800 x 325, open X 900 − 800 + 53 = 153, Y 1600 − 325 −
            // 54 = 1221.
            int barWidth = (int) (originalWidth - originalWidth / 9.0f);
            int barHeight = (int) (barWidth / 2.455f);
            addView(cropperBar, barWidth, barHeight);

            cropperX_positionOpen = originalWidth - barWidth + barWidth / 15;
            cropperX_positionClose = originalWidth;

            cropperBar.setX(cropperX_positionClose);
            cropperBar.setY(originalHeight - barHeight - barHeight / 6);

            cropperBar.createUI(barWidth, barHeight, cropperButtonBack, leftButtonImage,
                    middleButtonImage, rightButtonImage);
        }
    }

    private void closeCropperBar() {
        if (cropperBar != null) {
            // A running opening animation would otherwise move the bar back in.
            cropperBar.animate().cancel();
            cropperBar.setX(cropperX_positionClose);
        }
    }

    private void openCropperBar() {
        if (cropperBar != null) {
            bringChildToFront(cropperBar);
            // Slides over 630 ms; bringing the bar to the front first keeps it above the cropper
            // and overlays.
            cropperBar.animate().translationX(cropperX_positionOpen).setDuration(alphaAnimatingTime).start();
            cropperBar.fixUI();
        }
    }

    /**
     * Centres the rect vertically. For 900 x 1600, mode 1 gives height (int)(900 × 1.333333) =
     * 1199 and rect (0, 201, 900, 1399); mode 2 gives height 675 and rect (0, 463, 900, 1137);
     * otherwise a 700 px square inset by 900 / 9 = 100, rect (100, 450, 800, 1150).
     */
    private Rect getCropRect(int originalWidth, int originalHeight) {

        if (mode == 1) {
            int tempWidth = originalWidth;
            int tempHeight = (int) (tempWidth * 1.333333f);
            return new Rect(0, originalHeight / 2 - tempHeight / 2, tempWidth,
                    originalHeight / 2 + tempHeight / 2);
        } else if (mode == 2) {
            int tempWidth = originalWidth;
            int tempHeight = (int) (tempWidth / 1.333333f);
            return new Rect(0, originalHeight / 2 - tempHeight / 2, tempWidth,
                    originalHeight / 2 + tempHeight / 2);
        } else {
            int tempWidth = originalWidth - 2 * (originalWidth / 9);
            return new Rect(originalWidth / 9, originalHeight / 2 - tempWidth / 2,
                    originalWidth - originalWidth / 9, originalHeight / 2 + tempWidth / 2);
        }
    }

    /**
     * Works before or after the cropper exists: the bitmap is stored either way and inserted now
     * if possible. Bringing the cropper to the front puts it above the overlays and bar.
     */
    public void setImageBitmap(Bitmap bitmap) {

        this.tempBitmap = bitmap;

        if (cropper != null) {
            cropper.insertBitmap(bitmap);
            bringChildToFront(cropper);
        }
    }

    /**
     * Stored as well, so a cropper built later still gets it in createCropper.
     */
    public void setTheMasterCropperListener(
            TheMasterCropperListener theMasterCropperListener) {

        this.theMasterCropperListener = theMasterCropperListener;
        if (cropper != null) {
            cropper.setTheMasterCropperListener(theMasterCropperListener);
        }
    }

    /**
     * resultBitmap is replaced by the value of getCroppedBitmap even when that is null, and the
     * listener then receives null; the finish animation runs whether or not a bitmap came back.
     */
    private void resultClick() {

        if (resultImageView != null && cropper != null) {
            resultBitmap = cropper.getCroppedBitmap();
            if (resultBitmap != null) {
                resultImageView.setVisibility(VISIBLE);
                resultImageView.setImageBitmap(resultBitmap);
            }
        }

        takeImageAnimating();
    }

    public void okayClick() {

        buttonIndex = 2;

        resultClick();
    }

    public void cancelClick() {

        buttonIndex = 0;

        resultClick();

    }

    public void refreshClick() {

        buttonIndex = 1;

        resultClick();
    }

    /**
     * Timeline with 630 ms: the flash goes to full white over 0–630 ms, at 945 ms the crop views
     * are removed and the whole layout scales to 0 by 1575 ms, and at 1890 ms the listener gets
     * the bitmap and button index. Each click posts new runnables, so repeated clicks notify the
     * listener more than once.
     */
    private void takeImageAnimating() {

        if (whiteAnimateView != null) {
            whiteAnimateView.animate().alpha(1).setDuration(alphaAnimatingTime).start();
        }


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animRemoveViews();
                animate().scaleX(0).scaleY(0).setDuration(alphaAnimatingTime).start();

            }
        }, (int) (alphaAnimatingTime * 1.5f));

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (theMasterCropperListener != null) {
                    theMasterCropperListener.animateCompleteWithImage(resultBitmap, buttonIndex);
                }
            }
        }, alphaAnimatingTime * 3);
    }


    /**
     * Removes the bar, flash, dim strips, circle and cropper, leaving the result view and hint
     * image.
     */
    private void animRemoveViews() {

        if (cropperBar != null) {
            removeView(cropperBar);
        }
        if (whiteAnimateView != null) {
            removeView(whiteAnimateView);
        }
        if (overLayViews != null) {
            for (int i = 0; i < overLayViews.size(); i++) {
                removeView(overLayViews.get(i));
            }
        }
        if (circleOverlayView != null) {
            removeView(circleOverlayView);
        }
        if (cropper != null) {
            removeView(cropper);
        }
    }


    /**
     * Recycles both bitmaps; the fields are not cleared, so neither may be drawn or handed on
     * after this, including by a listener call still pending.
     */
    public void clearBitmapsData() {
        if (tempBitmap != null) {
            tempBitmap.recycle();
        }
        if (resultBitmap != null) {
            resultBitmap.recycle();
        }
    }


}
