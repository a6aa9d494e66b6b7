/*
 * Receives the width and height a SuperViewLayout reports after it changes size.
 */
package main.java.com.gartaren;

public interface SuperViewSizeListener {
	
	public void onSize(int width, int height);

}
