/*
 * A SubView whose constructor passes a ScrollView up to SubView and then calls setScroll(true); it
 * adds nothing else.
 */
package main.java.com.gartaren.scroll;

import android.content.Context;
import android.widget.ScrollView;

import main.java.com.gartaren.ScreenFrame;
import main.java.com.gartaren.SubView;

public class ScrollSubView extends SubView {

	public ScrollSubView(Context context, ScreenFrame screenFrame, ScrollView scrollView) {
		super(context, screenFrame, scrollView);
		this.setScroll(true);
	}
}
