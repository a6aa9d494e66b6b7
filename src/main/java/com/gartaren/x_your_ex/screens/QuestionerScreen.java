/*
 * Runs the form that asks for an ex's name, gender and picture, with a spoken prompt for each step
 * and, when voiceControl() allows it, keyword listening. preBuild creates and places the extra
 * views, so it must run before preview and onInOut. preview resets the flags and visuals, and
 * onInOut(true) attaches the listeners and plays the first prompt. After that, realPosition finds
 * the first unfinished step and voiceByPosition prompts for it. When a prompt ends,
 * assetsPlayComplete opens the keyboard or starts listening, and detected turns a matched word
 * index back into an action and prompts again. The flags galleryClicked, genderSelected, picOver
 * and uploadIntent decide which branch each callback takes.
 */
package com.gartaren.x_your_ex.screens;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartaren.x_your_ex.MainActivity;
import com.gartaren.x_your_ex.R;
import com.gartaren.x_your_ex.record.AudioListener;
import com.gartaren.x_your_ex.soap.EventTemplate;
import com.gartaren.x_your_ex.soap.TMEvent;
import com.gartaren.x_your_ex.statics.Colors;
import com.gartaren.x_your_ex.views.EditTextBackEvent;
import com.gartaren.x_your_ex.views.EditTextImeBackListener;
import com.gartaren.x_your_ex.views.RoundCornerAnimateView;
import com.gartaren.x_your_ex.views.TMCloseButtonView;

import main.java.com.gartaren.MasterFrame;
import main.java.com.gartaren.ScreenFrame;
import main.java.com.gartaren.multi_screen.BaseScreen;
import main.java.com.gartaren.views.tm.TMBorderView;

/**
 * Acts as both the audio listener and the name field's back-key listener, so prompt completions,
 * detections and keyboard dismissal all come back to this one screen.
 */
public class QuestionerScreen extends GlobalScreen implements AudioListener,EditTextImeBackListener {
	private View maleView, femaleView , photoView;
	private EditTextBackEvent nameET;
	private TMBorderView nameRedBorder;
	/**
	 * During the continue step any match continues, because detected ignores the matched index
	 * there.
	 */
	private static final String[] continueDetect = { "continue", "next" };
	/**
	 * In the gender step detected selects female only for index 0, and every other index selects
	 * male.
	 */
	private static final String[] genderDetect = { "female", "male", "may", "eight" };
	/**
	 * Index 0 opens the camera and any other index opens the gallery.
	 */
	private static final String[] cameraDetect = { "camera", "gallery"};

	
	/**
	 * Holds the step last computed by realPosition: 0 name, 1 gender, 2 picture, 3 continue.
	 * preview resets it to 0 so that startVoiceProvider plays the name prompt.
	 */
	private int detectPosition = 0;
	/**
	 * Set when the picture is tapped, so the next detection chooses camera or gallery instead of
	 * acting on the step. voiceByPosition and detected clear it.
	 */
	private boolean galleryClicked = false;

	
	/**
	 * picOver becomes true once a photo is set or the picture prompt has played to its end.
	 * uploadIntent makes resumeAfterTimer skip one re-prompt after an upload starts.
	 */
	private boolean genderSelected = false, picOver = false, uploadIntent = false;
	private RoundCornerAnimateView genderMaleAnimating, genderFemaleAnimating,picAnimatingView;
	private ImageView photoImageView;
	/**
	 * Groups the three highlight frames so that hideAnimatingVies can hide them together before
	 * any step shows its own.
	 */
	private RoundCornerAnimateView animatingViews[];
	private TMCloseButtonView closeButtonView;

	
	
	public QuestionerScreen(MainActivity mA, BaseScreen screen) {
		super(mA, screen);
	}

