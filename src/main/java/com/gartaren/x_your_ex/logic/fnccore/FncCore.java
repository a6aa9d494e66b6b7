/*
 * Runs one native index computation on a background thread and hands the integer to a listener on
 * the main thread. getResult stores trNumber+1 as treatment and starts a new fncTask with the case
 * number. doInBackground uses the case to pick the 6, 4 or 3 family and uses treatment to pick
 * that family's tr2, tr3, tr4 or plain variant. onPostExecute passes the value to the listener, or
 * -3 for an unknown case.
 */
package com.gartaren.x_your_ex.logic.fnccore;

import android.os.AsyncTask;

public class FncCore {

    private FncCoreListener fncCoreListener;
    private int treatment=0;
    public FncCore(FncCoreListener fncCoreListener) {
        this.fncCoreListener = fncCoreListener;
    }

    static {
        // Runs once, when the class is first initialized; if the library cannot be loaded,
        // initialization fails with UnsatisfiedLinkError and no native method can be called.
        System.loadLibrary("FNC_Core");
    }

    public native int indexSound6();
    public native int indexSound4();
    public native int indexSound3();

    public native int indexSound3tr2();
    public native int indexSound3tr3();
    public native int indexSound3tr4();

    public native int indexSound4tr2();
    public native int indexSound4tr3();
    public native int indexSound4tr4();

    public native int indexSound6tr2();
    public native int indexSound6tr3();
    public native int indexSound6tr4();

    public void getResult(int trNumber, int sCase){
        // Shifted by one: getResult(1, 0) gives treatment 2 and so indexSound6tr2, while trNumber
        // 0 or 4 gives 1 or 5 and falls back to plain indexSound6.
        treatment=trNumber+1;
        new fncTask().execute(sCase);
    }

    private class fncTask extends AsyncTask<Integer, Void, Integer>{
        // Taken when getResult creates the task, so a later getResult cannot change this one's.
        private final int treatment = FncCore.this.treatment;

        @Override
        protected Integer doInBackground(Integer... params) {

            // Case 0 selects the 6 family, 1 the 4 family and 2 the 3 family.
            if(params[0] == 0){
                if(treatment==2){
                    return indexSound6tr2();
                }else if(treatment==3){
                    return indexSound6tr3();
                }else if(treatment==4){
                    return indexSound6tr4();
                }
                return indexSound6();
            }else if(params[0] == 1){
                if(treatment==2){
                    return indexSound4tr2();
                }else if(treatment==3){
                    return indexSound4tr3();
                }else if(treatment==4){
                    return indexSound4tr4();
                }
                return indexSound4();
            }else if(params[0] == 2){
                if(treatment==2){
                    return indexSound3tr2();
                }else if(treatment==3){
                    return indexSound3tr3();
                }else if(treatment==4){
                    return indexSound3tr4();
                }
                return indexSound3();
            }

            // Any case other than 0, 1 or 2 ends here without calling native code.
            return -3;
        }

        @Override
        protected void onPostExecute(Integer res) {
            super.onPostExecute(res);

            // Runs on the main thread; the listener has no null check, so the constructor must be
            // given a non-null one.
            fncCoreListener.onFncCoreResult(res);
        }
    }
}
