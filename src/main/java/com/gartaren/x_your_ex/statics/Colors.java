package com.gartaren.x_your_ex.statics;

/**
 * The app's colours as ARGB ints: dark text on the white content, greens for done and chosen,
 * reds for the pain levels.
 */
public class Colors {

    public static final int textColor = 0xFF333333;
    public static final int textColorLight = 0xFF666666;
    public static final int greenColor = 0xFF4CAF50;
    public static final int greenChooserColor = 0xFF2E9E3E;
    public static final int redLevelColor = 0xFFE53935;
    public static final int darkGreen = 0xFF1B5E20;
    public static final int backgroundColor = 0xFFFFFFFF;
    public static final int hardRed = 0xFFD50000;
    public static final int redHard = 0xFFF44336;
    public static final int redHardDark = 0xFFB71C1C;
    public static final int yellowColor = 0xFFFBC02D;
}
