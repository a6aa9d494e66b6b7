/*
 * Shows a column graph with one column per question, answer words above it and question numbers
 * below, and takes answers one column at a time. setQuestionsCount builds the GraphModel, its
 * MasterView and the label arrays, and insertViews places them using the strip heights that
 * onSizeChanged derives. insert sets the model's progress at curIndex and blocks input until the
 * model's onAnimateComplete callback reveals the label, unblocks and reports to the MainActivity
 * start screen. After the last column, that callback also reports to the GraphListener.
 * SessionView is a separate panel showing a row of step bars.
 */
package com.gartaren.x_your_ex;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartaren.x_your_ex.models.GraphListener;
import com.gartaren.x_your_ex.models.GraphModel;
import com.gartaren.x_your_ex.models.GraphModelListener;
import com.gartaren.x_your_ex.statics.Colors;
import com.gartaren.x_your_ex.views.from_old.MasterRect;
import com.gartaren.x_your_ex.views.from_old.StaticRect;

import main.java.com.gartaren.libs.MasterView;

public class GraphView extends RelativeLayout implements GraphModelListener {

    /**
     * Column the next insert fills; insert advances it, and back and the final completion move it
     * back.
     */
    private int curIndex = 0;
    private Context context;
    private GraphModel graphModel;
    private int questionsCount = 0;
    private TextView[] topTVs, bottomTVs;
    private MasterView graphMasterView;
    private int topPadding = 0;
    private int bottomPadding = 0;
    private int w = 0, h = 0;
    private int graphH = 0;
    /**
     * Set from an insert until onAnimateComplete or setDisabled clears it; insert does nothing
     * meanwhile.
     */
    private boolean disabled = false;
    private GraphListener graphListener;
    private int grPadding = 0;
    private int textW = 0;

