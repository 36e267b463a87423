/*
 * Connects a Smaato BannerView to the Google Mobile Ads mediation banner flow. loadAd stores the
 * AdMob load callback, builds a BannerView with auto-reload off, registers this object as its
 * listener and starts the load. A successful load calls onSuccess with a MediationBannerAd that
 * wraps the view, and keeps the returned banner callback for later click and impression reports.
 * Failures and TTL expiry reach AdMob as onFailure with an AdError. onDestroy detaches and
 * destroys the view and clears every field, so later events are dropped.
 */
package com.smaato.sdk.adapters.admob.banner;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.smaato.sdk.adapters.admob.SMAAdError;
import com.smaato.sdk.banner.ad.AutoReloadInterval;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.util.Objects;

public class SMAAdMobBannerViewAd implements BannerView.EventListener {

    private static final String TAG = SMAAdMobBannerViewAd.class.getSimpleName();
    /**
     * Null until reportLoaded stores what onSuccess returns, so clicks or impressions before that
     * are dropped by the null checks.
     */
    private MediationBannerAdCallback bannerAdCallback;
    /**
     * Package-private; replaced with a new view on each loadAd call.
     */
    BannerView bannerView;
    /**
     * Set by loadAd and cleared by onDestroy; every load, failure and expiry event checks it for
     * null first.
     */
    private MediationAdLoadCallback mediationAdLoadCallback;

    public static void handleExpired(final MediationAdLoadCallback mediationAdLoadCallback) {
        reportExpired("Smaato banner ad expired.", mediationAdLoadCallback);
    }

    public static void handleFailed(final BannerError errorCode, final String msg, final MediationAdLoadCallback mediationAdLoadCallback) {
        reportFailed(errorCode, msg, mediationAdLoadCallback);
    }

    public static void handleLoaded(final SMAAdMobBannerViewAd instance, final BannerView bannerView, final MediationAdLoadCallback mediationAdLoadCallback) {
        instance.reportLoaded(bannerView, mediationAdLoadCallback);
    }

    /**
     * INVALID_REQUEST, NETWORK_ERROR and NO_AD_AVAILABLE map to the AdRequest codes of the same
     * meaning, and any other BannerError becomes an internal error; every case uses the same error
     * domain string.
     */
    public static AdError createAdError(@NonNull BannerError errorCode, final String msg) {
        AdError error;
        switch (errorCode) {
            case INVALID_REQUEST:
                error = new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, msg, "com.smaato.android.sdk");
                break;
            case NETWORK_ERROR:
                error = new AdError(AdRequest.ERROR_CODE_NETWORK_ERROR, msg, "com.smaato.android.sdk");
                break;
            case NO_AD_AVAILABLE:
                error = new AdError(AdRequest.ERROR_CODE_NO_FILL, msg, "com.smaato.android.sdk");
                break;
            default:
                error = new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, msg, "com.smaato.android.sdk");
        }
        return error;
    }

    private static void reportFailed(BannerError errorCode, String error, MediationAdLoadCallback mediationAdLoadCallback) {
        mediationAdLoadCallback.onFailure(createAdError(errorCode, error));
    }

    private void reportLoaded(BannerView bannerView, MediationAdLoadCallback mediationAdLoadCallback) {
        // onSuccess returns the callback used for this ad's later events; the raw callback type is
        // why the cast is needed.
        bannerAdCallback = (MediationBannerAdCallback) mediationAdLoadCallback.onSuccess(new MediationBannerAd() {
            @Override
            public View getView() {
                // Returns the bannerView parameter captured at load time, which shadows the field,
                // so it is unaffected when onDestroy nulls the field.
                return bannerView;
            }
        });
    }

    /**
     * Expiry reaches AdMob as an invalid-request error built by SMAAdError.
     */
    private static void reportExpired(String msg, MediationAdLoadCallback mediationAdLoadCallback) {
        mediationAdLoadCallback.onFailure(SMAAdError.createInvalidRequestError(msg));
    }

    public void loadAd(
            @NonNull String adUnit,
            @NonNull BannerAdSize adSize,
            @NonNull Context context,
            @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {
        this.mediationAdLoadCallback = mediationAdLoadCallback;

        bannerView = new BannerView(context);
        // With auto-reload disabled the view does not refresh by itself; each new ad comes through
        // a loadAd call.
        bannerView.setAutoReloadInterval(AutoReloadInterval.DISABLED);
        // The listener is registered before loading so the load result comes back to this object.
        bannerView.setEventListener(this);

        Log.d(TAG, "Load Smaato banner ad...");


        // Adapter version, network SDK version and network name are set on the view before the
        // request goes out.
        bannerView.setMediationAdapterVersion("20.3.0");
        Log.i("GoogleApiAvailability", "20.3.0");
        bannerView.setMediationNetworkSDKVersion("20.3.0");
        bannerView.setMediationNetworkName("SMAAdMobSmaatoBannerAdapter");
        bannerView.loadAd(adUnit, adSize);
    }

    @Override
    public void onAdClicked(@NonNull BannerView bannerView) {
        Log.d(TAG, "Smaato banner ad clicked.");
        // One Smaato click goes to AdMob as three events in order: opened, clicked, then left
        // application.
        Objects.onNotNull(bannerAdCallback, MediationBannerAdCallback::onAdOpened);
        Objects.onNotNull(bannerAdCallback, MediationBannerAdCallback::reportAdClicked);
        Objects.onNotNull(bannerAdCallback, MediationBannerAdCallback::onAdLeftApplication);
    }

    @Override
    public void onAdFailedToLoad(@NonNull BannerView bannerView, @NonNull BannerError bannerError) {
        final String error = "Smaato banner ad failed to load. Error: " + bannerError.toString();
        Log.e(TAG, error);
        // The message carries the BannerError's text, and handleFailed turns the error into an
        // AdError code through createAdError.
        Objects.onNotNull(mediationAdLoadCallback, mediationAdLoadCallback -> handleFailed(bannerError, error, mediationAdLoadCallback));
    }

    @Override
    public void onAdImpression(@NonNull BannerView bannerView) {
        Objects.onNotNull(bannerAdCallback, MediationBannerAdCallback::reportAdImpression);
    }

    @Override
    public void onAdLoaded(@NonNull BannerView bannerView) {
        Log.d(TAG, "Smaato banner ad loaded.");
        // SMAAdMobBannerViewAd.this is passed so reportLoaded stores the banner callback on this
        // instance.
        Objects.onNotNull(mediationAdLoadCallback, mediationAdLoadCallback -> handleLoaded(SMAAdMobBannerViewAd.this, bannerView, mediationAdLoadCallback));
    }

    @Override
    public void onAdTTLExpired(@NonNull BannerView bannerView) {
        Log.d(TAG, "Smaato banner ad expired.");
        // Expiry goes through the load callback, so it only reaches AdMob while loadAd's callback
        // is still held.
        Objects.onNotNull(mediationAdLoadCallback, SMAAdMobBannerViewAd::handleExpired);
    }

    public void onDestroy() {
        if (bannerView != null) {
            // The listener is removed before destroy so no later view event reaches this object.
            bannerView.setEventListener(null);
            bannerView.destroy();
        }
        mediationAdLoadCallback = null;
        bannerAdCallback = null;
        bannerView = null;
    }
}
