/*
 * In-feed VAST video ad. render creates a viewability measurer on the player layout whose listener
 * drives playback: it pauses the video when it leaves view, resumes it when more than half is
 * visible, and records the impression. setVideoFeatures configures the player, including a restart
 * on completion. close animates the ad's height to zero and then stops the measurer and the
 * player. render dereferences player, so the player must already exist.
 */
package com.calsavex.ads.ads;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calsavex.ads.Controller;
import com.calsavex.ads.InfeedPlacement;
import com.calsavex.ads.ads.components.VideoPlayer;
import com.calsavex.ads.ads.components.ViewabilityMeasurer;
import com.calsavex.ads.ads.supers.InfeedAdInterface;
import com.calsavex.ads.ads.supers.VastAd;
import com.calsavex.ads.exceptions.AdViewException;
import com.calsavex.ads.exceptions.DioSdkException;
import com.calsavex.ads.exceptions.DioSdkInternalException;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class Infeed$InfeedVast extends VastAd implements InfeedAdInterface {

    public ViewabilityMeasurer viewabilityMeasurer;

    public Infeed$InfeedVast(String placementId, JSONObject ad, JSONObject impCap) {
        super(placementId, ad, impCap);
    }

    @Override
    public final void render(Context context) throws DioSdkInternalException {
        this.context = new WeakReference<>(context);
        InfeedPlacement placement = null;

        try {
            placement = (InfeedPlacement) Controller.getInstance().getPlacement(this.placementId);
        } catch (DioSdkException e) {
            e.printStackTrace();
        }
        beenRendered = true;
        viewabilityMeasurer = new ViewabilityMeasurer(50L);
        viewabilityMeasurer.addOnViewabilityChangeListener(new ViewabilityMeasurer.OnViewabilityChangeListener() {
            @Override
            public void onViabilityChange(int viewabilityPercent, ViewabilityMeasurer.POSITION position) {
                // In range means more than 50 percent visible and the layout visible. For example,
                // exactly 50 counts as out of range, so a playing video pauses.
                boolean inWatchRange = (viewabilityPercent > 50) && ViewabilityMeasurer.isVisible(player.layout);
                // setVideoFeatures turns on the viewabilityChange feature, so inView follows
                // visibility; without that feature the player is always treated as in view.
                if (player.isFeatureSet("viewabilityChange")) {
                    player.inView = inWatchRange;
                } else {
                    player.inView = true;
                }

                if (inWatchRange) {
                    // The impression is recorded only while in range and at or above the
                    // controller threshold, and only once because of the impressed flag.
                    if (!impressed && viewabilityPercent >= Controller.getInstance().viewabilityThreshold) {
                        markImpressed();
                        registerMRCImpression(viewabilityMeasurer, 2000);
                    }

                    if (!player.isPlaying()) {
                        // Resume checks the measurer's stored viewability field, not the
                        // percentage passed to this callback.
                        if (viewabilityMeasurer.viewability > 50) {
                            player.resume();
                        }
                    }
                } else {
                    if (player.isPlaying()) {
                        player.pause();
                    }
                }

            }
        });
        viewabilityMeasurer.track(player.layout);

        // When preloading and caching is enabled, playback starts from the cached file after
        // tracking is set up.
        if (this.preloadAndCacheVideo) {
            playFromFile();
        }
    }

    @Override
    public final void setVideoFeatures() {
        boolean showTimer = true;

        try {
            InfeedPlacement placement = (InfeedPlacement) Controller.getInstance().getPlacement(this.placementId);
            showTimer = placement.showTimer;
        } catch (DioSdkException e) {
            e.printStackTrace();
        }
        this.player.setFeature(true, "soundControl");
        this.player.setFeature(showTimer, "showTimer");
        this.player.setFeature(true, "continuous");

        this.player.setFeature(true, "viewabilityChange");

        // On completion the video restarts, the overlay is removed and the state is forced back to
        // Playing, so the ad loops instead of ending.
        this.player.completionListeners.add(new VideoPlayer.OnCompletionListener() {
            @Override
            public void onComplete() {
                Infeed$InfeedVast.this.player.videoViewRef.get().start();
                Infeed$InfeedVast.this.player.layout.removeView(player.overlayView);
                Infeed$InfeedVast.this.player.playerState = VideoPlayer.PlayerState.Playing;
            }
        });
    }

    @Override
    public final void close() {
        super.close();

        try {
            View layout = this.getView();
            int startHeight = layout.getLayoutParams().height;

            // A zero height means the view is already collapsed, so the method returns early and
            // leaves the measurer and player running.
            if (startHeight == 0) {
                return;
            }
            ValueAnimator animator = ValueAnimator.ofInt(startHeight, 0);
            ViewGroup.LayoutParams layoutParams = getView().getLayoutParams();

            // Over 400 ms the listener writes heights from startHeight down to 0 into the same
            // layout params object. The cast requires getView to return a RelativeLayout.
            animator
                    .setDuration(400)
                    .addUpdateListener(new LayoutHeightUpdateListener(layoutParams, (RelativeLayout) layout));

            animator.start();

            this.viewabilityMeasurer.stopped = true;
            this.player.stop();
        } catch (AdViewException e) {
            Log.e("VastAd", "Player is not defined.");
        }
    }
}
