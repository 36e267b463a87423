// Stand-in for the Smaato ad SDK, which no registry serves: only the members this project calls.
// The ad servers are not reachable here, so every load and prebid ends with a network error on the
// main thread.
package com.smaato.sdk.banner.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.core.ad.AdRequestParams;

/** A banner slot. */
public class BannerView extends FrameLayout {
    public interface EventListener {
        void onAdLoaded(@NonNull BannerView bannerView);

        void onAdFailedToLoad(@NonNull BannerView bannerView, @NonNull BannerError bannerError);

        void onAdImpression(@NonNull BannerView bannerView);

        default void onAdClicked(@NonNull BannerView bannerView) {
        }

        default void onAdTTLExpired(@NonNull BannerView bannerView) {
        }
    }

    @Nullable
    private EventListener eventListener;
    @Nullable
    private String adSpaceId;
    @Nullable
    private BannerAdSize adSize;

    public BannerView(@NonNull Context context) {
        super(context);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEventListener(@Nullable EventListener listener) {
        eventListener = listener;
    }

    public void loadAd(@NonNull String adSpaceId, @NonNull BannerAdSize adSize) {
        loadAd(adSpaceId, adSize, null);
    }

    public void loadAd(@NonNull String adSpaceId, @NonNull BannerAdSize adSize, @Nullable AdRequestParams params) {
        this.adSpaceId = adSpaceId;
        this.adSize = adSize;
        // The params argument is ignored, so a unified-bidding id has no effect, and no creative
        // is ever added to this view; the listener set when the post runs gets the failure.
        new Handler(Looper.getMainLooper()).post(() -> {
            EventListener listener = eventListener;
            if (listener != null) {
                listener.onAdFailedToLoad(this, BannerError.NETWORK_ERROR);
            }
        });
    }

    @Nullable
    public String getAdSpaceId() {
        return adSpaceId;
    }

    @Nullable
    public BannerAdSize getAdSize() {
        return adSize;
    }

    public void destroy() {
        eventListener = null;
        removeAllViews();
    }
}