	@Override
	public void preview() {
		
		// Sizes the header text so three lines fit in the header frame's height scaled by 1.14.
		float fontSizeForTextView = mainActivity.multiScreenConstructor
				.getMultiScreenController().getMasterTextSize()
				.textSizeByHeightAndLineCount((int)(mainActivity.multiScreenConstructor.subView_qs_headerTV.getMasterFrame().getHeight()*1.14f), 3);
		
		curScreen.previewScreenWithHorizontalAnimation(true);
		
		mainActivity.setHeader("Ex's Information");
		mainActivity.audioController.setAudioListener(this);
		
		mainActivity.buttonToFront();
		
		
		
		mainActivity.multiScreenConstructor.qs_headerTV
				.setTextSize(fontSizeForTextView);
		

		// Starts with the empty picture placeholder showing and with no photo and no red name
		// border.
		photoView.setVisibility(View.VISIBLE);
		photoImageView.setVisibility(View.INVISIBLE);
		nameRedBorder.setVisibility(View.INVISIBLE);

		detectPosition = 0;

		toFront(maleView);
		toFront(femaleView);
		toFront(photoView);
		toFront(photoImageView);
		toFront(closeButtonView);
		

		closeButtonView.setVisibility(View.INVISIBLE);


		// No step is highlighted until voiceByPosition picks one.
		hideAnimatingVies();

		galleryClicked = false;
		genderSelected = false;
		// The gender is chosen again, so neither image shows it chosen.
		maleView.setBackgroundResource(R.mipmap.male_off);
		femaleView.setBackgroundResource(R.mipmap.female_off);
		picOver = false;
		uploadIntent = false;

		mainActivity.sharedController.saveIntValue(
				"the_master_first_screen", 3);

		mainActivity.eventProvider.insertEvent(new TMEvent(
				EventTemplate.EX_INFO_SCREEN, EventTemplate.EX_INFO_SCREEN_Enter, ""));
		
		
	}

	
	@Override
	protected void preBuild() {
		maleView = mainActivity.multiScreenConstructor.qs_maleView;
		femaleView = mainActivity.multiScreenConstructor.qs_femaleView;
		photoView = mainActivity.multiScreenConstructor.qs_exPicture;

		// The name field is built in code and placed into the frame of subView_qs_nameBack.
		nameET = new EditTextBackEvent(mainActivity);
		// Words are capitalized and keyboard suggestions are turned off for the name.
		nameET.setInputType(
				InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_FLAG_CAP_WORDS
						| InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
						| InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		nameET.setHint("Ex's Name");
		nameET.setBackgroundColor(Color.WHITE);
		mainActivity.multiScreenConstructor.QuestionerScreen.insertEditTextSubView(new ScreenFrame() {
			@Override
			public MasterFrame insert(int width, int height) {
				return mainActivity.multiScreenConstructor.subView_qs_nameBack.getMasterFrame();
			}
		}, nameET,1);

		mainActivity.setTypeface(nameET, true);

		// Caps the name at 36 characters. Validation elsewhere requires at least 2.
		nameET.setFilters(new InputFilter[] { new InputFilter.LengthFilter(36) });

		mainActivity.multiScreenConstructor.qs_headerTV.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		mainActivity.multiScreenConstructor.qs_headerTV
				.setTextColor(Colors.textColor);
		mainActivity.multiScreenConstructor.qs_headerTV
				.setText(R.string.body_questioner);

		
		mainActivity.multiScreenConstructor.qs_genderTV
				.setTextColor(Colors.textColor);
		mainActivity.multiScreenConstructor.qs_genderTV
				.setText("What is your Ex's gender?");

		mainActivity.multiScreenConstructor.qs_exPictureTV
				.setTextColor(Colors.textColor);
		mainActivity.multiScreenConstructor.qs_exPictureTV.setText("Ex's Picture");

		photoImageView = new ImageView(mainActivity);
		mainActivity.multiScreenConstructor.QuestionerScreen
				.insertSubView(
						new ScreenFrame() {

							@Override
							public MasterFrame insert(int width, int height) {

								return mainActivity.multiScreenConstructor.subView_qs_exPicture
										.getMasterFrame();
							}
						}, photoImageView);

		// This red outline around the name area is shown by checkValidation and hidden again by
		// nameTyped once a valid name is entered.
		nameRedBorder = mainActivity
				.borderOnSubViewAndScreen(
						mainActivity.multiScreenConstructor.subView_qs_nameBack,
						mainActivity.multiScreenConstructor.QuestionerScreen,
						Color.RED);
		
		
		

		genderMaleAnimating = new RoundCornerAnimateView(mainActivity);
		genderFemaleAnimating = new RoundCornerAnimateView(mainActivity);
		picAnimatingView = new RoundCornerAnimateView(mainActivity);

		animatingViews = new RoundCornerAnimateView[3];
		animatingViews[0] = genderMaleAnimating;
		animatingViews[1] = genderFemaleAnimating;
		animatingViews[2] = picAnimatingView ;

		mainActivity.multiScreenConstructor.QuestionerScreen
				.insertSubView(new ScreenFrame() {

					@Override
					public MasterFrame insert(int width, int height) {
						// Grows the male image's frame by twice the stroke size on each side. With
						// a stroke of 3, x and y drop by 6 and width and height grow by 12.
						return new MasterFrame(
								mainActivity.multiScreenConstructor.subView_qs_maleView
										.getMasterFrame().getX()
										- 2
										* mainActivity.multiScreenConstructor.ts_strokeSize
												.getIntValue(),
								mainActivity.multiScreenConstructor.subView_qs_maleView
										.getMasterFrame().getY()
										- 2
										* mainActivity.multiScreenConstructor.ts_strokeSize
												.getIntValue(),
								mainActivity.multiScreenConstructor.subView_qs_maleView
										.getMasterFrame().getWidth() + 4
										* mainActivity.multiScreenConstructor.ts_strokeSize
												.getIntValue(),
								mainActivity.multiScreenConstructor.subView_qs_maleView
										.getMasterFrame().getHeight() + 4
										* mainActivity.multiScreenConstructor.ts_strokeSize
												.getIntValue());
					}
				}, genderMaleAnimating);

		mainActivity.multiScreenConstructor.QuestionerScreen
				.insertSubView(new ScreenFrame() {

					@Override
					public MasterFrame insert(int width, int height) {
						// Same outline geometry as the male highlight, built from the female
						// image's frame.
						return new MasterFrame(
								mainActivity.multiScreenConstructor.subView_qs_femaleView
										.getMasterFrame().getX()
										- 2
										* mainActivity.multiScreenConstructor.ts_strokeSize
												.getIntValue(),
								mainActivity.multiScreenConstructor.subView_qs_femaleView
										.getMasterFrame().getY()
										- 2
										* mainActivity.multiScreenConstructor.ts_strokeSize
												.getIntValue(),
								mainActivity.multiScreenConstructor.subView_qs_femaleView
										.getMasterFrame().getWidth() + 4
										* mainActivity.multiScreenConstructor.ts_strokeSize
												.getIntValue(),
								mainActivity.multiScreenConstructor.subView_qs_femaleView
										.getMasterFrame().getHeight() + 4
										* mainActivity.multiScreenConstructor.ts_strokeSize
												.getIntValue());
					}
				}, genderFemaleAnimating);
		
		
		
		
		
		mainActivity.multiScreenConstructor.QuestionerScreen
		.insertSubView(new ScreenFrame() {

			@Override
			public MasterFrame insert(int width, int height) {
				// The picture outline is wider, 6 strokes per side. With a stroke of 3,
				// correctSize is 18, so the frame shifts by 18 and grows by 36.
				int correctSize = 6*mainActivity.multiScreenConstructor.ts_strokeSize
						.getIntValue();
				return new MasterFrame(
						mainActivity.multiScreenConstructor.subView_qs_exPicture
								.getMasterFrame().getX()
								- correctSize,
						mainActivity.multiScreenConstructor.subView_qs_exPicture
								.getMasterFrame().getY()
								- correctSize,
						mainActivity.multiScreenConstructor.subView_qs_exPicture
								.getMasterFrame().getWidth() + 2
								* correctSize,
								mainActivity.multiScreenConstructor.subView_qs_exPicture
										.getMasterFrame().getHeight() + 2
										* correctSize);
			}
		}, picAnimatingView);
		
		
		
		closeButtonView = new TMCloseButtonView(mainActivity);
		mainActivity.multiScreenConstructor.QuestionerScreen.insertSubView(new ScreenFrame() {
			
			@Override
			public MasterFrame insert(int width, int height) {
				// The button is a square a fourth-and-a-half of the picture's width, centered on
				// its top-right corner. With a width of 180, sizeInc is 40, giving a 40x40 box at
				// right-20, y-20.
				int sizeInc = (int) (mainActivity.multiScreenConstructor.subView_qs_exPicture.getMasterFrame().getWidth()/4.5f);
				return new MasterFrame(mainActivity.multiScreenConstructor.subView_qs_exPicture.getMasterFrame().getRight()-sizeInc/2, mainActivity.multiScreenConstructor.subView_qs_exPicture.getMasterFrame().getY()-sizeInc/2, sizeInc, sizeInc);
			}
		}, closeButtonView);
	}

	/**
	 * Shows a non-null bitmap in place of the placeholder, marks the picture step done and reveals
	 * the close button. A null bitmap only closes the chooser.
	 */
	public void setPhoto(Bitmap bmp) {
		
		if (bmp != null) {
			photoImageView.setVisibility(View.VISIBLE);
			photoImageView.setImageBitmap(bmp);
			photoView.setVisibility(View.INVISIBLE);

			closeButtonView.setVisibility(View.VISIBLE);

			picOver = true;

			mainActivity.eventProvider.insertEvent(new TMEvent(
					EventTemplate.EX_INFO_SCREEN, EventTemplate.EX_INFO_SCREEN_PictureAdded, ""));
		}

		mainActivity.closeChooser();
		
	}

	private void hideAnimatingVies() {
		for (RoundCornerAnimateView rv : animatingViews) {
			rv.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Marks one gender image on and the other off, then re-prompts, which moves to the picture
	 * step because genderSelected is now true. The stored flag is true for male.
	 */
	private void genderClick(boolean isMale) {
		genderSelected = true;
		hideAnimatingVies();
		maleView.setBackgroundResource(isMale ? R.mipmap.male_on
				: R.mipmap.male_off);
		femaleView.setBackgroundResource(isMale ? R.mipmap.female_off
				: R.mipmap.female_on);

		voiceByPosition();

		mainActivity.sharedController.saveBoolValue(
				"the_master_user_man", isMale);

		if (isMale) {
			mainActivity.eventProvider.insertEvent(new TMEvent(
					EventTemplate.EX_INFO_SCREEN, EventTemplate.EX_INFO_SCREEN_GenderEntered, "M"));
		} else {
			mainActivity.eventProvider.insertEvent(new TMEvent(
					EventTemplate.EX_INFO_SCREEN, EventTemplate.EX_INFO_SCREEN_GenderEntered, "F"));
		}
	}

	/**
	 * Both checks always run, so a missing name and a missing gender are marked at the same time.
	 * A name needs at least 2 characters.
	 */
	private boolean checkValidation() {
		boolean allFine = true;

		if (nameET.getText().toString().length() < 2) {
			allFine = false;
			nameRedBorder.setVisibility(View.VISIBLE);
		}

		if (!genderSelected) {
			allFine = false;
			maleView.setBackgroundResource(R.mipmap.male_red);
			femaleView.setBackgroundResource(R.mipmap.female_red);
		}

		return allFine;
	}

	@Override
	protected void globalClick(View v) {
		if (v.equals(mainActivity.multiScreenConstructor.continueButton)) {
			continueMethod();
		} else if (v.equals(maleView)) {
			genderClick(true);
		} else if (v.equals(femaleView)) {
			genderClick(false);
		} else if (v.equals(photoImageView) || v.equals(photoView)) {
			hideAnimatingVies();
			picOver = true;
			stopDetecting();
			mainActivity.audioController.stopPlaying();
			galleryClicked = true;

			if (voiceControl()) {
				mainActivity.audioController.playFromAssets("voices/EI4");
			} else {
				mainActivity.audioController.playFromAssets("voices/EIN4");
			}
			
			// picOver ends false here, so realPosition still reports the picture step until
			// setPhoto sets it.
			mainActivity.uploadPhoto();
			uploadIntent=true;
			picOver = false;

		} else if (v.equals(closeButtonView)) {
			// Hides the photo, shows the placeholder again and asks the activity to delete the
			// file.
			removePhoto();
			closeButtonView.setVisibility(View.INVISIBLE);
			mainActivity.removeFile();
		}
	}

	/**
	 * Re-prompts for whichever step is still open after the chooser goes away.
	 */
	public void chooserClosed() {
		voiceByPosition();
	}

	private void continueMethod() {
		// checkValidation runs first, so its red markers appear even when noValidations lets the
		// screen continue.
		if (checkValidation()||mainActivity.noValidations) {
			// A name typed without the keyboard's done key is saved here.
			mainActivity.sharedController.saveStringValue(
					"the_master_user_name", nameET.getText().toString());

			mainActivity.eventProvider.insertEvent(new TMEvent(
					EventTemplate.EX_INFO_SCREEN, EventTemplate.EX_INFO_SCREEN_ContinueClick, ""));

			mainActivity.diagnosisScreen.preview();

			mainActivity.eventInstructor.sendEvent("Ex name filled");
		}
	}

	private void removePhoto() {
		photoImageView.setVisibility(View.INVISIBLE);
		photoView.setVisibility(View.VISIBLE);

	}

	/**
	 * Called when the keyboard's done or enter key is used, or when the keyboard is dismissed with
	 * back. It hides the keyboard through rootTouchMethod and silences any prompt.
	 */
	private void nameTyped(String name) {
		mainActivity.rootTouchMethod();
		stopDetecting();
		mainActivity.audioController.stopPlaying();

		if (name != null && name.length() > 1) {
			nameRedBorder.setVisibility(View.INVISIBLE);

			mainActivity.sharedController.saveStringValue(
					"the_master_user_name", name);

			mainActivity.eventProvider.insertEvent(new TMEvent(
					EventTemplate.EX_INFO_SCREEN, EventTemplate.EX_INFO_SCREEN_NameEntered, name));
		}

		// A valid name moves the voice flow on. A name shorter than 2 characters plays EI5
		// instead.
		if (name != null && name.length() > 1) {
			voiceByPosition();
		} else {
			mainActivity.audioController.playFromAssets("voices/EI5");
		}
	}

	@Override
	public void onInOut(boolean in) {
		if (in) {
			mainActivity.multiScreenConstructor.continueButton
					.setOnClickListener(this);
			maleView.setOnClickListener(this);
			femaleView.setOnClickListener(this);
			photoImageView.setOnClickListener(this);
			photoView.setOnClickListener(this);
			nameET.setOnEditTextImeBackListener(this);
			// Either a hardware enter key or the IME done action counts as submitting the name.
			nameET.setOnEditorActionListener(new TextView.OnEditorActionListener() {

				@Override
				public boolean onEditorAction(TextView v, int actionId,
						KeyEvent event) {
					if ((event != null
							&& (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
							|| (actionId == EditorInfo.IME_ACTION_DONE)) {

						nameTyped(nameET.getText().toString());
					}

					// Returning false leaves the editor's default handling in place.
					return false;
				}
			});
			
			closeButtonView.setOnClickListener(this);
			
			startVoiceProvider();
		}
	}

	/**
	 * Plays the name prompt only while the flow is at its start.
	 */
	private void startVoiceProvider() {
		if (detectPosition == 0) {
			mainActivity.audioController.playFromAssets("voices/EI1");
		}
	}

	
	@Override
	public void voiceDetectCheckerPressed(boolean open) {
		// After voice control is toggled, the prompt is replayed so that its variant and listening
		// match the new setting.
		super.voiceDetectCheckerPressed(open);
		hideAnimatingVies();
		voiceByPosition();
	}

	@Override
	public void resumeAfterTimer() {
		super.resumeAfterTimer();
		hideAnimatingVies();
		// Skips one re-prompt after an upload started, so the chooser is not talked over. The flag
		// is cleared either way.
		if(!uploadIntent)voiceByPosition();
		
		uploadIntent=false;
	}

	// First step still to be completed: name, gender, picture, then continue
	private int realPosition() {
		if (nameET.getText().toString().length() < 2) {
			return 0;
		} else if (!genderSelected) {
			return 1;
		} else if (!picOver) {
			return 2;
		}
		return 3;
	}

	/**
	 * Stops audio and detection before choosing the step, so prompts and listening never overlap.
	 * It then shows that step's highlight and plays the prompt for it, which ends in
	 * assetsPlayComplete.
	 */
	private void voiceByPosition() {
		galleryClicked = false;
		mainActivity.audioController.stopPlaying();
		stopDetecting();

		detectPosition = realPosition();

		if (detectPosition == 0) {
			mainActivity.audioController.playFromAssets("voices/EI1");
		} else if (detectPosition == 1) {
			genderMaleAnimating.setVisibility(View.VISIBLE);
			genderFemaleAnimating.setVisibility(View.VISIBLE);

			mainActivity.audioController.playFromAssets("voices/EI2");
		} else if (detectPosition == 2) {
			picAnimatingView.setVisibility(View.VISIBLE);
			if (voiceControl()) {
				mainActivity.audioController.playFromAssets("voices/EI3");
			} else {
				mainActivity.audioController.playFromAssets("voices/EI3_2");
			}
		} else if (detectPosition == 3) {
			

			if (voiceControl()) {
				mainActivity.audioController.playFromAssets("voices/GN4");
			} else {
				mainActivity.audioController.playFromAssets("voices/GNN4");
			}
		}
	}

	@Override
	protected void detected(int position) {
		super.detected(position);

		hideAnimatingVies();

		// A pending picture tap uses the cameraDetect list, so index 0 means camera.
		if (galleryClicked) {
			galleryClicked = false;
			if (position == 0) {
				mainActivity.toCamera();
			} else {
				mainActivity.toGallery();
			}
			Log.i("galleryClicked", position == 0 ? "camera" : "gallery");
		} else {
			// Step 3 uses continueDetect, so any match continues. Steps 0 and 2 fall through to a
			// fresh prompt.
			if (detectPosition > 2) {
				continueMethod();
			} else {
				// genderDetect index 0 is female, so position 0 calls genderClick(false).
				// genderClick then re-prompts, and voiceByPosition runs again afterward.
				if (detectPosition == 1) {
					if (position == 0) {
						genderClick(false);
					} else {
						genderClick(true);
					}
				}
				voiceByPosition();
			}
		}

	}

	@Override
	public void assetsPlayComplete() {
		if(galleryClicked){
			// Listens for camera or gallery only after the EI4 prompt played for a picture tap.
			if (voiceControl()) {
				setVoiceDetection(cameraDetect);
				startDetecting();
			}
		}else{
			if (detectPosition == 0) {
				openKeyboard();
			} else if (detectPosition == 1) {
				if (voiceControl()) {
					setVoiceDetection(genderDetect);
					startDetecting();
				}
			} else if (detectPosition == 2) {
				// The picture step is optional by voice: once its prompt ends it counts as done,
				// and the flow moves on to continue.
				picOver = true;
				voiceByPosition();
			} else {
				if (voiceControl()) {
					setVoiceDetection(continueDetect);
					startDetecting();
				}
			}
		}
	}

	/**
	 * Focuses the name field and asks for the soft keyboard. SHOW_IMPLICIT lets the system decline
	 * if it was not explicitly requested.
	 */
	private void openKeyboard() {
		nameET.requestFocus();
		InputMethodManager imm = (InputMethodManager) mainActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(nameET, InputMethodManager.SHOW_IMPLICIT);
		}
	}
	

	/**
	 * Dismissing the keyboard with back submits whatever text the field holds.
	 */
	@Override
	public void onImeBack(EditTextBackEvent et, String text) {
		if (et.equals(nameET)) {
			nameTyped(text);
		}
	}

	/**
	 * This callback and the ones below take no action on this screen. The flow relies on
	 * assetsPlayComplete and detected instead.
	 */
	@Override
	public void onSpeechDetectorResult(String result) {
		
	}

	@Override
	public void assetsPlayStarted() {
		
	}

	@Override
	public void playComplete() {
		
	}

	@Override
	public void decodingResult(String result) {
		
	}

	@Override
	public void speech(boolean yes) {
		
	}

	@Override
	public void onSpeechNoStarted() {
		
	}

	@Override
	public void onSpeechComplete() {
		
	}
}
