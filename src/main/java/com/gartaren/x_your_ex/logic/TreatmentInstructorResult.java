/*
 * Immutable value returned by TreatmentInstructor.doNext: an index (0 for a regular step, 9 for a
 * voice prompt), the text to display, the record file name and the asset to play.
 */
package com.gartaren.x_your_ex.logic;

public class TreatmentInstructorResult {

    private int index;
    private String display;
    private String recordFileName;
    private String assetsFileName;

    public TreatmentInstructorResult(int index, String display, String recordFileName, String assetsFileName) {
        this.index = index;
        this.display = display;
        this.recordFileName = recordFileName;
        this.assetsFileName = assetsFileName;
    }

    public int getIndex() {
        return index;
    }

    public String getDisplay() {
        return display;
    }

    public String getRecordFileName() {
        return recordFileName;
    }

    public String getAssetsFileName() {
        return assetsFileName;
    }
}
