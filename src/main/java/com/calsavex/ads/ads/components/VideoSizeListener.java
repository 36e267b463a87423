/*
 * Keeps the view's recorded video size in step with the player. Once both dimensions are non-zero,
 * it fixes the surface to that size and requests a layout so onMeasure recomputes the
 * aspect-correct size.
 */
package com.calsavex.ads.ads.components;

import android.media.MediaPlayer;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final CustomVideoView view;


    public VideoSizeListener(CustomVideoView view) {

        this.view = view;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        // Reads the size from the player rather than from the callback's arguments.
        view.videoWidth = mediaPlayer.getVideoWidth();
        view.videoHeight = mediaPlayer.getVideoHeight();
        if (view.videoWidth != 0 && view.videoHeight != 0) {
            view.getHolder().setFixedSize(view.videoWidth, view.videoHeight);
            view.requestLayout();
        }
    }
}
