/*
 * Forwards player info events to the view's client info callback and returns true either way, so
 * every event counts as handled.
 */
package com.calsavex.ads.ads.components;

import android.media.MediaPlayer;

public final class InfoListener implements MediaPlayer.OnInfoListener {
    public final CustomVideoView view;

    public InfoListener(CustomVideoView view) {

        this.view = view;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        if (view.onInfoListener != null) {
            view.onInfoListener.onInfo(mediaPlayer, what, extra);
            return true;
        }
        return true;
    }
}
