/*
 * Receives the result of one display.io ad request that loadDIOAd sent. It holds the placement and
 * the Google callbacks captured at that time. When an ad arrives, it installs a load-failure
 * listener and starts the provider's load, which is allowed only once. A no-fill or a load failure
 * is forwarded through DisplayIOCustomEvent.notifyError with code 3 and the placement ID.
 */
package com.calsavex.ads.adapters.googleads;

import android.content.Context;
import android.os.Bundle;

import com.calsavex.ads.AdProvider;
import com.calsavex.ads.AdRequest;
import com.calsavex.ads.Placement;
import com.calsavex.ads.exceptions.DIOError;
import com.calsavex.ads.exceptions.DioErrorCode;
import com.calsavex.ads.exceptions.DioSdkException;
import com.calsavex.ads.listeners.AdLoadListener;
import com.calsavex.ads.listeners.AdRequestListener;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;

public final class DisplayIOCustomEvent$2 implements AdRequestListener {
    public final DisplayIOCustomEvent event;
    public final MediationAdLoadCallback bannerAdCallback;
    public final Context context;
    public final AdRequest adRequest;
    public final MediationAdLoadCallback interstitialAdCallback;
    public final Bundle mediationExtras;
    public final Placement placement;

    /**
     * The parameter order (interstitial callback before context, banner callback last) differs
     * from the field order, and callers must pass the arguments in this order.
     */
    public DisplayIOCustomEvent$2(DisplayIOCustomEvent displayIOCustomEvent, Placement placement, MediationAdLoadCallback interstitialAdCallback, Context context, AdRequest adRequest, Bundle bundle, MediationAdLoadCallback bannerAdCallback) {
        this.event = displayIOCustomEvent;
        this.placement = placement;
        this.interstitialAdCallback = interstitialAdCallback;
        this.context = context;
        this.adRequest = adRequest;
        this.mediationExtras = bundle;
        this.bannerAdCallback = bannerAdCallback;
    }

    @Override
    public final void onAdReceived(AdProvider adProvider) {
        // Installed before loading so that a failure during loadAd is reported with the placement
        // ID.
        AdLoadListener adLoadListener = new AdLoadListener() {
            @Override
            public final void onFailedToLoad() {
                DisplayIOCustomEvent.notifyError(bannerAdCallback, interstitialAdCallback, 3, "DIO_SDK: failed to load ad for placement ID: " + placement.id);
            }
        };
        adProvider.loadListener = adLoadListener;
        try {
            // A provider may only be loaded once
            if (adProvider.loadStarted) {
                DioErrorCode code = DioErrorCode.ErrorMisc;
                new DIOError("Loading an AdProvider more than once is not allowed");
                // On a repeated load, the failure is reported here and then again by the catch
                // below when the exception is thrown.
                adLoadListener.onFailedToLoad();
                throw new DioSdkException("Loading an AdProvider more than once is not allowed");
            }
            // The flag is set before loadAd, so delivering the same provider a second time hits
            // the guard above.
            adProvider.loadStarted = true;
            adProvider.loadAd();
        } catch (DioSdkException e) {
            DisplayIOCustomEvent.notifyError(bannerAdCallback, interstitialAdCallback, 3, "DIO_SDK: failed to load ad for placement ID: " + placement.id);
        }
    }

    @Override
    public final void onNoAds() {
        // A no-fill is reported with code 3 to whichever callback is non-null.
        DisplayIOCustomEvent.notifyError(bannerAdCallback, interstitialAdCallback, 3, "DIO_SDK: no ads for placement ID: " + placement.id);
    }
}
