/*
 * Connects Smaato's interstitial SDK to the Google Mobile Ads mediation interstitial flow. loadAd
 * stores the AdMob load callback, sets the mediation metadata on InterstitialBase and calls
 * Interstitial.loadAd with this object as the event listener. On load, reportLoaded gives AdMob a
 * MediationInterstitialAd whose showAd shows the Smaato ad on an Activity, and keeps the returned
 * callback for open, click, impression and close events. Load failures, ad errors and TTL expiry
 * reach AdMob as onFailure with an AdError. onDestroy only clears both callbacks, so later events
 * are dropped.
 */
package com.smaato.sdk.adapters.admob.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.smaato.sdk.adapters.admob.SMAAdError;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.Interstitial;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialBase;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.InterstitialRequestError;

public class SMAAdMobInterstitialAd implements EventListener {

    private static final String TAG = SMAAdMobInterstitialAd.class.getSimpleName();
    /**
     * Held from loadAd until onDestroy; load, failure, error and expiry events all check it for
     * null before use.
     */
    private MediationAdLoadCallback mediationAdLoadCallback;
    /**
     * Null until reportLoaded stores what onSuccess returns, so open, click, impression and close
     * events that arrive before then are ignored.
     */
    private MediationInterstitialAdCallback mediationInterstitialAdCallback;

    /**
     * The static handle methods are what the listener lambdas call; each hands the callback they
     * pass in to the matching report method.
     */
    public static void handleLoaded(SMAAdMobInterstitialAd instance, InterstitialAd interstitialAd, MediationAdLoadCallback mediationAdLoadCallback) {
        instance.reportLoaded(interstitialAd, mediationAdLoadCallback);
    }

    public static void handleFailedToLoad(SMAAdMobInterstitialAd instance, InterstitialRequestError requestError, final String failureMessage, MediationAdLoadCallback mediationAdLoadCallback) {
        instance.reportFailedToLoad(requestError, failureMessage, mediationAdLoadCallback);
    }

    public static void handleError(SMAAdMobInterstitialAd instance, InterstitialError error, final String failureMessage, MediationAdLoadCallback mediationAdLoadCallback) {
        instance.reportError(error, failureMessage, mediationAdLoadCallback);
    }

    public static void handleExpired(MediationAdLoadCallback mediationAdLoadCallback) {
        reportExpired("Smaato interstitial ad expired.", mediationAdLoadCallback);
    }

