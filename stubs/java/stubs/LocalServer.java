package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the two outside servers the app calls, on one HTTP server at 127.0.0.1:
 * - the event server behind soap.SoapConnector.deviceEvents, at EVENTS: takes the DeviceEvents
 *   SOAP envelope and accepts a batch when it carries a udid and a JSON array of events, each with
 *   a screen and an action. Accepted batches are kept in batches (the events JSON) and udids; with
 *   refuse set, every batch is answered false.
 * - the video host of logic/download/DownloadVideoController: every other name is a file of the
 *   video folder, served with Content-Length. The link list LINKS is made from the folder's .mp4
 *   files: {"video_links":[{"link":"img_5811.mp4","id":<the file's last change, in seconds>},...]},
 *   so a changed file gets a new id.
 */
public class LocalServer {

    public static final String EVENTS = "DeviceEvents";
    public static final String LINKS = "InstructorVideoLinksJson.txt";
    public final List<String> batches = Collections.synchronizedList(new ArrayList<String>());
    public final List<String> udids = Collections.synchronizedList(new ArrayList<String>());
    public volatile boolean refuse = false;
    private final File videoFolder;
    private HttpServer server;

    public LocalServer(File videoFolder) {
        this.videoFolder = videoFolder;
    }

    /**
     * Starts on a free port and returns the base address: SoapConnector.serverUrl is it plus
     * EVENTS, DownloadVideoController.urlDownloadVideos is it, videoLinkTextJson is it plus LINKS.
     */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return url();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = new File(exchange.getRequestURI().getPath()).getName();
        byte[] body;
        if (name.equals(EVENTS)) {
            body = deviceEvents(exchange);
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        } else if (name.equals(LINKS)) {
            body = links().getBytes(StandardCharsets.UTF_8);
        } else if (new File(videoFolder, name).isFile()) {
            body = Files.readAllBytes(new File(videoFolder, name).toPath());
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private byte[] deviceEvents(HttpExchange exchange) throws IOException {
        String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String udid = element(request, "udid");
        String events = element(request, "events");
        boolean accepted = !refuse && "POST".equals(exchange.getRequestMethod())
                && udid != null && !udid.isEmpty() && isEventArray(events);
        if (accepted) {
            batches.add(events);
            udids.add(udid);
        }
        return ("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<DeviceEventsResponse><DeviceEventsResult>" + accepted + "</DeviceEventsResult></DeviceEventsResponse>"
                + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
    }

    private static String element(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        if (!m.find()) {
            return null;
        }
        return m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    private static boolean isEventArray(String events) {
        if (events == null) {
            return false;
        }
        try {
            JSONArray array = new JSONArray(events);
            for (int i = 0; i < array.length(); i++) {
                array.getJSONObject(i).getInt("screen");
                array.getJSONObject(i).getInt("action");
            }
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    private String links() {
        File[] videos = videoFolder.listFiles((dir, fileName) -> fileName.endsWith(".mp4"));
        if (videos == null) {
            videos = new File[0];
        }
        Arrays.sort(videos);
        StringBuilder links = new StringBuilder();
        for (File video : videos) {
            links.append(links.length() == 0 ? "" : ",").append("{\"link\":").append(JSONObject.quote(video.getName()))
                    .append(",\"id\":").append(video.lastModified() / 1000).append("}");
        }
        return "{\"video_links\":[" + links + "]}";
    }
}
