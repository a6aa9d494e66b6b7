/*
 * Push constants: a sender project id, a broadcast action string, and the message, action and
 * sound extra keys.
 */
package com.gartaren.x_your_ex.push.statics;

public class StaticsPushConfig {
	/** Google Project ID for push service */
	public final static String GOOGLE_PROJECT_ID = "YOUR_GCM_SENDER_ID";
	public final static String pushFilterString = "GartaRen_Winnerim_PUSH";
	public final static String MESSAGE_KEY = "message";
	public final static String ACTION = "action";
	public final static String SOUND = "sound";
}
