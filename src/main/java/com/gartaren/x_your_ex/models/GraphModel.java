/*
 * Draws a row of equal-width vertical bars rising from the bottom of a Canvas, and animates one
 * bar at a time up to a target percentage. Each bar keeps its settled height as a 0–100 progress
 * value and its own Paint, which staticDraw reads to paint all bars. graphByIndexToProgress builds
 * an AnimateSession whose drawer paints a temporary bar growing in steps of 6; when the session
 * finishes, it stores the exact target and tells the GraphModelListener.
 */
package com.gartaren.x_your_ex.models;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.gartaren.x_your_ex.statics.Colors;

import main.java.com.gartaren.libs.animating.AnimateSession;
import main.java.com.gartaren.libs.animating.AnimateSessionDrawer;
import main.java.com.gartaren.libs.model.MasterModel;

public class GraphModel extends MasterModel {
    /**
     * getGraphW divides by this count while the loops run over graphData.length; both constructors
     * and setGraphCounts keep the two equal, and a count of zero divides by zero.
     */
    private int graphCounts = 5;
    private GraphData[]graphData;
    private int buttonIndex;

    private GraphModelListener graphModelListener;

    public GraphModel(){
        graphData = new GraphData[graphCounts];
        for(int i=0;i<graphData.length;i++) graphData[i] = new GraphData();
    }

    public GraphModel(int graphCounts){
        setGraphCounts(graphCounts);
    }

    @Override
    public void staticDraw(Canvas canvas, int screenWidth, int screenHeight) {
        int w = getGraphW(screenWidth);
        // With screenWidth 360 and 5 bars: padding is 10, four gaps total 40, each bar is 320 / 5
        // = 64 wide with a stride of 74, and the last bar ends at 4 * 74 + 64 = 360.
        int w_p = w + getGraphPadding(screenWidth);
        for(int i=0;i<graphData.length;i++){
            drawGraph(canvas, i * w_p, w, screenHeight, graphData[i].graphHeightByProgress(screenHeight), i);
        }
    }

    public int getGraphPadding(int screenWidth){
        return screenWidth / 36;
    }

    private int getGraphW(int screenWidth){
        int padding_count = graphCounts - 1;
        int padding_w = getGraphPadding(screenWidth) * padding_count;
        return (screenWidth - padding_w) / graphCounts;
    }

    private void drawGraph(Canvas canvas, int left, int w, int bottom, int height, int index){
        canvas.drawRect(left, bottom - height, left + w, bottom, graphData[index].gPaint);
    }

    private class GraphData{
        public int progress = 0;
        public Paint gPaint = new Paint();

        public int graphHeightByProgress(int screenHeight){
            // Progress 100 fills the whole height; 65 on an 800-pixel screen gives 520.
            return (int) ((float) screenHeight * this.progress / 100.0f);
        }
    }

    /**
     * buttonIndex is stored before the range check, so an out-of-range index still updates it but
     * starts nothing.
     */
    public void graphByIndexToProgress(final int index, final int progress, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        if(index >= 0 && index < graphData.length){
            refresh();
            // A separate GraphData holds the growing height, so the stored bar is changed only in
            // onStart and onComplete.
            final GraphData animatingData = new GraphData();
            // Integer division truncates the frame count: a target of 65 gives 10 frames, and
            // onComplete then writes the exact 65.
            AnimateSession animateSession = new AnimateSession(progress / 6, new AnimateSessionDrawer() {
                @Override
                public void configWithFrameIndex(int frameIndex) {
                    animatingData.progress = frameIndex * 6;
                    // Color comes from the target, not the current frame, and it is set on the
                    // stored Paint that drawGraph uses.
                    graphData[index].gPaint.setColor(colorByProgress(progress));
                    Log.i("master", "configured " + frameIndex);
                }

                @Override
                public void draw(Canvas canvas, int screenWidth, int screenHeight) {
                    int w = getGraphW(screenWidth);
                    int w_p = w + getGraphPadding(screenWidth);
                    drawGraph(canvas, index * w_p, w, screenHeight, animatingData.graphHeightByProgress(screenHeight), index);
                }

                @Override
                public void onStart() {
                    // Zeroing the stored bar keeps staticDraw from drawing its old height under
                    // the animated one.
                    graphData[index].progress = 0;
                    refresh();
                }

                @Override
                public void onComplete() {
                    graphData[index].progress = progress;
                    refresh();
                    if(graphModelListener != null){
                        graphModelListener.onAnimateComplete(buttonIndex);
                    }
                }
            });
            animateSession.start();
            insertAnimateSession(animateSession);
        }
    }

    /**
     * Only exactly 30 and 65 get green and yellow; any other value, including 0 and 100, is red.
     */
    private int colorByProgress(int progress){
        if(progress == 30){
            return Colors.greenColor;
        }else if(progress == 65){
            return Colors.yellowColor;
        }
        return Colors.redLevelColor;
    }

    public void setGraphModelListener(GraphModelListener graphModelListener){
        this.graphModelListener = graphModelListener;
    }

    public void setGraphCounts(int graphCounts){
        this.graphCounts = graphCounts;
        // Replaces every bar, losing all progress and colors.
        graphData = new GraphData[graphCounts];
        for(int i=0;i<graphData.length;i++) graphData[i] = new GraphData();
    }

    /**
     * Returns the buttonIndex of the latest graphByIndexToProgress call, or 0 before any call.
     */
    public int getButtonIndex(){
        return this.buttonIndex;
    }
}
