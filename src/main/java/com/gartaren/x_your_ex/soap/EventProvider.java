/*
 * Buffers TMEvent objects in a list and uploads them in batches through
 * SoapConnector.deviceEvents, dropping a batch from the list only when that call returns true.
 * insertEvent and sendBack add an event and start an upload when onProcess shows none running:
 * insertEvent does it on an AsyncTask, sendBack on the calling thread. Each upload copies the list
 * under the lock, turns the copy into JSON with json(), and makes the network call without holding
 * the lock. saveEvents and restoreEvents move the pending list to and from a JSON string, and
 * saveEvents also empties the list.
 */
package com.gartaren.x_your_ex.soap;

import android.os.AsyncTask;

import com.gartaren.x_your_ex.connections.ConnectivityReceiver;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Queues TMEvent objects and posts them to soapConnector.deviceEvents as one JSON array keyed by
 * udid. While onProcess is true, no new send is started. The queue is touched from the main
 * thread, the sender task and the download thread, so every method that reads or changes it holds
 * this provider's lock.
 */
public class EventProvider {

    private SoapConnector soapConnector;
    private ArrayList<TMEvent> allEvents;
    private String udid;
    /**
     * Guard against overlapping uploads. insertEvent and sendBack set it, and onPostExecute,
     * sendBack and restoreEvents clear it.
     */
    private boolean onProcess = false;

    public EventProvider(SoapConnector soapConnector, String udid) {
        this.soapConnector = soapConnector;
        this.udid = udid;
        allEvents = new ArrayList<TMEvent>();
        onProcess = false;
    }

    /**
     * An event inserted while an upload runs only waits in the list. It goes out with a later
     * insertEvent or sendBack.
     */
    public synchronized void insertEvent(TMEvent tmEvent) {
        allEvents.add(tmEvent);
        if (!onProcess) {
            onProcess = true;
            sendEvents();
        }
    }

    private void sendEvents() {
        new senderTask().execute();
    }

    private class senderTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // When offline nothing is sent and the events stay queued, but onPostExecute still
            // clears onProcess.
            if (ConnectivityReceiver.isConnected()) {
                sendAllEvents();
                sendAllEvents();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            onProcess = false;
        }
    }

    /**
     * Does nothing at all, not even save the event, when the connector or the event is null. The
     * upload runs on the caller's thread.
     */
    public void sendBack(final TMEvent tmEvent) {
        if (soapConnector != null && tmEvent != null) {
            justSaveEvent(tmEvent);
            if (!onProcess) {
                onProcess = true;
                sendAllEvents();
                onProcess = false;
            }
        }
    }

    public synchronized void justSaveEvent(final TMEvent tmEvent) {
        if (allEvents != null) {
            allEvents.add(tmEvent);
        }
    }

    private void sendAllEvents() {
        if (soapConnector != null) {
            // Works on a snapshot, so events added during the network call are not in this batch
            // and stay in the list for the next one.
            TMEvent[] eventsToSend = eventsArray();
            if (eventsToSend != null) {
                String jsonString = getJsonStringFromArray(eventsToSend);
                boolean eventsSent = soapConnector.deviceEvents(udid, jsonString);
                // On failure nothing is removed, so the same events are sent again with later
                // ones.
                if (eventsSent) {
                    setSent(eventsToSend);
                    deleteSent(eventsToSend);
                }
            }
        }
    }

    /**
     * ArrayList.remove(Object) matches by equals and removes only the first match for each sent
     * entry.
     */
    private synchronized void deleteSent(TMEvent[] eventsToSend) {
        if (eventsToSend != null && eventsToSend.length > 0 &&
                allEvents != null && !allEvents.isEmpty()) {
            for (int i = 0; i < eventsToSend.length; i++) {
                if (eventsToSend[i].isSent()) {
                    allEvents.remove(eventsToSend[i]);
                }
            }
        }
    }

    private void setSent(TMEvent[] eventsToSend) {
        if (eventsToSend != null) {
            for (int i = 0; i < eventsToSend.length; i++) {
                eventsToSend[i].setSent(true);
            }
        }
    }

    private synchronized TMEvent[] eventsArray() {
        if (allEvents != null && !allEvents.isEmpty()) {
            TMEvent tmEvent[] = new TMEvent[allEvents.size()];
            for (int i = 0; i < allEvents.size(); i++) {
                tmEvent[i] = allEvents.get(i);
            }
            return tmEvent;
        }
        return null;
    }

    private String getJsonStringFromArray(TMEvent[] eventsToSend) {
        JSONArray allEvntsJson = new JSONArray();

        if (eventsToSend != null && eventsToSend.length > 0) {
            for (int i = 0; i < eventsToSend.length; i++) {
                allEvntsJson.put(eventsToSend[i].json());
            }
        }

        return allEvntsJson.toString();
    }

    public synchronized void restoreEvents(final String jsonString) {
        // Strings of two characters or fewer, such as "[]", are skipped.
        if (jsonString != null && jsonString.length() > 2) {
            JSONArray jArray;
            try {
                jArray = new JSONArray(jsonString);
                if (jArray.length() > 0) {
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jOb = jArray.getJSONObject(i);
                        allEvents.add(new TMEvent(jOb));
                    }
                }
            } catch (JSONException e) {
                // Elements added before the failing element stay in the list.
                e.printStackTrace();
            }
        }
        // Cleared even when nothing was restored, so the next insertEvent starts an upload.
        onProcess = false;
    }

    /**
     * Serializes with jsonSaved and then empties the list, so passing the result to restoreEvents
     * brings the events back. Returns "[]" when the list is empty.
     */
    public synchronized String saveEvents() {
        JSONArray allEvntsJson = new JSONArray();

        if (allEvents != null && !allEvents.isEmpty()) {
            for (int i = 0; i < allEvents.size(); i++) {
                allEvntsJson.put(allEvents.get(i).jsonSaved());
            }
            allEvents.clear();
        }

        return allEvntsJson.toString();
    }
}
