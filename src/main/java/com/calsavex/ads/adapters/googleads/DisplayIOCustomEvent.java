/*
 * Connects Google Mobile Ads mediation to the display.io SDK through the shared Controller
 * singleton. initialize reads an appID from a JSON string under the "parameter" server key and
 * starts the SDK. Banner and interstitial loads both go through loadDIOAd, each passing its own
 * callback and null for the other. loadDIOAd needs a finished initialize, reads a placementID from
 * the same kind of JSON, and registers an AdRequest on that placement. It then sends the request
 * through the controller's ServiceClient, and DisplayIOCustomEvent$2 reports the outcome back to
 * whichever callback is non-null.
 */
package com.calsavex.ads.adapters.googleads;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.calsavex.ads.AdRequest;
import com.calsavex.ads.AdRequest.ResponseHandler;
import com.calsavex.ads.Controller;
import com.calsavex.ads.InterscrollerPlacement;
import com.calsavex.ads.Placement;
import com.calsavex.ads.ServiceClient;
import com.calsavex.ads.ads.Banner;
import com.calsavex.ads.exceptions.DIOError;
import com.calsavex.ads.exceptions.DioErrorCode;
import com.calsavex.ads.exceptions.DioSdkInternalException;
import com.calsavex.ads.listeners.AdRequestListener;
import com.calsavex.ads.listeners.SdkInitListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DisplayIOCustomEvent extends Adapter {

    /**
     * This and the other message constants are suffixes appended after TAG to build log and
     * failure texts.
     */
    public static final String MISSED_CUSTOM_PARAMETER = ": missed custom parameter";
    public static final String TAG = "DIO_SDK";

    /**
     * Used as the error domain on every AdError that notifyError sends to Google.
     */
    public static final String DOMAIN = "display.io";

    public static final String FAILED_TO_LOAD_AD_FOR_PLACEMENT_ID = ": failed to load ad for placement ID: ";

    public static final String NO_PLACEMENT_WITH_ID = ": no placement with ID: ";

    public static VersionInfo formatVersion() {
        Controller.getInstance();
        // SDK version as major.minor.patch.build; the build part is not reported
        String[] parts = "4.8.1.2".split("\\.");
        int major = Integer.parseInt(parts[0]);
        int minor = Integer.parseInt(parts[1]);
        int patch = Integer.parseInt(parts[2]);
        return new VersionInfo(major, minor, patch);
    }

    /**
     * Either callback may be null, and each is only notified when present. The loaders pass
     * exactly one non-null callback, so one onFailure fires. Code 1 marks setup problems and code
     * 3 marks no-fill or load failures.
     */
    public static void notifyError(MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> bannerAdCallback, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> interstitialAdCallback, int i, String str) {
        if (bannerAdCallback != null) {
            bannerAdCallback.onFailure(new AdError(i, str, DOMAIN));
        }
        if (interstitialAdCallback != null) {
            interstitialAdCallback.onFailure(new AdError(i, str, DOMAIN));
        }
    }

    @Override
    @NonNull
    public VersionInfo getSDKVersionInfo() {
        // The SDK version and the adapter version are both taken from the same string.
        return formatVersion();
    }

    @Override
    @NonNull
    public VersionInfo getVersionInfo() {
        return formatVersion();
    }

    @Override
    public void initialize(@NonNull Context context, @NonNull final InitializationCompleteCallback initializationCompleteCallback, @NonNull List<MediationConfiguration> list) {
        // A second initialize succeeds at once without reading any parameters, so a changed appID
        // has no effect after the first init.
        if (Controller.getInstance().initialized) {
            initializationCompleteCallback.onInitializationSucceeded();
            return;
        }
        // Only the first configuration is read. Under the List contract, an empty list throws
        // IndexOutOfBoundsException here.
        Bundle serverParameters = list.get(0).getServerParameters();
        String string = serverParameters.getString("parameter");
        String str = "";
        // A null or empty parameter skips this block and fails at the end of the method. A value
        // such as {"appID":"x"} yields "x". Valid JSON that lacks appID makes getString throw, so
        // it fails in the catch.
        if (string != null && !string.isEmpty()) {
            try {
                str = new JSONObject(string).getString("appID");
            } catch (JSONException e) {
                initializationCompleteCallback.onInitializationFailed(TAG + MISSED_CUSTOM_PARAMETER);
                Log.e(TAG, TAG + MISSED_CUSTOM_PARAMETER);
                return;
            }
            // The mediation platform is set before init so the controller has it from the start.
            Controller.getInstance().mediationPlatform = Controller.MediationPlatform.ADMOB;
            // Success or failure reaches Google later through this listener. The return below
            // keeps the method from falling through to the missing-parameter failure.
            Controller.getInstance().init(context, null, str, new SdkInitListener() {
                @Override
                public final void onInit() {
                    initializationCompleteCallback.onInitializationSucceeded();
                    Log.i(DisplayIOCustomEvent.TAG, DisplayIOCustomEvent.TAG + " init success");
                }

                @Override
                public final void onInitError(DIOError dioError) {
                    String message = dioError.getMessage();
                    // Falls back to a fixed text so onInitializationFailed never receives a null
                    // message.
                    if (dioError.getMessage() == null) {
                        message = "Error init DIO_SDK";
                    }
                    initializationCompleteCallback.onInitializationFailed(message);
                    Log.e(DisplayIOCustomEvent.TAG, DisplayIOCustomEvent.TAG + " init error");
                }
            });
            return;
        }
        initializationCompleteCallback.onInitializationFailed(TAG + MISSED_CUSTOM_PARAMETER);
        Log.e(TAG, TAG + MISSED_CUSTOM_PARAMETER);
    }

    @Override
    public void loadBannerAd(@NonNull MediationBannerAdConfiguration mediationBannerAdConfiguration, @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {
        loadDIOAd(mediationBannerAdConfiguration.getContext(), mediationBannerAdConfiguration.getServerParameters(), mediationBannerAdConfiguration.getMediationExtras(), mediationAdLoadCallback, null);
    }

    public final void loadDIOAd(final Context context, Bundle bundle, final Bundle mediationExtras, final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> bannerAdCallback, final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> interstitialAdCallback) {
        // Loads that arrive before initialize has finished are refused with code 1 and send no
        // request.
        if (!Controller.getInstance().initialized) {
            notifyError(bannerAdCallback, interstitialAdCallback, 1, "DIO_SDK not initialized");
            Log.e(TAG, "DIO_SDK not initialized");
            return;
        }
        // Uses the same "parameter" key as initialize, but here the JSON must carry placementID.
        String string = bundle.getString("parameter");
        String str = "";
        if (string != null && !string.isEmpty()) {
            JSONObject json;
            try {
                json = new JSONObject(string);
                str = json.getString("placementID");
            } catch (JSONException e2) {
                notifyError(bannerAdCallback, interstitialAdCallback, 1, "DIO_SDK: missed custom parameter");
                Log.e(TAG, "DIO_SDK: missed custom parameter");
                return;
            }
            Placement placement;
            try {
                // Any exception from the lookup is reported as an unknown placement ID.
                placement = Controller.getInstance().getPlacement(str);
            } catch (Exception e) {
                notifyError(bannerAdCallback, interstitialAdCallback, 1, "DIO_SDK: no placement with ID: " + str);
                Log.e(TAG, "DIO_SDK: no placement with ID: " + str);
                return;
            }
            if (placement instanceof InterscrollerPlacement) {
                InterscrollerPlacement interscrollerPlacement = (InterscrollerPlacement) placement;
                // optBoolean returns true for a missing key, so absent options leave the placement
                // as it is. For example, {"placementID":"p","showHeader":false} turns off only the
                // header.
                boolean isReveal = json.optBoolean("isReveal", true);
                boolean showHeader = json.optBoolean("showHeader", true);
                boolean showTapHint = json.optBoolean("showTapHint", true);
                // Options are only switched off here, never back on
                if (!isReveal) {
                    interscrollerPlacement.reveal = false;
                }
                if (!showHeader) {
                    interscrollerPlacement.showHeader = false;
                }
                if (!showTapHint) {
                    interscrollerPlacement.showTapHint = false;
                }
            }
            AdRequest adRequest = new AdRequest();
            Banner.Position position = Banner.Position.ABOVE_THE_FOLD;
            String placementId = adRequest.placementId = placement.id;
            // The request id is built from its identity hash code, so it is unique only among live
            // objects.
            adRequest.id = "AdRequest@" + adRequest.hashCode();
            JSONObject requestParams = Controller.getInstance().requestData.json;
            // The request is added to the placement and given its listener before it is sent, so a
            // response can reach the listener.
            placement.adRequests.add(adRequest);
            // The listener captures both callbacks and the placement. Its argument order must
            // match the constructor of DisplayIOCustomEvent$2.
            adRequest.adRequestListener = new DisplayIOCustomEvent$2(this, placement, interstitialAdCallback, context, adRequest, mediationExtras, bannerAdCallback);
            adRequest.adProvider = null;
            Controller controller = Controller.getInstance();
            ServiceClient serviceClient = controller.serviceClient;
            try {
                // The ResponseHandler is given this adRequest to work with.
                serviceClient.requestAd(controller.appId, placementId, requestParams, new ResponseHandler(adRequest));
            } catch (DioSdkInternalException e1) {
                e1.printStackTrace();
                AdRequestListener adRequestListener = adRequest.adRequestListener;
                if (adRequestListener != null) {
                    DioErrorCode code = DioErrorCode.ErrorMisc;
                    new DIOError("No ads");
                    adRequestListener.onNoAds();
                }
            }
        } else {
            // A missing or empty parameter fails the load with code 1.
            notifyError(bannerAdCallback, interstitialAdCallback, 1, "DIO_SDK: missed custom parameter");
            Log.e(TAG, "DIO_SDK: missed custom parameter");
        }
    }

    @Override
    public void loadInterstitialAd(@NonNull MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration, @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        // Passing null for the banner callback makes every failure go only to the interstitial
        // callback.
        loadDIOAd(mediationInterstitialAdConfiguration.getContext(), mediationInterstitialAdConfiguration.getServerParameters(), mediationInterstitialAdConfiguration.getMediationExtras(), null, mediationAdLoadCallback);
    }
}
