package com.gartaren.x_your_ex.logic.database;

import android.content.Context;

public class SavingFilesParts {

    // RETURN String naming for [lesson][steep set][steep] - name file
    public static String partHelperFunc(int lessonNumber, int steepSet , int steepNumber) {

        // Example: partHelperFunc(2, 1, 3) gives "masterClientWavLesson2SteepSet1Steep3".
        return "masterClientWavLesson" + lessonNumber + "SteepSet" + steepSet + "Steep" + steepNumber;
    }

    // RETURN String naming for [number of - treatment][number of - session in treatment][number of - steep in session] - name file
    public static String partHelper(int treatmentNumber, int sessionNumber , int steepNumber) {

        // Example: partHelper(3, 1, 2) gives "ClientRecord_Treatment_3_Session_1_Steep_2".
        return "ClientRecord_Treatment_" + treatmentNumber + "_Session_" + sessionNumber + "_Steep_" + steepNumber;
    }

    public static String[] fullParts(Context context, String[] parts) {
        String mFilePath = context.getFilesDir().toString();

        String[] fullParts = new String[parts.length];

        for (int i = 0; i < parts.length; i++) {
            // Each name becomes a path in the app files directory, e.g.
            // "ClientRecord_Treatment_3_Session_1_Steep_2" becomes filesDir +
            // "/ClientRecord_Treatment_3_Session_1_Steep_2.wav". parts and its entries must not be
            // null.
            fullParts[i] = mFilePath + "/" + parts[i] + ".wav";
        }

        return fullParts;
    }

    // RETURNS 16 slots for the parts of a lesson (left empty)
    public static String[] getSavingPartsForLesson(int lessonNumber) {
        // Every slot stays null. 16 equals the 2 + 6 + 4 + 3 + 1 parts of steep sets 0 to 4.
        return new String[16];
    }

    /* RETURNS part of a string (parts of the filename) to the audio storage - steepSet 0 - 2 parts */
    public static String[] getSavingPartsForLessonSteepSet0(int lessonNumber) {
        String[] savingParts = new String[2];

        for (int i = 0; i < savingParts.length; i++) {
            // lessonNumber is passed as the treatment number, the steep set as the session and i
            // as the steep, so these names run Steep_0 to Steep_1.
            savingParts[i] = partHelper(lessonNumber, 0, i);
        }

        return savingParts;
    }

    /* RETURNS part of a string (parts of the filename) to the audio storage - steepSet 1 - 6 parts */
    public static String[] getSavingPartsForLessonSteepSet1(int lessonNumber) {
        String[] savingParts = new String[6];

        for (int i = 0; i < savingParts.length; i++) {
            savingParts[i] = partHelper(lessonNumber, 1, i);
        }

        return savingParts;
    }

    /* RETURNS part of a string (parts of the filename) to the audio storage - steepSet 2 - 4 parts */
    public static String[] getSavingPartsForLessonSteepSet2(int lessonNumber) {
        String[] savingParts = new String[4];

        for (int i = 0; i < savingParts.length; i++) {
            savingParts[i] = partHelper(lessonNumber, 2, i);
        }

        return savingParts;
    }

    /* RETURNS part of a string (parts of the filename) to the audio storage - steepSet 3 - 3 parts */
    public static String[] getSavingPartsForLessonSteepSet3(int lessonNumber) {
        String[] savingParts = new String[3];

        for (int i = 0; i < savingParts.length; i++) {
            savingParts[i] = partHelper(lessonNumber, 3, i);
        }

        return savingParts;
    }

    /* RETURNS part of a string (part of the filename) to the audio storage - steepSet 4 - 1 part */
    public static String getSavingPartsForLessonSteepSet4(int lessonNumber) {
        // A single name rather than an array, unlike the other steep sets.
        return partHelper(lessonNumber, 4, 0);
    }
}
