package com.gartaren.x_your_ex.logic.database;

import android.content.Context;

public class DataController {

    private DataDB dataDB = new DataDB();

    private Context context;

    private int curParentID = 0;

    private DataValues[] mDataValues;
    private int curPosition = 0;

    /* CONSTRUCTOR */
    public DataController(Context context){
        this.context = context;
    }

    /* METHODS */
    /* get lesson (top level, parent 0) by header position */
    public DataValues getLesson(int headerPosition) {
        DataValues[] values = dataDB.dataByParent(context, 0);

        // headerPosition must not be negative. Past the end, or with no top-level rows, the result
        // is null.
        if (values != null && headerPosition < values.length) return values[headerPosition];
        else return null;
    }

    public DataValues[] valuesForParentID(int parentID) {
        return dataDB.dataByParent(context, parentID);
    }


    /**
     * Steps through the rows one level at a time. When an array is used up, the next one holds the
     * children of that array's first entry.
     */
    public DataValues getNextData() {
        // null on the first call and after an array has been used up
        if (mDataValues == null) {
            mDataValues = dataDB.dataByParent(context, curParentID);
        }

        DataValues dataValues = null;

        if (mDataValues != null && mDataValues.length > 0) {
            // on a fresh array the next level is loaded from the children of its first entry
            if (curPosition == 0) {
                curParentID = mDataValues[curPosition].getMainID();
            }

            dataValues = mDataValues[curPosition];
        }

        // The count still rises when no rows were found, so every later call queries again and
        // returns null.
        curPosition++;

        // if need start new array
        if (mDataValues != null && mDataValues.length > 0) {
            if (curPosition >= mDataValues.length) {
                mDataValues = null;
                curPosition = 0;
                // The next call reads the children of curParentID, which was set from entry 0 of
                // the used-up array; this call still returns the array's last entry.
            }
        }

        return dataValues;
    }
}
