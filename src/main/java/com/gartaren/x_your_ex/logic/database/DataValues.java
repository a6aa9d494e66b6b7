package com.gartaren.x_your_ex.logic.database;

/**
 * One row of the treatment table: the sentence read aloud (Title), its caption (Header), and the
 * ids that place it in the lesson tree (ParentID 0 for a lesson).
 */
public class DataValues {
    private String title;
    private String header;
    private int parentID;
    private int mainID;

    public DataValues(String title, String header, int parentID, int mainID) {
        this.title = title;
        this.header = header;
        this.parentID = parentID;
        this.mainID = mainID;
    }

    public String getTitle() {
        return title;
    }

    public String getHeader() {
        return header;
    }

    public int getParentID() {
        return parentID;
    }

    public int getMainID() {
        return mainID;
    }
}
