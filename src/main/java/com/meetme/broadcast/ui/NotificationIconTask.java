/*
 * Declares an AsyncTask that takes strings as input and yields a Bitmap, which AsyncTask passes
 * from doInBackground on a worker thread to onPostExecute on the main thread.
 */
package com.meetme.broadcast.ui;

import android.graphics.Bitmap;
import android.os.AsyncTask;

public class NotificationIconTask extends AsyncTask<String, Void, Bitmap> {

    @Override
    public final Bitmap doInBackground(final String... array) {

        return null;
    }

    @Override
    public final void onPostExecute(final Bitmap bitmap) {

    }

    public interface IconCallback {
    }
}
