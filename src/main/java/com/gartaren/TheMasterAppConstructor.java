/*
 * Builds a whole screen from registered values and views. Callers create MasterFloats and SubViews
 * with ScreenFrame rules, then call buildContentView, which installs a SuperViewLayout root whose
 * delayed size report calls onSize. onSize recomputes every MasterFloat, then places every
 * registered SubView in insertion order and sizes the text of label and edit-text views. Rules
 * that read another view's MasterFrame or another MasterFloat depend on that order, so anything
 * they refer to must be inserted first.
 */
package main.java.com.gartaren;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;

import java.util.ArrayList;

import main.java.com.gartaren.cropper.TheMasterCropper;
import main.java.com.gartaren.label.EditTextSubView;
import main.java.com.gartaren.label.LabelSubView;
import main.java.com.gartaren.label.MasterTextSize;
import main.java.com.gartaren.scroll.ScrollSubView;
import main.java.com.gartaren.views.BitmapView;

public class TheMasterAppConstructor implements SuperViewSizeListener {
	
	private Activity activity;
	private SuperViewLayout rootSuperView;
	private ArrayList<SubView> subViews;
	/**
	 * onSize computes these in insertion order, before any view is placed.
	 */
	private ArrayList<MasterFloat> masterFloats;
	/**
	 * This gives top-level labels and edit texts a text base of 18; SubSuperView children use
	 * their own base of 15.
	 */
	private MasterTextSize masterTextSize;
	
	public TheMasterAppConstructor(Activity activity) {
		
		this.activity = activity;
		subViews = new ArrayList<SubView>();
		masterFloats = new ArrayList<MasterFloat>();
		masterTextSize = new MasterTextSize(activity, 18f);
		
	}
	
	public void fullScreenPortraitNoTitle(){
		activity.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// This must run before setContentView, which buildContentView calls, because Android
		// rejects feature requests once content is set.
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);

		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	/**
	 * The container is registered here, but its children are laid out by its own
	 * insertToSuperView, not through this class's list.
	 */
	public SubSuperView insertSubSuperView(ScreenFrame screenFrame, SuperViewLayout superViewLayout){
		SubSuperView subView = new SubSuperView(activity, screenFrame, superViewLayout);
		subViews.add(subView);
		return subView;
	}
	
	public SubView insertRoundCornerView(ScreenFrame screenFrame, MasterFloat roundPx, MasterFloat strokePx, int colorID, int backgroundColorID){
		return null;
	}
	
	/**
	 * This wraps a TheMasterCropper built with cropLimit in a plain registered SubView that
	 * screenFrame places.
	 */
	public SubView insertCropperView(ScreenFrame screenFrame, float cropLimit){
		return insertSubView(screenFrame, new TheMasterCropper(activity, cropLimit));
	}
	
	public ScrollSubView insertScrollSubView(ScreenFrame screenFrame, ScrollView scrollView){
		ScrollSubView subView = new ScrollSubView(activity, screenFrame, scrollView);
		subViews.add(subView);
		return subView;
	}
	
