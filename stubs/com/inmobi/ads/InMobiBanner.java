// Stand-in for the InMobi ad SDK, which no registry serves: only the members this project calls.
// The ad servers are not reachable here: every fetch and load reports a network failure through
// the listener it was given, and nothing is shown.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.inmobi.ads.listeners.BannerAdEventListener;

/** A banner slot; its fetches and loads fail and it stays empty. */
public class InMobiBanner extends FrameLayout {
    private final long placementId;
    private int widthDp;
    private int heightDp;
    private BannerAdEventListener listener;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void setBannerSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public void setListener(BannerAdEventListener listener) { this.listener = listener; }

    public long getPlacementId() { return placementId; }

    public void load() { loadFailed(); }

    public PreloadManager getPreloadManager() {
        return new PreloadManager() {
            @Override public void preload() {
                post(new Runnable() {
                    @Override public void run() {
                        if (listener != null) listener.onAdFetchFailed(InMobiBanner.this, InMobiAdRequestStatus.unreachable());
                    }
                });
            }

            @Override public void load() { loadFailed(); }
        };
    }

    private void loadFailed() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                if (listener != null) listener.onAdLoadFailed(InMobiBanner.this, InMobiAdRequestStatus.unreachable());
            }
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
