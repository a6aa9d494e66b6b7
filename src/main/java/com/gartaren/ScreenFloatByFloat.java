/*
 * Derives one float from another MasterFloat's already computed value.
 */
package main.java.com.gartaren;

public interface ScreenFloatByFloat {
	
	abstract float insert(float value);
	
}
