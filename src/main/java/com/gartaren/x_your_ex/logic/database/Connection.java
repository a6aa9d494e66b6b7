package com.gartaren.x_your_ex.logic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the treatment database. The file ships in assets under DB_NAME and is copied to the
 * app's database folder on first use; it is only read, so onCreate and onUpgrade have nothing
 * to do.
 */
public class Connection extends SQLiteOpenHelper {
    private static final String DB_NAME = "treatment.db";
    private static final int DB_VERSION = 1;

    private Context context;

    public Connection(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    /**
     * Copies the bundled database unless an earlier call already did.
     */
    public void createDataBase() throws IOException {
        if (checkDataBase()) return;

        File file = context.getDatabasePath(DB_NAME);
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }
    }

    /**
     * True once the copy is in the database folder.
     */
    public boolean checkDataBase() {
        return context.getDatabasePath(DB_NAME).exists();
    }

    /**
     * Opens the copy through this helper; getWritableDatabase then hands back the same connection
     * and close() ends it.
     */
    public void openDataBase() {
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