    /**
     * INTERNAL_ERROR and AD_UNLOADED both map to an internal error, and any value not named falls
     * back to no-fill; every case shares one error domain string.
     */
    private AdError create(InterstitialError error, String msg) {
        switch (error) {
            case INVALID_REQUEST:
                return new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, msg, "com.smaato.android.sdk");
            case NETWORK_ERROR:
                return new AdError(AdRequest.ERROR_CODE_NETWORK_ERROR, msg, "com.smaato.android.sdk");
            case NO_AD_AVAILABLE:
                return new AdError(AdRequest.ERROR_CODE_NO_FILL, msg, "com.smaato.android.sdk");
            case INTERNAL_ERROR:
            case AD_UNLOADED:
                return new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, msg, "com.smaato.android.sdk");
            default:
                return new AdError(AdRequest.ERROR_CODE_NO_FILL, msg, "com.smaato.android.sdk");
        }
    }

    private void reportError(InterstitialError errorCode, String msg, MediationAdLoadCallback mediationAdLoadCallback) {
        mediationAdLoadCallback.onFailure(create(errorCode, msg));
    }

    private void reportFailedToLoad(InterstitialRequestError errorCode, String msg, MediationAdLoadCallback mediationAdLoadCallback) {
        // The request error is reduced to its InterstitialError, so both failure paths use the
        // same mapping in create.
        mediationAdLoadCallback.onFailure(create(errorCode.getInterstitialError(), msg));
    }

    private void reportLoaded(InterstitialAd interstitialAd, MediationAdLoadCallback mediationAdLoadCallback) {
        // The cast is needed because the stored load callback is a raw type; the result feeds the
        // event methods below.
        mediationInterstitialAdCallback = (MediationInterstitialAdCallback) mediationAdLoadCallback.onSuccess(new MediationInterstitialAd() {
            @Override
            public void showAd(@NonNull Context context) {
                // Showing needs an Activity; any other Context does not show the ad and reports an
                // invalid-request failure through the load callback captured at load time.
                if (context instanceof Activity) {
                    interstitialAd.showAd((Activity) context);
                } else {
                    Log.e(TAG, "Failed to show Smaato Interstitial ad due to not initialised interstitialAd and/or activity objects");
                    mediationAdLoadCallback.onFailure(SMAAdError.createInvalidRequestError("Failed to show Smaato Interstitial ad due to not initialised interstitialAd and/or activity objects"));
                }
            }
        });
    }

    private static void reportExpired(String msg, MediationAdLoadCallback mediationAdLoadCallback) {
        mediationAdLoadCallback.onFailure(SMAAdError.createInvalidRequestError(msg));
    }

    public void loadAd(
            @NonNull String adUnit,
            @NonNull String adString,
            @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        Log.d(TAG, "Load Smaato interstitial ad...");
        this.mediationAdLoadCallback = mediationAdLoadCallback;
        // These setters are static, so the metadata is shared by every interstitial; they run
        // before the load request is sent.
        InterstitialBase.setMediationAdapterVersion("20.3.0");
        InterstitialBase.setMediationNetworkSDKVersion("20.3.0");
        InterstitialBase.setMediationNetworkName("SMAAdMobSmaatoInterstitialAdapter");
        // The result arrives later through this object's listener methods, not as a return value.
        Interstitial.loadAd(adUnit, this);
    }

    @Override
    public void onAdClicked(@NonNull InterstitialAd interstitialAd) {
        Log.d(TAG, "Smaato interstitial ad clicked.");
        Objects.onNotNull(mediationInterstitialAdCallback, MediationInterstitialAdCallback::reportAdClicked);
    }

    @Override
    public void onAdClosed(@NonNull InterstitialAd interstitialAd) {
        Log.d(TAG, "Smaato interstitial ad closed.");
        Objects.onNotNull(mediationInterstitialAdCallback, MediationInterstitialAdCallback::onAdClosed);
    }

    @Override
    public void onAdError(@NonNull InterstitialAd interstitialAd, @NonNull InterstitialError error) {
        final String msg = "Smaato interstitial ad failed to load. Error: " + error.toString();
        Log.d(TAG, msg);
        // Errors go through the load callback's onFailure, not the interstitial callback, and are
        // mapped by create.
        Objects.onNotNull(mediationAdLoadCallback, mediationAdLoadCallback -> handleError(SMAAdMobInterstitialAd.this, error, msg, mediationAdLoadCallback));
    }

    @Override
    public void onAdFailedToLoad(@NonNull InterstitialRequestError requestError) {
        final String msg = "Smaato interstitial ad failed to load. Error: " + requestError.getInterstitialError().toString();
        Log.d(TAG, msg);
        // The message uses the InterstitialError inside the request error, matching the code that
        // reportFailedToLoad maps it to.
        Objects.onNotNull(mediationAdLoadCallback, mediationAdLoadCallback -> handleFailedToLoad(SMAAdMobInterstitialAd.this, requestError, msg, mediationAdLoadCallback));
    }

    @Override
    public void onAdImpression(@NonNull InterstitialAd interstitialAd) {
        Log.d(TAG, "Smaato interstitial ad impressed.");
        Objects.onNotNull(mediationInterstitialAdCallback, MediationInterstitialAdCallback::reportAdImpression);
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        Log.d(TAG, "Smaato interstitial ad loaded.");
        // The lambda parameter is the non-null load callback; reportLoaded sets
        // mediationInterstitialAdCallback on this instance.
        Objects.onNotNull(mediationAdLoadCallback, mAdLoadCallback -> handleLoaded(SMAAdMobInterstitialAd.this, interstitialAd, mAdLoadCallback));
    }

    @Override
    public void onAdOpened(@NonNull InterstitialAd interstitialAd) {
        Log.d(TAG, "Smaato interstitial ad opened.");
        Objects.onNotNull(mediationInterstitialAdCallback, MediationInterstitialAdCallback::onAdOpened);
    }

    @Override
    public void onAdTTLExpired(@NonNull InterstitialAd interstitialAd) {
        Log.d(TAG, "Smaato interstitial ad expired.");
        // Expiry is reported as an invalid-request error, and only while the load callback is
        // still held.
        Objects.onNotNull(mediationAdLoadCallback, SMAAdMobInterstitialAd::handleExpired);
    }

    /**
     * Only the two callbacks are cleared; this class keeps no Smaato ad object of its own to
     * release.
     */
    public void onDestroy() {
        mediationAdLoadCallback = null;
        mediationInterstitialAdCallback = null;
    }
}
