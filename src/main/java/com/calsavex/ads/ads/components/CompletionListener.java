/*
 * When playback ends, sets both state codes to 5, hides the controller and forwards the event to
 * the client completion callback. It also releases audio focus if setAudioFocus had requested any.
 */
package com.calsavex.ads.ads.components;

import android.media.AudioManager;
import android.media.MediaPlayer;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final CustomVideoView view;

    public CompletionListener(CustomVideoView view) {

        this.view = view;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        view.state = 5;
        // Setting targetState as well stops a later surfaceChanged from restarting playback.
        view.targetState = 5;
        if (view.mediaController != null) {
            view.mediaController.hide();
        }
        if (view.onCompletionListener != null) {
            view.onCompletionListener.onCompletion(view.mediaPlayer);
        }
        if (view.audioFocusType != AudioManager.AUDIOFOCUS_NONE) {
            view.audioManager.abandonAudioFocus(null);
        }
    }
}
