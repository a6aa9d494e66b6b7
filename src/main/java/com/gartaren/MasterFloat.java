/*
 * Holds one float that is recomputed on each layout pass, either from the layout size through a
 * ScreenFloat or from another MasterFloat through a ScreenFloatByFloat; setValue overrides it
 * until the next pass.
 */
package main.java.com.gartaren;

public class MasterFloat {
	
	private ScreenFloat screenFloat;
	private ScreenFloatByFloat screenFloatByFloat;
	private MasterFloat fromValue;
	private float value;
	
	public MasterFloat(ScreenFloatByFloat screenFloatByFloat, MasterFloat fromValue) {
		
		this.screenFloatByFloat = screenFloatByFloat;
		this.fromValue = fromValue;
	}
	public MasterFloat(ScreenFloat screenFloat) {
		this.screenFloat = screenFloat;
	}
	public void createValue(int width, int height) {
		if(screenFloat != null){
		value = screenFloat.insert(width, height);
		}
		// This reads fromValue's current value, so fromValue must be computed earlier in the same
		// pass.
		if(fromValue != null){
			value = screenFloatByFloat.insert(fromValue.getValue());
		}
	}
	public void setValue(float value) {
		this.value = value;
	}
	public float getValue() {
		return value;
	}
	public int getIntValue() {
		return (int) value;
	}
	

}
