/*
 * Runs when the player finishes preparing. It marks the view prepared, enables seeking and
 * pausing, and applies any deferred seek. If the caller had asked to play, it starts playback once
 * the surface is ready.
 */
package com.calsavex.ads.ads.components;

import android.media.MediaPlayer;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final CustomVideoView view;

    public PreparedListener(CustomVideoView view) {

        this.view = view;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        view.state = 2;
        view.canSeekForwardFlag = view.canSeekBackwardFlag = view.canPauseFlag = true;
        // The client callback runs before the video size is read and before the deferred seek is
        // applied.
        if (view.onPreparedListener != null) {
            view.onPreparedListener.onPrepared(view.mediaPlayer);
        }
        if (view.mediaController != null) {
            view.mediaController.setEnabled(true);
        }
        view.videoWidth = mediaPlayer.getVideoWidth();
        view.videoHeight = mediaPlayer.getVideoHeight();
        // Kept in a local because seekTo, now that the player is prepared, resets seekWhenPrepared
        // to 0.
        int i = view.seekWhenPrepared;
        if (i != 0) {
            view.seekTo(i);
        }
        if (view.videoWidth == 0 || view.videoHeight == 0) {
            if (view.targetState == 3) {
                view.start();
            }
        } else {
            view.getHolder().setFixedSize(view.videoWidth, view.videoHeight);
            // If the surface does not yet match the video size, starting is left to
            // SurfaceCallback.surfaceChanged.
            if (view.surfaceWidth == view.videoWidth && view.surfaceHeight == view.videoHeight) {
                if (view.targetState == 3) {
                    view.start();
                    if (view.mediaController != null) {
                        view.mediaController.show();
                    }
                } else if (!view.isPlaying() && (i != 0 || view.getCurrentPosition() > 0) && view.mediaController != null) {
                    // show(0) keeps the controller visible until hide() is called, here for a
                    // video waiting paused at a non-zero position.
                    view.mediaController.show(0);
                }
            }
        }
    }
}
