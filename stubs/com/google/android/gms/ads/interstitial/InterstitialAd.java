// Stand-in for a class of the Google Mobile Ads SDK 20+ API, which the served play-services-ads
// 19.0.1 lacks: only the members this project calls, working on top of the 19.0.1 classes.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

/**
 * A loaded interstitial. Loading goes through 19.0.1's InterstitialAd: its listener reports the
 * load to the callback and the show, impression and dismissal to the full-screen callback.
 */
public final class InterstitialAd {
    private static final String DOMAIN = "com.google.android.gms.ads";

    private final com.google.android.gms.ads.InterstitialAd ad;
    private FullScreenContentCallback fullScreenContentCallback;

    private InterstitialAd(com.google.android.gms.ads.InterstitialAd ad) {
        this.ad = ad;
    }

    public static void load(Context context, String adUnitId, AdManagerAdRequest adRequest,
                            final InterstitialAdLoadCallback callback) {
        final com.google.android.gms.ads.InterstitialAd legacy = new com.google.android.gms.ads.InterstitialAd(context);
        final InterstitialAd[] loaded = new InterstitialAd[1];
        legacy.setAdUnitId(adUnitId);
        legacy.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                loaded[0] = new InterstitialAd(legacy);
                callback.onAdLoaded(loaded[0]);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                callback.onAdFailedToLoad(new LoadAdError(errorCode, "Ad failed to load", DOMAIN));
            }

            @Override
            public void onAdOpened() {
                FullScreenContentCallback c = loaded[0] != null ? loaded[0].fullScreenContentCallback : null;
                if (c != null) {
                    c.onAdShowedFullScreenContent();
                    c.onAdImpression();
                }
            }

            @Override
            public void onAdClicked() {
                FullScreenContentCallback c = loaded[0] != null ? loaded[0].fullScreenContentCallback : null;
                if (c != null) c.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                FullScreenContentCallback c = loaded[0] != null ? loaded[0].fullScreenContentCallback : null;
                if (c != null) c.onAdDismissedFullScreenContent();
            }
        });
        legacy.loadAd(adRequest.toAdRequest());
    }

    public String getAdUnitId() { return ad.getAdUnitId(); }

    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /** Shows the ad over the activity; 19.0.1 shows it over the app's current activity. */
    public void show(Activity activity) {
        ad.show();
    }
}