    public GraphView(Context context) {
        super(context);

        init(context);
    }

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public GraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        this.context = context;
    }

    public void setQuestionsCount(int qCount) {
        questionsCount = qCount;
        // Restarts at the first column, and the rebuild below replaces any earlier model and
        // labels.
        curIndex = 0;
        createModel();
        // Once laid out, no size change comes to add the new graph and labels.
        if (w > 0 && h > 0) {
            insertViews();
        }
    }

    private void createModel() {
        graphModel = new GraphModel(questionsCount);
        graphModel.setGraphModelListener(this);
        graphMasterView = new MasterView(context);
        graphMasterView.insertModel(graphModel);

        topTVs = new TextView[questionsCount];
        bottomTVs = new TextView[questionsCount];

        for (int a = 0; a < questionsCount; a++) {
            topTVs[a] = new TextView(context);
            // The context must be a MainActivity, since any other context makes this cast throw.
            MainActivity mainActivity = (MainActivity) context;
            mainActivity.setTypeface(topTVs[a], true);
            bottomTVs[a] = new TextView(context);
            mainActivity.setTypeface(bottomTVs[a], true);

            topTVs[a].setVisibility(View.INVISIBLE);
            bottomTVs[a].setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.h = h;
        this.w = w;

        // For h = 300 the top strip is 20, the bottom strip 30 and the graph 250.
        topPadding = h / 15;
        bottomPadding = h / 10;
        graphH = h - topPadding - bottomPadding;

        insertViews();
    }

    private void insertViews() {
        // Clearing first lets insertViews run again after a resize or a new count without adding
        // any child twice.
        removeAllViews();

        if (graphMasterView != null) {
            addView(graphMasterView, w, h - topPadding - bottomPadding);
            graphMasterView.setY(topPadding);
        }

        if (topTVs != null && bottomTVs != null) {
            if (questionsCount > 0) {
                grPadding = graphModel.getGraphPadding(w);
                // For w = 400, grPadding 40 and 4 questions, textW is 110 and labels sit at x =
                // -20, 90, 200 and 310, reaching half the padding past each edge.
                textW = (w + grPadding) / questionsCount;
            }
        }

        MainActivity mainActivity = (MainActivity) context;
        // Top text is sized to fill 81% of the top strip in one line; bottom text uses the whole
        // bottom strip.
        float topTSize = mainActivity.multiScreenConstructor.getMultiScreenController().getMasterTextSize().textSizeByHeightAndLineCount(((int)(0.81f*topPadding)), 1);
        float bottomTSize = mainActivity.multiScreenConstructor.getMultiScreenController().getMasterTextSize().textSizeByHeightAndLineCount(bottomPadding, 1);

        for (int a = 0; a < questionsCount; a++) {
            if (topTVs[a] != null) {
                addView(topTVs[a], textW, topPadding);
                topTVs[a].setX(textW * a - grPadding / 2);
                topTVs[a].setGravity(Gravity.CENTER);
                topTVs[a].setTextSize(topTSize);
                topTVs[a].setText("Some");
            }

            if (bottomTVs[a] != null) {
                addView(bottomTVs[a], textW, bottomPadding);
                bottomTVs[a].setX(textW * a - grPadding / 2);
                bottomTVs[a].setY(h - bottomPadding);
                bottomTVs[a].setGravity(Gravity.CENTER);
                bottomTVs[a].setTextSize(bottomTSize);
                bottomTVs[a].setText((a + 1) + "");
            }
        }
    }

    /**
     * With moveY false the index steps back first; with true the current column is cleared in
     * place. The column's progress and answer are set to 0 and both labels hidden; the index is
     * checked only against the upper bound.
     */
    public int back(boolean moveY) {
        if (!moveY) {
            curIndex--;
        }

        graphModel.graphByIndexToProgress(curIndex, 0, 0);

        if (curIndex < topTVs.length) {
            topTVs[curIndex].setVisibility(View.INVISIBLE);
            bottomTVs[curIndex].setVisibility(View.INVISIBLE);
        }

        return curIndex;
    }

    public void insert(int answer) {
        if (!disabled) {
            disabled = true;

            // Answer 0 maps to 100 and yes, answer 2 to 30 and no, and any other value to 65 and
            // some.
            int progress = 65;
            String topText = "some";

            if (graphModel != null) {
                if (answer == 0) {
                    progress = 100;
                    topText = "yes";
                } else if (answer == 2) {
                    progress = 30;
                    topText = "no";
                }

                graphModel.graphByIndexToProgress(curIndex, progress, answer);

                if (curIndex < questionsCount) {
                    bottomTVs[curIndex].setVisibility(View.VISIBLE);
                    if (topPadding > 0 && graphH > 0) {
                        // Integer maths from the graph top: with graphH 250 and progress 65,
                        // curPos = 250 - 162 = 88.
                        float curPos = graphH - (progress * graphH / 100);
                        topTVs[curIndex].setY(curPos);
                        topTVs[curIndex].setText(topText);
                    }
                }

                // Advances even past the last column; onAnimateComplete steps it back.
                curIndex++;
            }
        }
    }

    @Override
    public void onAnimateComplete(int index) {
        // insert has already advanced curIndex, so the column just animated is curIndex - 1; the
        // index argument is not used.
        int selectedIn = curIndex - 1;
        if (selectedIn >= 0 && selectedIn < questionsCount) {
            topTVs[selectedIn].setVisibility(View.VISIBLE);
        }

        disabled = false;

        MainActivity main = (MainActivity) context;
        // Receives the advanced index, which equals questionsCount after the last column.
        main.startScreen.graphAnimateCompleteWithIndex(curIndex);

        if (curIndex >= questionsCount && graphListener != null) {
            graphListener.graphListener_fullComplete();
            // Leaves curIndex on the last column once every column is filled.
            curIndex--;
        }
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setGraphListener(GraphListener graphListener) {
        this.graphListener = graphListener;
    }

    /**
     * A white panel built entirely in its constructor from the sizes given, with a caption across
     * the top third and a row of steeps bars below that stay gray until marked done in green.
     */
    public static class SessionView extends RelativeLayout {

        private View[] steepsViews;
        private int w = 0, h = 0;
        private int rootW = 0, rootH = 0;
        private int curSteep = -1;

        public SessionView(Context context, int w, int h, int rootW, int rootH,
                           int steeps, String text, boolean enabledW) {
            super(context);

            this.w = w;
            this.h = h;

            this.rootW = rootW;
            this.rootH = rootH;

            TextView tv = new TextView(context);
            StaticRect.setTextSizeSPBlond(tv, 15, rootW, rootH, context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.BLACK);
            tv.setText(text);

            int tvH = h / 3;
            MasterRect tvRect = new MasterRect(w, tvH, 0, 0);
            MasterRect.createViewWithRect(this, tvRect, tv);

            MasterRect [] stRects = new MasterRect[steeps];
            steepsViews = new View[steeps];

            // The gap between bars is w / 27, tripled when enabledW is true.
            int giv = w/27;
            if(enabledW) {
                giv *= 3;
            }

            // For h = 210 the caption is 70 tall, hGiv is 10, and the bars are 85 tall, starting
            // 80 from the top.
            int hGiv = h/21;
            int hPos = h/2 - hGiv*2;

            // The division is done on ints before conversion, and steeps must be above zero. For w
            // = 270, 3 steps and a gap of 10, (270 - 40) / 3 = 76, so the bars start at 10, 96 and
            // 182.
            float wSt = (w - (steeps+1)*giv)/steeps;

            for(int a=0; a<steeps; a++) {
                steepsViews[a] = new View(context);
                steepsViews[a].setBackgroundColor(Color.LTGRAY);

                stRects[a] = new MasterRect((int) wSt, hPos, giv + (wSt+giv)*a, tvH + hGiv);
                MasterRect.createViewWithRect(this, stRects[a], steepsViews[a]);
            }

            this.setBackgroundColor(Color.WHITE);
        }

        /**
         * Bars before steep turn green, bars after it gray, and steep itself becomes the bar
         * curFlash blinks, with its colour unchanged. A steep at or past the bar count is ignored;
         * a negative one grays every bar and keeps the previous curSteep.
         */
        public void setSessionSteep(int steep) {
            if(steep < steepsViews.length) {
                for(int a=0; a<steepsViews.length; a++) {
                    if(a < steep) {
                        steepsViews[a].setBackgroundColor(Colors.greenColor);
                    }

                    if(a==steep) {
                        curSteep = a;
                    }

                    if(a>steep) {
                        steepsViews[a].setBackgroundColor(Color.LTGRAY);
                    }
                }
            }
        }

        public void clearSession() {
            // Setting curSteep to -1 stops curFlash from touching any bar.
            curSteep = -1;

            for(int a=0; a<steepsViews.length; a++) {
                steepsViews[a].setBackgroundColor(Color.LTGRAY);
            }
        }

        public void fullSession() {
            curSteep = -1;

            for(int a=0; a<steepsViews.length; a++) {
                steepsViews[a].setBackgroundColor(Colors.greenColor);
            }
        }

        private boolean flashBool = false;

        /**
         * Each call flips the phase and paints the current bar gray or green, so calling it
         * repeatedly makes that bar blink; with no current bar, only the phase flips.
         */
        public void curFlash() {
            if(flashBool) {
                flashBool = false;
            } else {
                flashBool = true;
            }

            if(curSteep >= 0 & curSteep < steepsViews.length) {
                if(flashBool) {
                    steepsViews[curSteep].setBackgroundColor(Color.LTGRAY);
                } else {
                    steepsViews[curSteep].setBackgroundColor(Colors.greenColor);
                }
            }
        }

        public int getCount() {
            return steepsViews.length;
        }
    }
}
