/*
 * Keeps the treatment videos for the current lesson in the app's files directory, fetching missing
 * ones on a background thread. The lesson index is read once from shared settings and picks one of
 * four name lists. Each name maps to a download URL and to a local file named name.mp4. A pass
 * fetches a JSON video list, deletes local files whose id changed since the last saved list, then
 * downloads the lesson's missing files one by one while posting progress text and percent to the
 * splash screen. It ends by reporting completion or error to the delegate on the UI thread, or by
 * showing the no-internet popup when offline with files missing; in free mode no files are
 * required, so a pass always reports completion.
 */
package com.gartaren.x_your_ex.logic.download;

import android.util.Log;

import com.gartaren.x_your_ex.MainActivity;
import com.gartaren.x_your_ex.connections.ConnectivityReceiver;
import com.gartaren.x_your_ex.soap.EventTemplate;
import com.gartaren.x_your_ex.soap.TMEvent;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadVideoController {

    public static String videoLinkTextJson = "https://videos.example/InstructorVideoLinksJson.txt";
    /**
     * Prefix for every video URL; the constructor appends a saved name and ".mp4" to it.
     */
    public static String urlDownloadVideos = "https://videos.example/";
    private DownloadVideoControllerDelegate downloadVideoControllerDelegate;
    private MainActivity mainActivity;
    private String[] videoLinksTr1;
    private String[] videoLinksTr2;
    private String[] videoLinksTr3;
    private String[] videoLinksTr4;
    /**
     * Local file names without extension for lesson index 3, also used as the last part of each
     * download URL. "treatment2" appears in the lists for indexes 1, 2 and 3, so one stored file
     * serves all three lessons.
     */
    public static final String[] savedLinksTr4 = new String[]{
            "img_5815","img_5816","InstructorClosing","treatment2"};
    public static final String[] savedLinksTr3 = new String[]{
            "img_5813","img_5814","treatment2"};
    public static final String[] savedLinksTr2 = new String[]{
            "img_5811","img_5812","treatment2"};
    /**
     * Names for lesson index 0; its three entries line up with the File1 to File3 start and end
     * events, which are sent for this lesson only.
     */
    public static final String[] savedLinksTr1 = new String[]{
            "img_5809","img_5810","treatment"};
    /**
     * Both timeouts are applied in downloadVideo only; the JSON fetch opens its stream without
     * them.
     */
    private final int TIMEOUT_CONNECTION = 5000;//5sec
    private final int TIMEOUT_SOCKET = 30000;//30sec
    /**
     * Written by the worker thread and read by progressRun on the UI thread; the runnable shows
     * whatever value is current when it runs, so some intermediate values may never be drawn.
     */
    private int percent = 0;
    private Runnable progressRun;
    private Runnable textRun;
    /**
     * Same handoff as percent: set on the worker thread just before textRun is posted.
     */
    private String progressText;
    private Runnable completeRun;
    private Runnable errorRun;
    private int trLesson = 0;
    private Thread loadThread = null;
    private int savedFirstScreen = 0;

    public DownloadVideoController(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        // Read once here, so a later change to the setting needs a new controller. Values 0 to 3
        // select a list; any other value selects none, so nothing is downloaded or checked and the
        // pass reports completion.
        trLesson = mainActivity.sharedController.intValueByKey("the_master_cur_lesson", 0);
        // The four runnables are built once and reused; the worker thread only posts them with
        // runOnUiThread, so the splash view and the delegate are touched on the UI thread.
        progressRun = new Runnable() {
            @Override
            public void run() {
                DownloadVideoController.this.mainActivity.multiScreenConstructor.splashProgress.setProgress(percent);
            }
        };
        textRun = new Runnable() {
            @Override
            public void run() {
                DownloadVideoController.this.mainActivity.multiScreenConstructor.splashProgress.setProgressText(progressText, true);

            }
        };
        completeRun = new Runnable() {
            @Override
            public void run() {
                if (downloadVideoControllerDelegate != null) {
                    downloadVideoControllerDelegate.onDownloadVideosComplete();
                }
            }
        };
        errorRun = new Runnable() {
            @Override
            public void run() {
                if (downloadVideoControllerDelegate != null) {
                    downloadVideoControllerDelegate.onDownloadVideosError();
                }
            }
        };
        // Example: "img_5809" becomes urlDownloadVideos + "img_5809.mp4". Each URL array keeps the
        // index order of its name list, which the download loops rely on to pair a URL with its
        // file name.
        videoLinksTr1 = new String[savedLinksTr1.length];
        for (int i = 0; i < videoLinksTr1.length; i++) {
            videoLinksTr1[i] = urlDownloadVideos + savedLinksTr1[i] + ".mp4";
        }
        videoLinksTr2 = new String[savedLinksTr2.length];
        for (int i = 0; i < videoLinksTr2.length; i++) {
            videoLinksTr2[i] = urlDownloadVideos + savedLinksTr2[i] + ".mp4";
        }
        videoLinksTr3 = new String[savedLinksTr3.length];
        for (int i = 0; i < videoLinksTr3.length; i++) {
            videoLinksTr3[i] = urlDownloadVideos + savedLinksTr3[i] + ".mp4";
        }
        videoLinksTr4 = new String[savedLinksTr4.length];
        for (int i = 0; i < videoLinksTr4.length; i++) {
            videoLinksTr4[i] = urlDownloadVideos + savedLinksTr4[i] + ".mp4";
        }
    }

    /**
     * Returns at once; each call starts a new worker thread and replaces loadThread, and the
     * result arrives later through the delegate.
     */
    public void startDownload() {
        downloadWithThread();
    }

    private void downloadWithThread() {
        loadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Online, the JSON list is refreshed first, because its id check can delete stale
                // files that the check below must then see as missing and download again.
                if (ConnectivityReceiver.isConnected()) {
                    getJsonFiles();
                    savedFirstScreen = mainActivity.sharedController.intValueByKey("the_master_first_screen", 0);
                    // Skipped in free mode and when every file of the lesson is already stored.
                    if (!checkAllVideoFiles() && !mainActivity.free) {
                        if (trLesson == 0) {
                            for (int i = 0; i < savedLinksTr1.length; i++) {
                                // Example: the second of three files shows "Loading treatment
                                // data, 2 of 3".
                                progressText = "Loading treatment data, " + (i + 1) + " of " + savedLinksTr1.length;
                                mainActivity.runOnUiThread(textRun);
                                // An end event follows even when the download failed, since
                                // downloadVideo handles its own errors and returns normally.
                                if (i == 0) {
                                    mainActivity.eventProvider.sendBack(new TMEvent(EventTemplate.FILES_DOWNLOAD, EventTemplate.FILES_DOWNLOADS_File1Start, ""));
                                } else if (i == 1) {
                                    mainActivity.eventProvider.sendBack(new TMEvent(EventTemplate.FILES_DOWNLOAD, EventTemplate.FILES_DOWNLOADS_File2Start, ""));
                                } else if (i == 2) {
                                    mainActivity.eventProvider.sendBack(new TMEvent(EventTemplate.FILES_DOWNLOAD, EventTemplate.FILES_DOWNLOADS_File3Start, ""));
                                }
                                downloadVideo(videoLinksTr1[i], savedLinksTr1[i]);
                                if (i == 0) {
                                    mainActivity.eventProvider.sendBack(new TMEvent(EventTemplate.FILES_DOWNLOAD, EventTemplate.FILES_DOWNLOADS_File1End, ""));
                                } else if (i == 1) {
                                    mainActivity.eventProvider.sendBack(new TMEvent(EventTemplate.FILES_DOWNLOAD, EventTemplate.FILES_DOWNLOADS_File2End, ""));
                                } else if (i == 2) {
                                    mainActivity.eventProvider.sendBack(new TMEvent(EventTemplate.FILES_DOWNLOAD, EventTemplate.FILES_DOWNLOADS_File3End, ""));
                                }
                            }
                        } else if (trLesson == 1) {
                            for (int i = 0; i < savedLinksTr2.length; i++) {
                                progressText = "Loading treatment data, " + (i + 1) + " of " + savedLinksTr2.length;
                                mainActivity.runOnUiThread(textRun);
                                downloadVideo(videoLinksTr2[i], savedLinksTr2[i]);
                            }
                        } else if (trLesson == 2) {
                            for (int i = 0; i < savedLinksTr3.length; i++) {
                                progressText = "Loading treatment data, " + (i + 1) + " of " + savedLinksTr3.length;
                                mainActivity.runOnUiThread(textRun);
                                downloadVideo(videoLinksTr3[i], savedLinksTr3[i]);
                            }
                        } else if (trLesson == 3) {
                            for (int i = 0; i < savedLinksTr4.length; i++) {
                                progressText = "Loading treatment data, " + (i + 1) + " of " + savedLinksTr4.length;
                                mainActivity.runOnUiThread(textRun);
                                downloadVideo(videoLinksTr4[i], savedLinksTr4[i]);
                            }
                        }
                    }
                    // Checked again rather than trusting the loop, since a failed download leaves
                    // no file; one missing file reports an error even if the others arrived.
                    if (checkAllVideoFiles()) {
                        mainActivity.runOnUiThread(completeRun);
                    } else {
                        mainActivity.runOnUiThread(errorRun);
                    }
                } else {
                    // Offline, stored files are enough to go on; otherwise the popup is shown and
                    // the delegate hears nothing.
                    if (!checkAllVideoFiles()) {
                        mainActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mainActivity.noInternetPopup();
                            }
                        });
                    } else {
                        mainActivity.runOnUiThread(completeRun);
                    }
                }
            }
        });
        loadThread.start();
    }

    /**
     * True when every file of the current lesson's list exists as filesDir/name.mp4; only
     * existence is checked. Free mode and a lesson index outside 0 to 3 return true at once.
     */
    private boolean checkAllVideoFiles() {
        if (!mainActivity.free) {
            if (trLesson == 0) {
                for (int i = 0; i < savedLinksTr1.length; i++) {
                    String path = mainActivity.getFilesDir().toString();
                    String filePath = path + "/" + savedLinksTr1[i] + ".mp4";
                    File f = new File(filePath);
                    if (!f.exists()) {
                        return false;
                    }
                }
            } else if (trLesson == 1) {
                for (int i = 0; i < savedLinksTr2.length; i++) {
                    String path = mainActivity.getFilesDir().toString();
                    String filePath = path + "/" + savedLinksTr2[i] + ".mp4";
                    File f = new File(filePath);
                    if (!f.exists()) {
                        return false;//file is not downloaded
                    }
                }
            } else if (trLesson == 2) {
                for (int i = 0; i < savedLinksTr3.length; i++) {
                    String path = mainActivity.getFilesDir().toString();
                    String filePath = path + "/" + savedLinksTr3[i] + ".mp4";
                    File f = new File(filePath);
                    if (!f.exists()) {
                        return false;//file is not downloaded
                    }
                }
            } else if (trLesson == 3) {
                for (int i = 0; i < savedLinksTr4.length; i++) {
                    String path = mainActivity.getFilesDir().toString();
                    String filePath = path + "/" + savedLinksTr4[i] + ".mp4";
                    File f = new File(filePath);
                    if (!f.exists()) {
                        return false;//file is not downloaded
                    }
                }
            }

        }
        return true;
    }

    /**
     * Compares the freshly fetched list with the one saved by the previous pass and deletes local
     * files whose entry kept its link but changed its id, so the download step fetches them again.
     */
    private void getJsonFiles() {
        String realJsonFile;
        // The millisecond time makes every request URL distinct, so a cache between app and server
        // cannot hand back an old list.
        String newUrl = videoLinkTextJson + "?i=" + Calendar.getInstance().getTimeInMillis();
        realJsonFile = getJsonByLinkFromWeb(newUrl);

        String savedFileInstructor = mainActivity.sharedController.stringValueByKey("the_master_download_video_files_instructor");
        Log.i("saved js", savedFileInstructor);
        try {
            // Null or text of three characters or fewer, as on a first run, skips the comparison
            // so only the save below happens. Empty fetched text makes new JSONObject throw, which
            // the catch below absorbs.
            if(savedFileInstructor!=null && savedFileInstructor.length() >3) {
                JSONObject savedJs = new JSONObject(savedFileInstructor);
                JSONObject realJs = new JSONObject(realJsonFile);
                Log.i("saved js","saved = "+savedJs.toString()+" real = "+realJs.toString());
                JSONArray savedFileArOld = savedJs.getJSONArray("video_links");
                JSONArray realFileAr = realJs.getJSONArray("video_links");

                // Example: saved entry {link "img_5811.mp4", id 1} and fetched entry {link
                // "img_5811.mp4", id 2} give "img_5811", which deleteFileByLink finds in the
                // lesson-1 list and deletes. Links present in only one of the two lists are
                // ignored.
                for (int i = 0; i < realFileAr.length(); i++) {
                    JSONObject realObj = realFileAr.getJSONObject(i);
                    String realPath = realObj.getString("link");
                    JSONObject savedObj = jsVideoObjectByLink(savedFileArOld, realPath);
                    if (savedObj != null) {
                        Log.i("relink", "real link =" + realPath + " savedLink=" + savedObj.getString("link"));
                        int relatedFileRealId = realObj.getInt("id");
                        int relatedFileSavedId = savedObj.getInt("id");
                        if (relatedFileRealId != relatedFileSavedId) {
                            // replace removes every ".mp4", not only a trailing one; the result
                            // must equal a stored name exactly for anything to be deleted.
                            realPath = realPath.replace(".mp4", "");
                            deleteFileByLink(realPath);
                        }
                    }
                }
            }

        } catch (JSONException e) {
            // A JSON error ends the loop where it happened; deletions already made stay.
            e.printStackTrace();
            Log.i("exp", e.toString());
        }
        // Saved whether or not the comparison succeeded, unless the fetch brought nothing. The next
        // run compares against this text.
        if (realJsonFile.length() > 0)
            mainActivity.sharedController.saveStringValue("the_master_download_video_files_instructor", realJsonFile);

        Log.i("jsonFiles", realJsonFile);
    }

    /**
     * Linear search returning the first entry whose "link" equals the given one, or null; an entry
     * without a "link" key throws JSONException to the caller.
     */
    private JSONObject jsVideoObjectByLink(JSONArray ar, String link) throws JSONException {
        for (int j = 0; j < ar.length(); j++) {
            JSONObject savedObj = ar.getJSONObject(j);
            String savedPath = savedObj.getString("link");
            Log.i("relink", "rel=" + savedPath + " link=" + link);
            if (savedPath.equals(link)) {
              return savedObj;
            }
        }
        return null;
    }

    /**
     * Searches savedLinksTr2, Tr3, Tr4 and Tr1 in that order. A link found in none of them deletes
     * nothing.
     */
    public void deleteFileByLink(String link) {
        String fileName = null;
        for (int j = 0; j < savedLinksTr2.length; j++) {
            if (link.equals(savedLinksTr2[j])) {
                fileName = savedLinksTr2[j];
                break;
            }
        }
        if(fileName==null){
            for (int j = 0; j < savedLinksTr3.length; j++) {
                if (link.equals(savedLinksTr3[j])) {
                    fileName = savedLinksTr3[j];
                    break;
                }
            }
        }
        if(fileName==null){
            for (int j = 0; j < savedLinksTr4.length; j++) {
                if (link.equals(savedLinksTr4[j])) {
                    fileName = savedLinksTr4[j];
                    break;
                }
            }
        }
        if(fileName==null){
            for (int j = 0; j < savedLinksTr1.length; j++) {
                if (link.equals(savedLinksTr1[j])) {
                    fileName = savedLinksTr1[j];
                    break;
                }
            }
        }

        // The path is built from the matched list entry; a file that does not exist is skipped
        // without logging.
        if(fileName!=null) {
            String path = mainActivity.getFilesDir().toString();
            String filePath = path + "/" + fileName + ".mp4";
            File f = new File(filePath);
            if (f.exists()) {
                boolean deleted = f.delete();
                Log.i("deleted", "file=" + filePath + " del=" + deleted);
            }
        }
    }

    /**
     * Reads the whole response and joins its lines with no separator, which JSON parsing
     * tolerates. On an error the text read so far is returned, or an empty string when nothing was
     * read; the caller treats empty text as a failed fetch.
     */
    private String getJsonByLinkFromWeb(String link) {
        String source = "";
        URL url;
        try {
            url = new URL(link);
            InputStream inputStream = url.openStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line = null;
            while ((line = reader.readLine()) != null) {
                source = source + line;
            }
            reader.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return source;
    }

    /**
     * Streams the URL into fileName.mp4.part and renames it to fileName.mp4 once complete, posting
     * percent after each read. Errors are logged and the partial file deleted; nothing is thrown,
     * so callers learn of a failure only from the file being absent.
     */
    private void downloadVideo(String url, String fileName) {
        String path = mainActivity.getFilesDir().toString();
        String filePath = path + "/" + fileName + ".mp4";

        // Written under a temporary name that becomes filePath only once the whole file is in.
        File f = new File(filePath + ".part");

        URL u;
        try {
            u = new URL(url);

            int BUFFERED_LENGTH = 5 * 1024;
            BufferedInputStream bis;
            FileOutputStream fos;

            long start = System.currentTimeMillis();
            URLConnection ucon = u.openConnection();
            // Both timeouts are set before getContentLength, which already opens the connection. A
            // read that stalls longer than 30 seconds throws SocketTimeoutException, an
            // IOException handled below.
            ucon.setReadTimeout(TIMEOUT_SOCKET);
            ucon.setConnectTimeout(TIMEOUT_CONNECTION);
            // -1 when the server sends no length; then percent keeps its last value and the length
            // check below is skipped.
            int fileSize = ucon.getContentLength();
            InputStream is = ucon.getInputStream();
            bis = new BufferedInputStream(is, BUFFERED_LENGTH);
            // Opening the output creates or truncates the file. Any failure below deletes it, and a
            // download cut short, by a stream ending early or by the app being killed, never takes
            // the video's name, so a partial file never counts as downloaded.
            fos = new FileOutputStream(f);

            int count = 0;

            // Each read returns at most 5,120 bytes, so a 5,120,000-byte file gives at least 1,000
            // progress posts.
            byte buf[] = new byte[BUFFERED_LENGTH];
            int total = 0;
            while ((count = bis.read(buf)) != -1) {
                total += count;
                fos.write(buf, 0, count);
                // Example: 2,560,000 of 5,120,000 bytes gives 50. An unknown size (-1) leaves it.
                if (fileSize > 0) percent = (int) ((100.0f * total) / fileSize);
                Log.i("the_master", fileSize + " percent = " + percent);
                mainActivity.runOnUiThread(progressRun);
            }

            fos.flush();
            fos.close();
            bis.close();
            // Example: a server announcing 5,120,000 bytes whose stream ends at 3,000,000 throws
            // here, and the IOException branch deletes the .part file. With an unknown length any
            // stream end counts as complete.
            if (fileSize >= 0 && total < fileSize) throw new IOException("download ended early");
            // Only after this rename does checkAllVideoFiles see the video.
            f.renameTo(new File(filePath));

            long end = System.currentTimeMillis();
            Log.i("master tag", "download completed in " + ((end - start) / 1000) + " sec");

        } catch (MalformedURLException e) {
            // Every branch deletes the .part file so a later pass starts from scratch.
            e.printStackTrace();
            if (f.exists()) {
                f.delete();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (f.exists()) {
                f.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (f.exists()) {
                f.delete();
            }
        }
    }


    /**
     * May be set after startDownload, since the runnables read the field only when they run; with
     * none set, the result is dropped.
     */
    public void setDownloadVideoControllerDelegate(DownloadVideoControllerDelegate downloadVideoControllerDelegate) {
        this.downloadVideoControllerDelegate = downloadVideoControllerDelegate;
    }
}
