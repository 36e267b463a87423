/*
 * Records the player's latest buffering percentage on the view, and getBufferPercentage reports it
 * while a player is set.
 */
package com.calsavex.ads.ads.components;

import android.media.MediaPlayer;

public final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    public final CustomVideoView view;


    public BufferingListener(CustomVideoView view) {

        this.view = view;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        view.bufferPercentage = percent;
    }
}
