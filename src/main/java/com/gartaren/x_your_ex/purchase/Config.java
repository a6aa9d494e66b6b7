/*
 * Two shared string constants: a purchase item id and a payload.
 */
package com.gartaren.x_your_ex.purchase;

public class Config {
    public static final String purID = "xyourex_p1";
    public static final String PAYLOAD = "YOUR_DEVELOPER_PAYLOAD";
}
