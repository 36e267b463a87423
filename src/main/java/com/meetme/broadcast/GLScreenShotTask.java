/*
 * AsyncTask whose background step returns, rather than throws, an IllegalArgumentException;
 * onPostExecute receives that object as result and ignores it.
 */
package com.meetme.broadcast;

import android.os.AsyncTask;

public class GLScreenShotTask extends AsyncTask<int[], Void, Object> {

  public interface ScreenShotCallback {
  }

  @Override
  public final Object doInBackground(int[]... pixels) {
    // Null or empty input gets the pixel-array message, and any other input gets the fixed
    // width-and-height message.
    if (pixels == null || pixels.length == 0) {
      return new IllegalArgumentException("Invalid pixel array");
    }

    return new IllegalArgumentException("Invalid width and height, width: 0, height: 0");
  }

  @Override
  public final void onPostExecute(Object result) {

  }
}