	/**
	 * The frame is full width at the top with height iH. Each computation also calls
	 * drawBottomTriangle with the current triangleH value, the background colour and the
	 * direction, so the triangle is redrawn on every size pass.
	 */
	public SubView insertFullScreenImageResourceForHWithBottomTriangleHandColorToLeftRight(int resourceID, final MasterFloat iH, final MasterFloat triangleH, final int backgroundColor, final boolean toLeft){
		
		Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), resourceID);
		final BitmapView imageView = new BitmapView(activity, bitmap);
		ScreenFrame screenFrame = new ScreenFrame() {
			
			@Override
			public MasterFrame insert(int width, int height) {
				MasterFrame masterFrame = new MasterFrame(0, 0, width, iH.getIntValue());
				imageView.drawBottomTriangle(triangleH.getIntValue(), backgroundColor, toLeft);
				return masterFrame;
			}
		};
		return insertSubView(screenFrame, imageView);
	}
	
	/**
	 * This makes the same full-width top frame from iH, without the triangle, and shows the
	 * decoded bitmap in a BitmapView.
	 */
	public SubView insertFullScreenImageResourceForH(int resourceID, final MasterFloat iH){
		
		Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), resourceID);
		ScreenFrame screenFrame = new ScreenFrame() {
			
			@Override
			public MasterFrame insert(int width, int height) {
				
				return new MasterFrame(0, 0, width, iH.getIntValue());
			}
		};
		return insertSubView(screenFrame, new BitmapView(activity, bitmap));
	}
	
	/**
	 * This makes a square of side size centred on centerView's current frame. centerView must be
	 * inserted earlier so its frame is computed first in the same pass.
	 */
	public SubView insertImageViewWithImageResourceWithSquareSizeAndCenterView(int resourceID, final MasterFloat size , final SubView centerView){
		
		Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), resourceID);		
		ScreenFrame screenFrame = new ScreenFrame() {
			
			@Override
			public MasterFrame insert(int width, int height) {
				// size.getIntValue() / 2 is integer division, so a side of 45 gives an offset of
				// 22.
				float x = centerView.getMasterFrame().getX() + centerView.getMasterFrame().getWidth() / 2 - size.getIntValue() / 2;
				float y = centerView.getMasterFrame().getY() + centerView.getMasterFrame().getHeight() / 2 - size.getIntValue() / 2;
				return new MasterFrame(x, y, size.getIntValue(), size.getIntValue());
			}
		};
		ImageView imageView = new ImageView(activity);
		imageView.setImageBitmap(bitmap);
		return insertSubView(screenFrame, imageView);
	}
	
	/**
	 * This returns null and registers nothing when the resource cannot be decoded. Otherwise it
	 * keeps the bitmap's width-to-height ratio for scaling.
	 */
	public SubView insertImageViewWithImageResourceByHeightWithCenterView(int resourceID, final MasterFloat imH , final SubView centerView){
		
		Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), resourceID);
		if(bitmap == null){
			return null;
		}
		// Casting before the division makes a 150x100 bitmap give 1.5 rather than 1.
		final float bitProportions = (float)bitmap.getWidth() / (float)bitmap.getHeight();
		ScreenFrame screenFrame = new ScreenFrame() {
			
			@Override
			public MasterFrame insert(int width, int height) {
				int imV = imH.getIntValue();
				// The width follows the height: a ratio of 1.5 and a height of 60 give a width of
				// 90, and the int cast truncates any fraction.
				int imW = (int) (imV * bitProportions);
				// The image is centred on centerView: a frame at x 0 with width 300 and imW 90
				// give x = 150 - 45 = 105.
				float x = centerView.getMasterFrame().getX() + (centerView.getMasterFrame().getWidth() / 2 - imW / 2);
				float y = centerView.getMasterFrame().getY() + (centerView.getMasterFrame().getHeight() / 2 - imV / 2);
				return new MasterFrame(x, y, imW, imV);
			}
		};
		ImageView imageView = new ImageView(activity);
		imageView.setImageBitmap(bitmap);
		return insertSubView(screenFrame, imageView);
	}
	

	/**
	 * This works like the height variant, but the width is given and the height comes from the
	 * ratio.
	 */
	public SubView insertImageViewWithImageResourceByWidthWithCenterView(int resourceID, final MasterFloat imW , final SubView centerView){
		
		Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), resourceID);
		if(bitmap == null){
			return null;
		}
		final float bitProportions = (float)bitmap.getWidth() / (float)bitmap.getHeight();
		ScreenFrame screenFrame = new ScreenFrame() {
			
			@Override
			public MasterFrame insert(int width, int height) {
				int imWidth = imW.getIntValue();
				// With ratio 2.0 and width 100, the height is 50.
				int imH = (int) (imWidth / bitProportions);
				float x = centerView.getMasterFrame().getX() + (centerView.getMasterFrame().getWidth() / 2 - imWidth / 2);
				float y = centerView.getMasterFrame().getY() + (centerView.getMasterFrame().getHeight() / 2 - imH / 2);
				return new MasterFrame(x, y, imWidth, imH);
			}
		};
		ImageView imageView = new ImageView(activity);
		imageView.setImageBitmap(bitmap);
		return insertSubView(screenFrame, imageView);
	}
	
	/**
	 * This centres a viewW by viewH frame on subView's current frame, which must be computed
	 * earlier in the same pass.
	 */
	public SubView insertCenterViewBySize(final SubView subView, final MasterFloat viewW, final MasterFloat viewH, View view){
		
		ScreenFrame screenFrame = new ScreenFrame() {
			
			@Override
			public MasterFrame insert(int width, int height) {
				// The offsets use the float values while the size uses truncated ints. A frame at
				// x 0 with width 300 and a viewW of 100.6 give x 99.7 but width 100.
				float sX = subView.getMasterFrame().getX() + (subView.getMasterFrame().getWidth() - viewW.getValue()) / 2;
				float sY = subView.getMasterFrame().getY() + (subView.getMasterFrame().getHeight() - viewH.getValue()) / 2;
				return new MasterFrame(sX, sY, viewW.getIntValue(), viewH.getIntValue());
			}
		};
		return insertSubView(screenFrame, view);
	}
	
	
	/**
	 * This makes a full-width strip at the bottom. height2 is the root height, so a root 1920 high
	 * and a height of 120 give y 1800.
	 */
	public SubView insertBottomSubViewWithHeightInt(final int height, View view){
		
		ScreenFrame screenFrame = new ScreenFrame() {
			
			@Override
			public MasterFrame insert(int width, int height2) {
				return new MasterFrame(0, height2 - height, width, height);
			}
		};
		return insertSubView(screenFrame, view);
	}
	
	/**
	 * This matches the int version, but the strip height is read from the MasterFloat on each
	 * pass.
	 */
	public SubView insertBottomSubViewWithHeight(final MasterFloat height, View view){
		
		ScreenFrame screenFrame = new ScreenFrame() {
			
			@Override
			public MasterFrame insert(int width, int height2) {
				return new MasterFrame(0, height2 - height.getIntValue(), width, height.getIntValue());
			}
		};
		return insertSubView(screenFrame, view);
	}
	
	/**
	 * This makes a full-width strip at the top; the root height height2 is not used.
	 */
	public SubView insertTopSubViewWithHeightInt(final int height, View view){
		
		ScreenFrame screenFrame = new ScreenFrame() {
			
			@Override
			public MasterFrame insert(int width, int height2) {
				return new MasterFrame(0, 0, width, height);
			}
		};
		return insertSubView(screenFrame, view);
	}
	
	public SubView insertTopSubViewWithHeight(final MasterFloat height, View view){
		
		ScreenFrame screenFrame = new ScreenFrame() {
			
			@Override
			public MasterFrame insert(int width, int height2) {
				return new MasterFrame(0, 0, width, height.getIntValue());
			}
		};
		return insertSubView(screenFrame, view);
	}

	/**
	 * This copies upSubView's x, width and height and places the view at upSubView's bottom plus
	 * bottomFloat, so upSubView must be inserted earlier.
	 */
	public SubView insertSameSubViewToBottom(final SubView upSubView, final MasterFloat bottomFloat, View view){
		ScreenFrame screenFrame = new ScreenFrame() {
			
			@Override
			public MasterFrame insert(int width, int height) {
				
				return new MasterFrame(upSubView.getMasterFrame().getX(), upSubView.getMasterFrame().getBottom() + bottomFloat.getValue(), upSubView.getMasterFrame().getWidth(), upSubView.getMasterFrame().getHeight());
			}
		};
		return insertSubView(screenFrame, view);
	}
	
	/**
	 * Register this after fromValue so onSize computes fromValue first.
	 */
	public MasterFloat insertMasterFloatByFloat(ScreenFloatByFloat screenFloatByFloat, MasterFloat fromValue){
		MasterFloat masterFloat = new MasterFloat(screenFloatByFloat, fromValue);
		masterFloats.add(masterFloat);
		return masterFloat;
	}
	
	public MasterFloat insertMasterFloat(ScreenFloat screenFloat){
		MasterFloat masterFloat = new MasterFloat(screenFloat);
		masterFloats.add(masterFloat);
		return masterFloat;
	}
	
	/**
	 * onSize places this edit text and then sizes its text with the base of 18.
	 */
	public EditTextSubView insertEditTextSubView(ScreenFrame screenFrame, View view, int countOfLines){
		
		EditTextSubView editTextSubView = new EditTextSubView(activity, screenFrame, view, countOfLines);
		subViews.add(editTextSubView);
		return editTextSubView;
		
	}
	
	public LabelSubView insertLabelSubView(ScreenFrame screenFrame, View view, int countOfLines){
		
		LabelSubView labelSubView = new LabelSubView(activity, screenFrame, view, countOfLines);
		subViews.add(labelSubView);
		return labelSubView;
		
	}
	
	/**
	 * Most insert methods end here: the view and its rule are wrapped in a SubView and appended to
	 * the layout order.
	 */
	public SubView insertSubView(ScreenFrame screenFrame, View view){
		
		SubView subView = new SubView(activity, screenFrame, view);
		subViews.add(subView);
		return subView;
		
	}
	
	/**
	 * This makes this object the root's size listener, so onSize runs about 360 ms after each size
	 * change of the content view.
	 */
	public void buildContentView(){
		
		rootSuperView = new SuperViewLayout(activity);
		rootSuperView.setSuperViewSizeListener(this);
		activity.setContentView(rootSuperView);
		
	}

	@Override
	public void onSize(int width, int height) {
		// values first, since the frames of the views depend on them
		for(int i=0;i<masterFloats.size();i++){
			// A ScreenFloat value ignores earlier state; a derived value reads its source, which
			// is already updated if it was inserted earlier.
			masterFloats.get(i).createValue(width,height);
		}
		for(int i=0;i<subViews.size();i++){
			// Dynamic dispatch lets a SubSuperView lay out its own children during this call.
			subViews.get(i).insertToSuperView(rootSuperView, width, height);
			// Label and edit-text sizing happens after the view is placed, once per view per pass.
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

	/**
	 * This is null until buildContentView runs.
	 */
	public SuperViewLayout getRootSuperView() {
		return rootSuperView;
	}


}
