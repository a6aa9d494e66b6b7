/*
 * Turns a SubView whose view is a SuperViewLayout into a container. Children added through its
 * insert methods are kept in its own list. Each time the container is placed, its children are
 * laid out inside its layout in insertion order. Text of label and edit-text children is sized
 * with a base of 15.
 */
package main.java.com.gartaren;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import main.java.com.gartaren.label.EditTextSubView;
import main.java.com.gartaren.label.LabelSubView;
import main.java.com.gartaren.label.MasterTextSize;

public class SubSuperView extends SubView {

	private ArrayList<SubView> subViews;
	private Context context;
	private MasterTextSize masterTextSize;
	public SubSuperView(Context context, ScreenFrame screenFrame, View view) {
		super(context, screenFrame, view);
		this.context = context;
		masterTextSize = new MasterTextSize(context, 15f);
		subViews = new ArrayList<SubView>();
	}
	
	public EditTextSubView insertEditTextSubView(ScreenFrame screenFrame, View view, int countOfLines){
		
		EditTextSubView editTextSubView = new EditTextSubView(context, screenFrame, view, countOfLines);
		subViews.add(editTextSubView);
		return editTextSubView;
		
	}
	
	public LabelSubView insertLabelSubView(ScreenFrame screenFrame, View view, int countOfLines){
		
		LabelSubView labelSubView = new LabelSubView(context, screenFrame, view, countOfLines);
		subViews.add(labelSubView);
		return labelSubView;
		
	}
	
	public SubView insertSubView(ScreenFrame screenFrame, View view){
		
		SubView subView = new SubView(context, screenFrame, view);
		subViews.add(subView);
		return subView;
		
	}
	
	public void insertToSuperView(SuperViewLayout superViewLayout, int width, int height){
		// This places the container first, so its layout sits in the parent before any children
		// are added to it.
		super.insertToSuperView(superViewLayout, width, height);
		// children are laid out inside this view's own layout
		for(int i=0;i<subViews.size();i++){
			// The view given at construction must be a SuperViewLayout, or this cast throws
			// ClassCastException.
			SuperViewLayout subSuperViewLayout = (SuperViewLayout) getView();
			// Children get the same width and height as the outer pass, not this container's frame
			// size, so their rules compute against the outer size.
			subViews.get(i).insertToSuperView(subSuperViewLayout, width, height);
			// Text is sized only after the child has been placed, once per child per pass.
			if(subViews.get(i).isLabel()){
				LabelSubView labelSubView = (LabelSubView) subViews.get(i);
				masterTextSize.textSizeByLabel(labelSubView);
			}
			if(subViews.get(i).isEditText()){
				EditTextSubView editTextSubView = (EditTextSubView) subViews.get(i);
				masterTextSize.textSizeByEditText(editTextSubView);
			}
		}
	}

}
