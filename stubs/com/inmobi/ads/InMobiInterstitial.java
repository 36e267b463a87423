// Stand-in for the InMobi ad SDK, which no registry serves: only the members this project calls.
// The ad servers are not reachable here: every fetch and load reports a network failure through
// the listener it was given, and nothing is shown.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

/** An interstitial; its fetches and loads fail, so it is never ready. */
public class InMobiInterstitial {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final long placementId;
    private final InterstitialAdEventListener listener;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public long getPlacementId() { return placementId; }

    public PreloadManager getPreloadManager() {
        return new PreloadManager() {
            @Override public void preload() {
                MAIN.post(new Runnable() {
                    @Override public void run() {
                        if (listener != null) listener.onAdFetchFailed(InMobiInterstitial.this, InMobiAdRequestStatus.unreachable());
                    }
                });
            }

            @Override public void load() { InMobiInterstitial.this.load(); }
        };
    }

    public void load() {
        MAIN.post(new Runnable() {
            @Override public void run() {
                if (listener != null) listener.onAdLoadFailed(InMobiInterstitial.this, InMobiAdRequestStatus.unreachable());
            }
        });
    }

    /** Nothing has loaded, so nothing is ready. */
    public boolean isReady() { return false; }

    public void show() {}
}
