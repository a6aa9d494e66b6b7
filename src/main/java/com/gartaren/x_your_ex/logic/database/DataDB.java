/*
 * Reads rows of the bundled SQLite table whose name comes from the string resource
 * database_table_name. Each public method runs the same sequence on its own: build a new
 * Connection, call createDataBase, and only if checkDataBase succeeds, open it, run one raw query,
 * copy the results out, and close the cursor and the connection. Rows become DataValues built from
 * the Title, Header, ParentID and MainID columns. The connection field is reassigned on every
 * call, so it only holds the latest one.
 */
package com.gartaren.x_your_ex.logic.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gartaren.x_your_ex.R;

import java.io.IOException;

/* Reads the rows of the bundled database table */
public class DataDB {
    /* INSTANCE */
    Connection eventoConexion;
    /**
     * Holds the Title of the last row read by checkDatabase and keeps its old value between calls.
     */
    String name;

    /* METHODS */
    public String checkDatabase(Context context) {
        eventoConexion = new Connection(context);

        // An IOException from createDataBase is dropped here; checkDataBase below then decides
        // whether the query runs at all.
        try {
            eventoConexion.createDataBase();
        } catch (IOException e) {
        }

        if (eventoConexion.checkDataBase()) {
            eventoConexion.openDataBase();
            SQLiteDatabase db = eventoConexion.getWritableDatabase();
            String table = context.getResources().getString(R.string.database_table_name);

            Cursor c = db.rawQuery("SELECT Title FROM " + table, null);

            // Each row overwrites name, so with several rows only the last Title is returned; with
            // no rows the previous value (null at first) is returned.
            while (c.moveToNext()) {
                name = c.getString(0);
            }

            c.close();
            eventoConexion.close();
            return name;
        }
        return "ERROR";
    }

    /**
     * Returns the children of parent ordered by the Sort column, or null when the check fails or
     * no row matches, so callers never receive an empty array.
     */
    public DataValues[] dataByParent(Context context, int parent) {
        DataValues[] result = null;
        eventoConexion = new Connection(context);

        try {
            eventoConexion.createDataBase();
        } catch (IOException e) {
        }

        if (eventoConexion.checkDataBase()) {
            eventoConexion.openDataBase();
            SQLiteDatabase db = eventoConexion.getWritableDatabase();
            String table = context.getResources().getString(R.string.database_table_name);
            Cursor c = db.rawQuery("SELECT * FROM " + table + " WHERE ParentID = '" + parent + "' ORDER BY Sort", null);

            // getCount sizes the array up front, so the loop fills every slot and resultLength
            // ends equal to its length.
            result = new DataValues[c.getCount()];
            int resultLength = 0;
            while (c.moveToNext()) {
                result[resultLength] = new DataValues(
                        c.getString(c.getColumnIndex("Title")),
                        c.getString(c.getColumnIndex("Header")),
                        c.getInt(c.getColumnIndex("ParentID")),
                        c.getInt(c.getColumnIndex("MainID")));

                resultLength++;
            }

            c.close();
            eventoConexion.close();

            if (resultLength > 0) {
                return result;
            } else {
                return null;
            }
        }

        return null;
    }

    /**
     * Looks up a row by MainID and returns only the first match the cursor yields, or null when
     * none matches or the check fails.
     */
    public DataValues dataByMain(Context context, int main) {
        DataValues result = null;

        eventoConexion = new Connection(context);

        try {
            eventoConexion.createDataBase();
        } catch (IOException e) {
        }

        if (eventoConexion.checkDataBase()) {
            eventoConexion.openDataBase();
            SQLiteDatabase db = eventoConexion.getWritableDatabase();
            String table = context.getResources().getString(R.string.database_table_name);
            Cursor c = db.rawQuery("SELECT * FROM " + table + " WHERE MainID = '" + main + "'", null);

            if (c.moveToNext()) {
                result = new DataValues(
                        c.getString(c.getColumnIndex("Title")),
                        c.getString(c.getColumnIndex("Header")),
                        c.getInt(c.getColumnIndex("ParentID")),
                        c.getInt(c.getColumnIndex("MainID")));
            }

            c.close();
            eventoConexion.close();

            return result;
        }

        return null;
    }
}
