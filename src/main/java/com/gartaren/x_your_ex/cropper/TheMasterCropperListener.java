/*
 * Callbacks for a touch and for the finished crop with its button index.
 */
package com.gartaren.x_your_ex.cropper;

import android.graphics.Bitmap;

public interface TheMasterCropperListener {

	void onTouch();

    void animateCompleteWithImage(Bitmap bitmap, int btnIndex);
	
}
