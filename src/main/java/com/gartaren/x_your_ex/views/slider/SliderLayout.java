/*
 * Builds a slider as a RelativeLayout whose orientation comes from its size: a layout taller than
 * wide gives a vertical slider with twelve tick views, and any other gives a horizontal one that
 * shows a number in the thumb. A touch listener turns finger positions into a thumb offset along
 * the long axis, stored in sliderX. moveSliderForVertical applies that offset to the thumb, to the
 * SliderLine split point and to the tick and progress colours. sliderAnimateToPosition drives the
 * same method from a Handler loop, stepping the vertical thumb towards a tick until it arrives or
 * until stopAnimating or a touch ends the loop. create must run before any touch or animation,
 * since both use the views it builds, so the constructor calls it last.
 */
package com.gartaren.x_your_ex.views.slider;

import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartaren.x_your_ex.MainActivity;
import com.gartaren.x_your_ex.R;
import com.gartaren.x_your_ex.statics.Colors;
import com.gartaren.x_your_ex.views.from_old.MasterRect;
import com.gartaren.x_your_ex.views.from_old.StaticRect;

public class SliderLayout extends RelativeLayout {
    private SliderLine sliderLine;
    private MainActivity mainActivity;
    /**
     * True when the layout is narrower than it is tall; this picks the axis used for touch, layout
     * and colouring.
     */
    private boolean vertical;
    /**
     * Holds the centre y of each tick and is filled only for vertical sliders; animated moves
     * target the even-indexed entries.
     */
    private float[] linesPlaces;
    private View [] lines;
    private int sliderH;
    private int sliderW;
    private TextView sliderCheckerView;
    private OnSliderProListener onSliderProListener;
    /**
     * Set on touch-down when a drag may follow: a vertical slider always allows one, a horizontal
     * one only when the press lands on the thumb.
     */
    private boolean touchMovePower=false;
    /**
     * touchX follows the finger along the long axis; sliderX is the thumb's leading edge (top when
     * vertical, left when horizontal), not a screen x.
     */
    private float touchX, sliderX;

    /**
     * Last finger position; each move adds the change since then to touchX, so touchX ends equal
     * to the new position.
     */
    private float oldX;

    /**
     * Offset from finger to thumb edge, kept during a drag so the thumb does not jump under the
     * finger.
     */
    private float touchInter;

    /**
     * animatorInProcess keeps the step loop rescheduling, while animatePower decides whether a
     * posted step runs at all.
     */
    private boolean animatorInProcess=false;
    private Handler animateHandler=new Handler();
    private boolean animatePower=false;
    private boolean animateToTop;
    private float animatedRealPosition;

    private int lineColor=Color.WHITE;
    private int lineColorPro= Colors.redLevelColor;

