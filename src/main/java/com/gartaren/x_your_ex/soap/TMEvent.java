package com.gartaren.x_your_ex.soap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One event for the event server: a screen code and an action code from EventTemplate, a value
 * (often ""), and the time it happened, since the queue may send it much later.
 */
public class TMEvent {

    private int screen;
    private int action;
    private String value;
    private long time;
    private boolean sent = false;

    public TMEvent(int screen, int action, String value) {
        this.screen = screen;
        this.action = action;
        this.value = value;
        this.time = System.currentTimeMillis();
    }

    /**
     * Rebuilds an event from json() or jsonSaved().
     */
    public TMEvent(JSONObject jsonObject) throws JSONException {
        screen = jsonObject.getInt("screen");
        action = jsonObject.getInt("action");
        value = jsonObject.optString("value");
        time = jsonObject.getLong("time");
        sent = jsonObject.optBoolean("sent", false);
    }

    /**
     * What is sent to the server.
     */
    public JSONObject json() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("screen", screen);
            jsonObject.put("action", action);
            jsonObject.put("value", value);
            jsonObject.put("time", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * What is kept across restarts: json() and the sent flag.
     */
    public JSONObject jsonSaved() {
        JSONObject jsonObject = json();
        try {
            jsonObject.put("sent", sent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public boolean isSent() {
        return sent;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }
}
