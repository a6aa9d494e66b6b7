/*
 * Callback that receives FncCore's computed integer on the main thread.
 */
package com.gartaren.x_your_ex.logic.fnccore;

public interface FncCoreListener {

    public void onFncCoreResult(int funcResult);
}
