/*
 * Holds a rectangle's size (int w, h) and position (float x, y), plus one placement mode that
 * recomputes the position whenever the size changes. toCenter, toCenterWith2Lines, toBottomRight
 * and toWidth each pick a mode, clearing the others first through disableBooleans. setResolution
 * then stores a new size and calls updateResolution to move x and y. The static helpers apply
 * rects to views held in MasterRectView pairs inside a RelativeLayout.
 */
package com.gartaren.x_your_ex.views.from_old;

import android.view.View;
import android.widget.RelativeLayout;

public class MasterRect {
    private int w, h;
    private float x, y;

    /**
     * Anchor for the placement modes: the center point in center mode, the bottom-right corner in
     * bottom-right mode.
     */
    private int centerX = 0, centerY = 0;
    private boolean isCenter = false;

    /**
     * Set by the anchored constructor and by every to* method; disableBooleans leaves it alone, so
     * it stays true once set.
     */
    private boolean autoRect = false;

    private boolean isBottomRight = false;

    private boolean rectForWidth = false;
    private int finalWidth;

    /**
     * Set only by toCenterWith2Lines and never cleared, not even by disableBooleans; the padding,
     * line and tag fields below are filled only on that path.
     */
    private boolean rectWith2LinesBool = false;
    public int padLeft, padRight;
    public float lineSize;
    public int lineColor;
    private String leftLineTag = null,
        rightLineTag = null;

    public boolean isRectWith2LinesBool() {
        return rectWith2LinesBool;
    }

    public int getCenterX() {
        return centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public String getLeftLineTag() {
        return leftLineTag;
    }

    public String getRightLineTag() {
        return rightLineTag;
    }

    public boolean isAutoRect() {
        return autoRect;
    }

    public float bottomPlace() {
        return y + h;
    }

    public float rightPlace() {
        return x + w;
    }

    /**
     * The default is a 90 by 90 rect at the origin with no placement mode.
     */
    public MasterRect() {
        w = 90;
        h = 90;
        x = 0;
        y = 0;
        centerX = 0;
        centerY = 0;
        disableBooleans();
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public MasterRect(int w, int h, float x, float y) {
        this.w = w;
        this.h = h;
        this.x = x;
        this.y = y;

        autoRect = false;
    }

    /**
     * Keeps the two values as x and y with a zero size, marking the rect as auto-sized without
     * choosing a placement mode.
     */
    public MasterRect(float centerX, float mastheadBarHeight) {
        x = centerX;
        y = mastheadBarHeight;
        w = 0;
        h = 0;

        autoRect = true;
    }

    /**
     * INVISIBLE keeps each view's space in the layout; a null array does nothing.
     */
    public static void visibleSet(MasterRectView[] masterRectViews, boolean v) {
        if (masterRectViews != null) {
            for (int i = 0; i < masterRectViews.length; i++) {
                masterRectViews[i].getView().setVisibility(v ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * With remove false, each view is added to p at its rect; adding a view that already has a
     * parent throws IllegalStateException, so pairs must be removed before they are added again.
     */
    public static void previewSet(RelativeLayout p, MasterRectView[] masterRectViews, boolean remove) {
        if (masterRectViews != null) {
            for (int i = 0; i < masterRectViews.length; i++) {
                if (!remove) {
                    createViewWithRect(p, masterRectViews[i].getMasterRect(), masterRectViews[i].getView());
                } else {
                    p.removeView(masterRectViews[i].getView());
                }
            }
        }
    }

    public static void createViewWithRect(RelativeLayout parent, MasterRect masterRect, View view) {
        if (view != null) {
            // The rect's width and height become the layout size, then setX and setY place the
            // view at the rect's position.
            parent.addView(view, masterRect.getW(), masterRect.getH());
            view.setX(masterRect.getX());
            view.setY(masterRect.getY());
        }
    }

    /**
     * Shrinks by the given factor and keeps the center, using integer halves; a 200x100 source at
     * (10,20) with factor 2 gives 100x50 at (60,45).
     */
    public static MasterRect centerRectWithProportions(MasterRect source, float proportions) {
        int rectW = (int) (source.getW() / proportions);
        int rectH = (int) (source.getH() / proportions);

        float rectX = source.getX() + source.getW()/2 - rectW/2;
        float rectY = source.getY() + source.getH()/2 - rectH/2;


        return new MasterRect(rectW, rectH, rectX, rectY);
    }

    private void disableBooleans() {
        isCenter = false;
        isBottomRight = false;
        rectForWidth = false;
    }

    public void toWidth(int newWidth) {
        disableBooleans();

        rectForWidth = true;
        finalWidth = newWidth;

        autoRect = true;
    }

    public void toCenterWith2Lines(int resX, int resY, int paddingLeft, int paddingRight,
                                   float lineSize, int lineColor, String leftLineTag, String rightLineTag) {
        disableBooleans();
        isCenter = true;

        centerX = resX;
        centerY = resY;

        autoRect = true;

        padLeft = paddingLeft;
        padRight = paddingRight;

        rectWith2LinesBool = true;

        this.lineSize = lineSize;
        this.lineColor = lineColor;

        this.leftLineTag = leftLineTag;
        this.rightLineTag = rightLineTag;
    }

    public void toCenter(int resX, int resY) {
        disableBooleans();
        isCenter = true;

        centerX = resX;
        centerY = resY;

        autoRect = true;
    }

    public void toBottomRight(int outW, int outH) {
        disableBooleans();
        isBottomRight = true;

        centerX = outW;
        centerY = outH;

        autoRect = true;
    }

    /**
     * Center mode subtracts half the size using integer division, so centerX 360 and w 101 give x
     * 310. Bottom-right mode puts the corner on the anchor, so centerX 720 and w 100 give x 620.
     * With no mode set, x and y stay as they were.
     */
    public void updateResolution() {
        if (isCenter) {
            x = centerX - w / 2;
            y = centerY - h / 2;
        }

        if (isBottomRight) {
            x = centerX - w;
            y = centerY - h;
        }

        if (rectForWidth) {
        }
    }

    public int getFinalWidth() {
        return finalWidth;
    }

    public boolean isRectForWidth() {
        return rectForWidth;
    }

    /**
     * The size must be set here rather than through setW or setH for the anchored modes to move
     * the rect.
     */
    public void setResolution(int outW, int outH) {
        w = outW;
        h = outH;
        updateResolution();
    }
}
