/*
 * Tracks the view's drawing surface: it stores the surface's holder and size and hands the surface
 * to the player. It also starts or pauses playback as the surface appears, resizes or goes away.
 */
package com.calsavex.ads.ads.components;

import android.view.SurfaceHolder;

public final class SurfaceCallback implements SurfaceHolder.Callback {
    public final CustomVideoView view;

    public SurfaceCallback(CustomVideoView view) {

        this.view = view;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        view.surfaceWidth = width;
        view.surfaceHeight = height;
        boolean playRequested = view.targetState == 3;
        boolean sizeMatches = view.videoWidth == width && view.videoHeight == height;
        if (view.mediaPlayer != null && playRequested && sizeMatches) {
            if (view.seekWhenPrepared != 0) {
                view.seekTo(view.seekWhenPrepared);
            }
            view.start();
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        view.surfaceHolder = surfaceHolder;
        if (view.mediaPlayer != null) {
            view.mediaPlayer.setSurface(surfaceHolder.getSurface());
            // If the player is not yet prepared, start only records targetState 3, so
            // PreparedListener begins playback later.
            view.start();
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        view.surfaceHolder = null;
        if (view.mediaController != null) {
            view.mediaController.hide();
        }
        if (view.mediaPlayer != null) {
            // pause also sets targetState 4, so a later surfaceChanged will not restart playback.
            view.pause();
        }
    }
}
