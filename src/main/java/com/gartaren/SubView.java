/*
 * Pairs an Android View with a ScreenFrame rule. Each insertToSuperView call recomputes the
 * MasterFrame from the given size, re-adds the view at that width and height and sets its
 * position. Other frame rules read the stored MasterFrame, so it holds the latest pass. The label
 * and edit-text flags tell layout code to cast the view and size its text.
 */
package main.java.com.gartaren;

import android.content.Context;
import android.os.Handler;
import android.view.View;

public class SubView {

	
	private View view;
	private ScreenFrame screenFrame;
	private MasterFrame masterFrame;
	private SuperViewLayout superViewLayout;
	private Context context;
	private boolean label = false;
	private boolean editText = false;
	private boolean scroll = false;
	private float savedAlpha = 1;
	private boolean visibleView = true;
	
	public SubView(Context context, ScreenFrame screenFrame, View view) {
		
		this.context = context;
		this.screenFrame = screenFrame;
		this.view = view;
	}
	
	/**
	 * This computes the frame without touching any layout.
	 */
	public void createMasterFrame(int width, int height){
		masterFrame = screenFrame.insert(width, height);
	}
	
	public void insertToSuperView(SuperViewLayout superViewLayout, int width, int height){
		
		// The layout is kept so toFront can reorder the view later.
		this.superViewLayout = superViewLayout;
		// Removing the view first lets repeated size passes re-add it with new dimensions instead
		// of adding it twice.
		superViewLayout.removeView(view);
		masterFrame = screenFrame.insert(width, height);
		
		superViewLayout.addView(view, masterFrame.getWidth(), masterFrame.getHeight());
		view.setX(masterFrame.getX());
		view.setY(masterFrame.getY());
		
		// apply the position again shortly after the view has been added
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				view.setX(masterFrame.getX());
				view.setY(masterFrame.getY());
			}
		}, 36);
		
	}
	
	/**
	 * This does nothing until the view has been inserted into a layout.
	 */
	public void toFront(){
		if(superViewLayout != null){
			if(view != null){
				superViewLayout.bringChildToFront(view);
			}
		}
	}

	public ScreenFrame getScreenFrame() {
		return screenFrame;
	}

	public MasterFrame getMasterFrame() {
		return masterFrame;
	}

	public View getView() {
		return view;
	}

	protected void setLabel() {
		label = true;
	}
	
	public boolean isLabel(){
		return label;
	}
	
	public boolean isEditText(){
		
		return editText;
	}

	public void setEditText() {
		editText = true;
	}

	public float getSavedAlpha() {
		return savedAlpha;
	}

	public void setSavedAlpha(float savedAlpha) {
		this.savedAlpha = savedAlpha;
	}

	public boolean isVisibleView() {
		return visibleView;
	}

	public void setVisibleView(boolean visibleView) {
		this.visibleView = visibleView;
	}

	public boolean isScroll() {
		return scroll;
	}

	public void setMasterFrame(MasterFrame masterFrame) {
		this.masterFrame = masterFrame;
	}

	public void setScroll(boolean scroll) {
		this.scroll = scroll;
	}
	
}
