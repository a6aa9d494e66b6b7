package com.gartaren.x_your_ex.soap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Calls the event server with SOAP envelopes over HTTP POST. Blocking: call it off the main thread.
 */
public class SoapConnector {

    /**
     * The event server's address. The start and the tests point it at the local server in stubs/.
     */
    public static String serverUrl = "https://events.example/DeviceEvents";
    private static final int TIMEOUT = 15000;//15sec

    /**
     * Posts one batch, the JSON array of TMEvent.json() objects. True only when the server answers
     * 200 with a true result; false on any failure.
     */
    public boolean deviceEvents(String udid, String eventsJson) {
        String envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<DeviceEvents><udid>" + escape(udid) + "</udid><events>" + escape(eventsJson) + "</events></DeviceEvents>"
                + "</soap:Body></soap:Envelope>";
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(serverUrl).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(envelope.getBytes("UTF-8"));
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder response = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
            reader.close();
            return response.toString().contains("<DeviceEventsResult>true</DeviceEventsResult>");
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String escape(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
