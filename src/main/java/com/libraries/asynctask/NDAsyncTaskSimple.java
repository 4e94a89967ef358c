/*
 * Lets a caller run work off the main thread without subclassing AsyncTask. The listener's
 * background method runs on a worker thread, then its post-execute method runs on the main thread;
 * each receives this task.
 */
package com.libraries.asynctask;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Runs the listener's background work off the main thread, then its post-execute step on it.
 */
public class NDAsyncTaskSimple extends AsyncTask<Void, Void, Void> {

    public interface NDAsyncTaskSimpleListener {
        void onAsyncTaskDoInBackground(NDAsyncTaskSimple asyncTaskSimple);

        void onAsyncTaskPostExecute(NDAsyncTaskSimple asyncTaskSimple);
    }

    NDAsyncTaskSimpleListener listener;

    /**
     * The context is not kept.
     */
    public NDAsyncTaskSimple(Context context) {
    }

    public void setNDAsyncTaskSimpleListener(NDAsyncTaskSimpleListener listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Set the listener before execute. With no listener, the task runs and does nothing.
        if(listener != null) {
            listener.onAsyncTaskDoInBackground(this);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if(listener != null) {
            listener.onAsyncTaskPostExecute(this);
        }
    }
}
