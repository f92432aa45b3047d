/*
 * Receives a task's result on the main thread; InitKeyTask calls it from onPostExecute.
 */
package com.belbeza.lucid.mobile.app.listener;

public interface TaskListener {

    void onTaskResult(boolean success);
}