    public SliderLayout(MainActivity mainActivity, int sliderW, int sliderH) {
        super(mainActivity);
        animatorInProcess=false;
        this.mainActivity=mainActivity;
        this.sliderW=sliderW;
        this.sliderH=sliderH;
        // Square or wider layouts count as horizontal.
        if(sliderW<sliderH){vertical=true;}else{vertical=false;}

        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    if(onSliderProListener!=null){onSliderProListener.onTouch();}
                    animatorInProcess=false;
                    if (vertical) { sliderCheckerView.setBackgroundResource(R.mipmap.circle);}
                    if (vertical) {
                        float disX = event.getY();
                        if (disX > sliderX && disX < (sliderX + sliderW)) {
                            touchMovePower = true;

                            // Pressed on the thumb, so the grab offset is kept: a thumb top of 400
                            // and a press at 430 give −30, and the thumb stays where it is.
                            touchInter = sliderX - disX;
                            moveSliderForVertical(disX);

                        } else {
                            touchMovePower = true;
                            // Pressed off the thumb, so the thumb is centred on the finger: with
                            // sliderW 100, a press at 600 puts the thumb top at 550.
                            touchInter = -sliderW / 2;

                            moveSliderForVertical(disX);
                        }

                    } else {
                        float disX = event.getX();
                        if (disX > sliderX && disX < (sliderX + sliderH)) {
                            touchMovePower = true;
                            touchInter = sliderX - disX;
                        } else {
                            // A horizontal press off the thumb starts no drag.
                            touchMovePower = false;
                        }
                    }
                }
                if(event.getAction()==MotionEvent.ACTION_MOVE && touchMovePower) {
                    if (vertical) {
                        float disX = event.getY();
                        moveSliderForVertical(disX);
                    } else {
                        float disX = event.getX();
                        // Uses the same accumulate-and-offset scheme as moveSliderForVertical, but
                        // along x and with a thumb width equal to sliderH.
                        float X = disX - oldX;
                        touchX += X;
                        sliderX = touchX + touchInter;
                        // Positions outside the open range up to the content width minus the thumb
                        // are clamped to 0 or to sliderW − sliderH.
                        if (sliderX > 0 && sliderX < (mainActivity.multiScreenConstructor.contentW.getValue() - sliderH)) {

                        } else {
                            if (sliderX < 0) {
                                sliderX = 0;
                            }
                            if (sliderX > sliderW - sliderH) {
                                sliderX = sliderW - sliderH;
                            }
                        }

                        sliderCheckerView.setX(sliderX);
                        oldX = touchX;

                        // The track split and the label follow the thumb centre; horizontal mode
                        // changes no colours.
                        sliderLine.setLeftW(sliderX + sliderH / 2);
                        sliderCheckerView.setText("" + sliderValue());
                        Log.i("MotionEvent", "ACTION_MOVE x=" + disX);
                    }
                }
                // Both release and cancel end dragging, but only a release reports touchComplete.
                if(event.getAction()==MotionEvent.ACTION_UP){
                touchMovePower=false;
                    float x;
                    if (vertical) {
                        x = event.getY();
                    } else {
                        x = event.getX();
                    }
                    if (vertical) {
                        sliderCheckerView.setBackgroundResource(R.mipmap.circle);
                    }
                    Log.i("MotionEvent", "ACTION_UP x="+x);
                    if(onSliderProListener!=null){onSliderProListener.touchComplete();}
                }
                if(event.getAction()==MotionEvent.ACTION_CANCEL){
                    touchMovePower=false;
                    float x;
                    if (vertical) {
                        x = event.getY();
                    } else {
                        x = event.getX();
                    }
                    if (vertical) {
                        sliderCheckerView.setBackgroundResource(R.mipmap.circle);
                    }
                    Log.i("MotionEvent", "ACTION_CANCEL x="+x);
                }
                // Consuming every event, including the down, keeps the move and up events coming
                // to this listener.
                return true;
            }
        });
        create();
    }

    /**
     * Moves the vertical thumb so its top sits at disX plus touchInter, clamped to 0..sliderH −
     * sliderW, then recolours and splits the track at the thumb centre. With touchInter 0 the
     * thumb top lands exactly on disX, which the animator relies on. Example: with sliderH 900 and
     * sliderW 100, a result of 850 is clamped to 800.
     */
    private void moveSliderForVertical(float disX) {
        float X=disX-oldX;
        touchX+=X;
        sliderX=touchX+touchInter;
        if(sliderX>0 && sliderX<(sliderH-sliderW)){

        }else {
            if(sliderX<0){sliderX=0;}
            if(sliderX>(sliderH-sliderW)){sliderX=sliderH-sliderW;}
        }
        sliderCheckerView.setY(sliderX);
        colorForLines();
        oldX=touchX;

        sliderLine.setLeftW(sliderX+sliderW/2);
        Log.i("MotionEvent", "ACTION_MOVE x=" + disX);
    }

    /**
     * Ticks above the thumb centre get lineColor and the rest get the current progress colour; the
     * track's lower part takes the same colour.
     */
    private void colorForLines() {
        setLineColorProMoving();
        if(sliderLine!=null){
            sliderLine.setColorPro(lineColorPro);

        }
        for (int i=0;i<lines.length;i++){
            if(sliderX+sliderW/2 >linesPlaces[i]) {
                lines[i].setBackgroundColor(lineColor);
            }else{
                lines[i].setBackgroundColor(lineColorPro);
            }
        }
    }

    // Blends the progress colour from red at the top towards green at the bottom
    private void setLineColorProMoving() {
        // Example: sliderH 900, sliderW 100 and a thumb top of 400 give 0.5, so red is 127 and
        // green is 90; the listener receives that fraction, 0 at the top and 1 at the bottom,
        // together with the colour.
        float maxY=(sliderH-sliderW);
        float percentageY = sliderX / maxY;
      int gCol= (int) (180.0f * percentageY);
        int rCol = (int) ((255.0f * (1.0f-percentageY) ));

        lineColorPro= Color.argb(255,rCol,gCol,0);
        Log.i("slider color", "rCol = "+rCol+" gCol = "+gCol);
        if(onSliderProListener!=null){
            onSliderProListener.onProgressChanges(percentageY, lineColorPro);
        }
    }

    /**
     * Maps the thumb centre to a step counted in thumb sizes. Horizontal, with sliderH 100 and the
     * thumb left at 250: 300/100 = 3, plus one gives 4. Vertical, with sliderW 100 and the thumb
     * top at 0: 5 − 0.5 = 4.5, truncated to 4, plus one gives 5.
     */
    private int sliderValue(){
        if(vertical) {
            return  (int)(5-(sliderX + sliderW / 2) / sliderW)+1;
        }else{
            return  (int)((sliderX + sliderH / 2) / sliderH)+1;
        }
    }
    private void create(){
        sliderCheckerView=new TextView(mainActivity);
        sliderCheckerView.setBackgroundResource(R.mipmap.circle);

        sliderCheckerView.setTextColor(Color.WHITE);
        sliderCheckerView.setGravity(Gravity.CENTER);
        StaticRect.setTextSizeSPBlond(sliderCheckerView, 24, mainActivity.w, mainActivity.h, mainActivity);
        if(!vertical) {
            sliderCheckerView.setText("1");
        }
        MasterRect sliderCheckerRect;
        // A vertical thumb starts at the bottom and a horizontal one at the left.
        if(vertical){sliderX=sliderH-sliderW;}else{sliderX=0;}
        if(vertical){
            sliderCheckerRect=new MasterRect(sliderW,sliderW,0,sliderX);
        }else{
            sliderCheckerRect=new MasterRect(sliderH,sliderH,sliderX,0);
        }
        sliderLine=new SliderLine(mainActivity,vertical,lineColor,lineColorPro);

        MasterRect sliderLineRect;
        if(vertical){
            // The track is a third as thick as the slider and centred across it, with sliderW/2 −
            // sliderW/6 as its left edge.
            sliderLineRect=new MasterRect(sliderW/3,sliderH,sliderW/2-sliderW/6,0);
        }else{
            sliderLineRect=new MasterRect(sliderW,sliderH/3,0,sliderH/2-sliderH/6);
        }

        if(vertical){
            lines=new View[12];
            linesPlaces=new float[lines.length];
            // Ticks 0 to 10 run from the thumb centre at the top to its centre at the bottom, over
            // ten equal gaps of (sliderH − sliderW)/10; for example, sliderH 900 and sliderW 100
            // give gaps of 80.
            float startY=sliderCheckerRect.getH()/2;
            float spaceBeetweens=(sliderH-sliderCheckerRect.getH()/2-startY)/(lines.length-2);
            int lineChoiceInX=sliderW/9;
            for (int i=0;i<lines.length;i++){
                int lineH;
                // Even ticks are thicker and span the width less a ninth on each side; odd ticks
                // are thinner and half as wide, starting a quarter in.
                if((i%2)==0){lineH=sliderH/126;}else{lineH=sliderH/153;}
                lines[i]=new View(mainActivity);
                // The stored place is the tick's vertical centre, which colouring and animation
                // targets use.
                linesPlaces[i]=startY+(i*spaceBeetweens)+lineH/2;
                lines[i].setBackgroundColor(lineColor);
                MasterRect sRect=new MasterRect((i%2)==0?sliderW-(lineChoiceInX*2):sliderW/2,lineH,(i%2)==0?lineChoiceInX:sliderW/4,linesPlaces[i]);
                MasterRect.createViewWithRect(this,sRect,lines[i]  );
            }
        }
        MasterRect.createViewWithRect(this,sliderLineRect,sliderLine);
        // A vertical track is split at the thumb centre from the start; a horizontal one keeps the
        // SliderLine default until a drag.
        if(vertical) {
            sliderLine.setLeftW(sliderX + sliderW / 2);
        }
        MasterRect.createViewWithRect(this,sliderCheckerRect,sliderCheckerView);

    }

    /**
     * Animates a vertical slider to a numbered stop: 6 to 2 target even ticks 0 to 8, offset by
     * half a thumb so the thumb centre lands on the tick, and 1 targets the bottom. Any other
     * value keeps the previous target. The method reads linesPlaces, so only vertical sliders can
     * be animated.
     */
    public void sliderAnimateToPosition(int pos){
        if(pos==6){animatedRealPosition=linesPlaces[0]-sliderW/2;}
        if(pos==5){animatedRealPosition=linesPlaces[2]-sliderW/2;}
        if(pos==4){animatedRealPosition=linesPlaces[4]-sliderW/2;}
        if(pos==3){animatedRealPosition=linesPlaces[6]-sliderW/2;}
        if(pos==2){animatedRealPosition=linesPlaces[8]-sliderW/2;}
        if(pos==1){animatedRealPosition=sliderH-sliderW;}
        // The direction is fixed here; a loop that is already running picks up the new target and
        // direction.
        if(sliderX>animatedRealPosition){
            animateToTop=true;
        }else{
            animateToTop=false;
        }
        // The target is a thumb position, so no touch offset applies.
        touchInter=0;
        if(!animatorInProcess) {
            animatorInProcess=true;
            animatePower=true;
            animatorFunc();
        }
    }

    /**
     * Each posted step, 36 ms apart, moves the thumb by sliderH/45 through moveSliderForVertical,
     * so colours and listeners update as they do during a drag. Once the thumb reaches or passes
     * the target, it snaps there, clears animatorInProcess and calls animateComplete; until then
     * it posts the next step. Example: sliderH 900 gives 20 px steps, so an 800 px travel takes 40
     * steps. A touch-down clears animatorInProcess, so the loop stops after at most one more step
     * and without animateComplete.
     */
    private void animatorFunc(){

        if(animatePower) {
            animateHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(animatePower) {
                        float animatedStep = sliderH / 45;
                        if (animateToTop) {
                            moveSliderForVertical(sliderX - animatedStep);
                        } else {
                            moveSliderForVertical(sliderX + animatedStep);
                        }
                        if (animatorInProcess) {
                            if (animateToTop) {
                                if (sliderX <= animatedRealPosition) {
                                    animatorInProcess = false;
                                    moveSliderForVertical(animatedRealPosition);
                                    if (onSliderProListener != null) {
                                        onSliderProListener.animateComplete();
                                    }
                                } else {
                                    animatorFunc();
                                }
                            } else {
                                if (sliderX >= animatedRealPosition) {
                                    animatorInProcess = false;
                                    moveSliderForVertical(animatedRealPosition);
                                    if (onSliderProListener != null) {
                                        onSliderProListener.animateComplete();
                                    }
                                } else {
                                    animatorFunc();
                                }
                            }
                        }
                    }
                }
            }, 36);
        }
    }

    public void stopAnimating(){
        // A pending step is dropped, so a new start right after runs one loop only.
        animatorInProcess=false;
        // Clearing both flags means a step that still runs does nothing and cannot reschedule.
        animatePower=false;
        animateHandler.removeCallbacksAndMessages(null);
    }
    /**
     * The listener receives touch, progress, release and animation-complete callbacks; each call
     * site checks it for null.
     */
    public void setOnSliderProListener(OnSliderProListener lis){
        this.onSliderProListener=lis;
    }
}
