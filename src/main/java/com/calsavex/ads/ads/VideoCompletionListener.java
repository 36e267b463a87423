/*
 * Handles the end of headline video playback. If the cover has been closed, it slides the cover up
 * by its own height over 500 ms, removes it from its parent at the end through
 * RemoveCoverRunnable, and closes the ad. Otherwise it hides the view found under
 * headlineProgressBar, restarts the underlying player and sets its state to Playing, so the video
 * plays again.
 */
package com.calsavex.ads.ads;

import android.annotation.SuppressLint;
import android.view.View;

import com.calsavex.ads.R;
import com.calsavex.ads.ads.components.VideoPlayer;

import org.hamcrest.BaseDescription;

public final class VideoCompletionListener extends VideoPlayer.OnCompletionListener {
    public final Headline.HeadlineVideo video;

    public VideoCompletionListener(Headline.HeadlineVideo video) {
        this.video = video;
    }

    @SuppressLint("ResourceType")
    @Override
    public final void onComplete() {
        BaseDescription l = this.video.eventListener;

        RemoveCoverRunnable coverRunnable = new RemoveCoverRunnable(this);

        if (this.video.coverLayout.hasBeenClosed) {
            this.video.coverLayout.animate()
                                  .withEndAction(coverRunnable)
                                  .y(video.coverLayout.getY() - video.coverLayout.getHeight())
                                  .setDuration(500);
            // animate() returns the same animator that was configured above, so this call launches
            // that slide.
            this.video.coverLayout.animate().start();
            this.video.close();
        } else {
            this.video.coverLayout.findViewById(R.string.headlineProgressBar).setVisibility(View.GONE);
            video.player.playerReference.get().start();
            this.video.player.playerState = VideoPlayer.PlayerState.Playing;
        }
    }
}
