/*
 * On a player error, logs the codes and sets state -1 so that isPrepared turns false. It then
 * hides the controller and forwards the error to the client callback.
 */
package com.calsavex.ads.ads.components;

import android.media.MediaPlayer;
import android.util.Log;

public final class ErrorListener implements MediaPlayer.OnErrorListener {
    public final CustomVideoView view;

    public ErrorListener(CustomVideoView view) {

        this.view = view;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.d(view.tag, "Error: " + what + "," + extra);
        view.state = -1;
        view.targetState = -1;
        if (view.mediaController != null) {
            view.mediaController.hide();
        }
        if (view.onErrorListener != null) {
            view.onErrorListener.onError(view.mediaPlayer, what, extra);
            // Returning true reports the error as handled, so MediaPlayer does not follow it with
            // a completion callback.
            return true;
        }
        return true;
    }
}
