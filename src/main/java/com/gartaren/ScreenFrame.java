/*
 * Computes a view's MasterFrame from the width and height given in a layout pass.
 */
package main.java.com.gartaren;

public interface ScreenFrame {
	
	public MasterFrame insert(int width, int height);

}
