/*
 * Bridges a Smaato native ad into AdMob mediation: loadAd builds a NativeAdRequest and registers
 * this object as the listener, and the listener callbacks turn Smaato events into calls on the
 * AdMob load callback or, after a successful load, on the ad callback that onSuccess returns.
 * Impressions are held back until the mapper's trackViews has run, using the deferImpressionReport
 * and impressed flags shared by onAdImpressed and onDeferredImpressionReady. Load failures and TTL
 * expiry become AdError failures, and onDestroy nulls both callbacks so later events are dropped.
 */
package com.smaato.sdk.adapters.admob.nativead;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.smaato.sdk.core.AndroidsInjector;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.HandlerCompat;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.diinjection.Inject;
import com.smaato.sdk.nativead.NativeAd;
import com.smaato.sdk.nativead.NativeAdError;
import com.smaato.sdk.nativead.NativeAdRenderer;
import com.smaato.sdk.nativead.NativeAdRequest;

/**
 * Native Ads based on Smaato NativeAd SDK.
 */
public class SMAAdMobNativeAd implements NativeAd.Listener {

    private static final String TAG = SMAAdMobNativeAd.class.getSimpleName();

    /**
     * Bound to the main looper, so a deferred impression report runs on the main thread.
     */
    private final Handler handler = HandlerCompat.create(Looper.getMainLooper());

    /**
     * Filled lazily by logWarning through static injection; it may stay null, and then warnings
     * are not logged.
     */
    @Inject
    private static Logger logger;

    /**
     * Passed to NativeAd.loadAd as the ad's lifecycle; it is resumed on impression and destroyed
     * in onDestroy.
     */
    private final LifecycleAdapter lifecycle = new LifecycleAdapter(this);

    private MediationAdLoadCallback mediationAdLoadCallback;
    /**
     * Set from the return value of onSuccess and null until a load succeeds, so clicks and
     * impressions before that are not reported.
     */
    private MediationAdCallback mediationAdCallback;

    // the impression is reported only after the mapper's views are tracked
    private boolean deferImpressionReport = true;
    /**
     * Records an impression that arrived while reporting was still deferred, so
     * onDeferredImpressionReady can send it later.
     */
    private boolean impressed = false;

    /**
     * INVALID_REQUEST and NETWORK_ERROR keep their matching AdMob codes; every other value,
     * including INTERNAL_ERROR, becomes the internal-error code, all with the same domain string.
     */
    private AdError createAdError(@NonNull NativeAdError error, @NonNull String message) {
        switch (error) {
            case INVALID_REQUEST:
                return new AdError(
                        AdRequest.ERROR_CODE_INVALID_REQUEST,
                        message,
                        "com.smaato.android.sdk");
            case NETWORK_ERROR:
                return new AdError(
                        AdRequest.ERROR_CODE_NETWORK_ERROR,
                        message,
                        "com.smaato.android.sdk");
            case INTERNAL_ERROR:
            default:
                return new AdError(
                        AdRequest.ERROR_CODE_INTERNAL_ERROR,
                        message,
                        "com.smaato.android.sdk");
        }
    }

    private void onMediationFailure(@NonNull NativeAdError error, @NonNull String message, @NonNull MediationAdLoadCallback callback) {
        final AdError adError = createAdError(error, message);
        callback.onFailure(adError);
    }

    private void reportImpression() {
        Objects.onNotNull(mediationAdCallback, MediationAdCallback::reportAdImpression);
    }

    /**
     * Runs from the mapper's trackViews, after which onAdImpressed reports directly. Example: if
     * the impression comes first, it only sets impressed, and this method then posts one report;
     * if trackViews comes first, this clears the flag and the later impression reports at once.
     */
    private void onDeferredImpressionReady() {
        deferImpressionReport = false;
        if (impressed) {
            handler.post(this::reportImpression);
        }
    }

    private void onMediationSuccess(@NonNull NativeAdRenderer renderer, @NonNull MediationAdLoadCallback callback) {
        // The mapper gets the renderer for impression and click tracking, plus a callback into
        // onDeferredImpressionReady that it runs from trackViews.
        mediationAdCallback = (MediationAdCallback) callback.onSuccess(new AdMobUnifiedAdMapper(renderer, this::onDeferredImpressionReady));
    }

    private void onMediationExpired(@NonNull String message, @NonNull MediationAdLoadCallback callback) {
        final AdError adError = createAdError(NativeAdError.INTERNAL_ERROR, message);
        callback.onFailure(adError);
    }

    /**
     * Injects the static logger on first use; if injection still leaves it null, the message is
     * dropped.
     */
    private static void logWarning(@NonNull String message) {
        if (logger == null) {
            AndroidsInjector.injectStatic(SMAAdMobNativeAd.class);
        }
        if (logger != null) {
            logger.warning(LogDomain.ADMOB, message);
        }
    }

    /**
     * @param adSpaceId               Smaato ad space ID to request the native ad for.
     * @param shouldReturnUrls        whether image assets should be returned as URLs.
     * @param mediationAdLoadCallback Callback interface to inform the Mediation SDK about the status of
     *                                the ad request.
     */
    public void loadAd(@NonNull final String adSpaceId,
                       final boolean shouldReturnUrls,
                       @NonNull final MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback) {
        this.mediationAdLoadCallback = mediationAdLoadCallback;
        final NativeAdRequest nativeAdRequest = NativeAdRequest.builder()
                .adSpaceId(adSpaceId)
                .mediationAdapterVersion("20.3.0")
                .mediationNetworkSdkVersion("20.3.0")
                .mediationNetworkName("SMAAdMobSmaatoNativeAdapter")
                .shouldReturnUrlsForImageAssets(shouldReturnUrls)
                .build();
        NativeAd.loadAd(lifecycle, nativeAdRequest, this);
    }

    @Override
    public void onAdClicked(@NonNull final NativeAd nativeAd) {
        Log.d(TAG, "Smaato native ad clicked.");
        Objects.onNotNull(mediationAdCallback, MediationAdCallback::reportAdClicked);
    }

    @Override
    public void onAdFailedToLoad(@NonNull final NativeAd nativeAd, @NonNull final NativeAdError nativeAdError) {
        Objects.onNotNull(mediationAdLoadCallback, callback -> onMediationFailure(nativeAdError, "NativeAd failed to load.", callback));
        logWarning("NativeAd failed to load.");
    }

    @Override
    public void onAdImpressed(@NonNull final NativeAd nativeAd) {
        lifecycle.onResume(); // onResume the embedded native ad
        if (deferImpressionReport) { // delays impression until the mapper's views are tracked, see onDeferredImpressionReady
            impressed = true;
        } else {
            Objects.onNotNull(mediationAdCallback, MediationAdCallback::reportAdImpression);
        }
    }

    @Override
    public void onAdLoaded(@NonNull final NativeAd nativeAd, @NonNull final NativeAdRenderer renderer) {
        Objects.onNotNull(mediationAdLoadCallback, callback -> onMediationSuccess(renderer, callback));
    }

    /**
     * Destroys the ad lifecycle and drops both callbacks, so the onNotNull guards in the listener
     * methods ignore any later events.
     */
    public void onDestroy() {
        lifecycle.onDestroy();
        mediationAdCallback = null;
        mediationAdLoadCallback = null;
    }

    @Override
    public void onTtlExpired(@NonNull final NativeAd nativeAd) {
        // Expiry is reported through the load callback as a failure with the internal-error code.
        Objects.onNotNull(mediationAdLoadCallback, callback -> onMediationExpired("NativeAd expired.", callback));
        logWarning("NativeAd expired.");
    }
}
