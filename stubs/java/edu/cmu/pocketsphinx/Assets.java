package edu.cmu.pocketsphinx;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for pocketsphinx-android's Assets: copies the app's assets folder "sync" (the grammars)
 * into the folder "sync" under the app's files dir and returns that folder.
 */
public class Assets {

    private final Context context;

    public Assets(Context context) {
        this.context = context;
    }

    public File syncAssets() throws IOException {
        AssetManager assets = context.getAssets();
        File dir = new File(context.getFilesDir(), "sync");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        for (String name : assets.list("sync")) {
            // Written beside and renamed, so a decoder reading the file never sees half of it.
            File part = new File(dir, name + ".part");
            try (InputStream in = assets.open("sync/" + name); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            if (!part.renameTo(new File(dir, name))) throw new IOException("cannot write " + name);
        }
        return dir;
    }
}
