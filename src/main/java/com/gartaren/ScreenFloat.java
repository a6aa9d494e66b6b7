/*
 * Computes one float from the width and height given in a layout pass.
 */
package main.java.com.gartaren;

public interface ScreenFloat {
	
	float insert(int width, int height);
	
}
