/*
 * Adapts MoPub's rewarded-video custom-event flow to a Bravotra interstitial. MoPub calls
 * checkAndInitializeSdk, then loadWithSdkInitialized, which checks the API level, the activity and
 * the invh server extra. It then forwards targeting values from localExtras to the SDK, creates
 * the interstitial with a listener and starts the load. The listener turns load, show, close,
 * finish and click callbacks into MoPubRewardedVideoManager events, and load errors are reported
 * as rewarded-video load failures. rewardedAd and rewardedLoaded are shared by the listener,
 * hasVideoAvailable, showVideo and onInvalidate.
 */
package com.bravotra.sdk.adapters;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.util.Log;

import com.bravotra.android.BravotraSDK;
import com.mopub.common.LifecycleListener;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.CustomEventRewardedVideo;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoManager;

import java.util.Map;

/**
 * MoPub rewarded-video custom event that loads a Bravotra interstitial and relays its callbacks as
 * MoPub rewarded-video events.
 */
public class MoPubRewardedAdapter extends CustomEventRewardedVideo {

    /**
     * Network id passed with every MoPubRewardedVideoManager callback and returned by
     * getAdNetworkId.
     */
    static final String BRAVOTRA_NETWORK_ID = "Bravotra";
    static final String REWARDED_FACILITY = "MoPubRewardedAdapter";

    // Unit IDs for ad requests
    String invh;

    /**
     * Log tag for all adapter messages; also passed to MoPubUtils.setAdReport.
     */
    static final String TAG = "BravotraSDK";
    /**
     * Holds the application context after checkAndInitializeSdk, then the Activity itself once
     * loadWithSdkInitialized runs.
     */
    Context context;
    /**
     * Stays empty unless localExtras carries a non-null mopub-intent-ad-report value, which is
     * stored through toString.
     */
    String extra = "";


    /**
     * Initialises the Bravotra SDK with the application context and returns true unless init
     * throws; neither extras map is read.
     */
    protected boolean checkAndInitializeSdk(Activity launcherActivity,
                                            Map<String, Object> localExtras,
                                            Map<String, String> serverExtras) throws Exception {
        context = launcherActivity.getApplicationContext();
        BravotraSDK.init(context);
        return true;
    }


    protected void loadWithSdkInitialized(Activity activity,
                                          Map<String, Object> localExtras,
                                          Map<String, String> serverExtras) throws Exception {

        Log.i(TAG, "BravoTra MoPub Adapter >> loadRewarded");

        try {
            Activity activityRef = activity;

            // Below API level 19 this reports no fill directly instead of going through
            // tryReportError, so nothing is logged at error level.
            if (Build.VERSION.SDK_INT < 19) {
                MoPubRewardedVideoManager.onRewardedVideoLoadFailure(MoPubRewardedAdapter.class, BRAVOTRA_NETWORK_ID, MoPubErrorCode.NETWORK_NO_FILL);
                return;
            }

            if (activityRef == null) {
                tryReportError(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
                return;
            }

            // The SDK is initialised again, this time with the activity.
            BravotraSDK.init(activityRef);
            context = activityRef;

            // A present key mapped to null throws on isEmpty, and the outer catch then reports the
            // same ADAPTER_CONFIGURATION_ERROR.
            if (serverExtras != null && serverExtras.containsKey("invh") && !serverExtras.get("invh").isEmpty()) {
                invh = serverExtras.get("invh");
            } else {
                tryReportError(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
                return;
            }

            if(localExtras.containsKey("mopub-intent-ad-report")){
                if(localExtras.get("mopub-intent-ad-report")!=null){
                    extra = localExtras.get("mopub-intent-ad-report").toString();
                }
            }


            MoPubUtils.handleGDPR(activityRef);


            // Values are cast directly, so age, gender and keywords must be Strings and location a
            // Location; a wrong type or a null location throws and ends in the catch block as
            // ADAPTER_CONFIGURATION_ERROR.
            if (localExtras!=null) {
                if (localExtras.containsKey("demo_age")) {
                    BravotraSDK.setDemoAge((String) localExtras.get("demo_age"));
                }
                if (localExtras.containsKey("demo_gender")) {
                    BravotraSDK.setDemoGender((String) localExtras.get("demo_gender"));
                }
                if (localExtras.containsKey("keywords")) {
                    BravotraSDK.setDemoKeywords((String) localExtras.get("keywords"));
                }

                if (localExtras.containsKey("location")) {
                    Location loc = (Location) localExtras.get("location");
                    BravotraSDK.setLatitude(loc.getLatitude());
                    BravotraSDK.setLongitude(loc.getLongitude());
                }
            }

            // Cleared before the new ad is created, so hasVideoAvailable stays false until this
            // ad's onInterstitialLoaded fires.
            rewardedLoaded = false;
            rewardedAd = BravotraSDK.createInterstitial(activityRef,invh, new BravotraSDK.MFXInterstitialListener() {
                @Override
                public void onInterstitialLoadFailed(BravotraSDK.MFXInterstitial ad, String message) {
                    // Every Bravotra load failure maps to INTERNAL_ERROR, and the message is
                    // dropped.
                    rewardedLoaded = false;
                    tryReportError(MoPubErrorCode.INTERNAL_ERROR);
                }

                // Success and the later callbacks are forwarded only while rewardedAd is set, so
                // events that arrive after onInvalidate are not passed to MoPub.
                @Override
                public void onInterstitialLoaded(BravotraSDK.MFXInterstitial ad) {
                    Log.i(TAG, "BravoTra MoPub Adapter >> loaded");
                    if(rewardedAd!=null) {
                        rewardedLoaded = true;
                        MoPubRewardedVideoManager.onRewardedVideoLoadSuccess(MoPubRewardedAdapter.class, BRAVOTRA_NETWORK_ID);
                    }
                }

                @Override
                public void onInterstitialShown(BravotraSDK.MFXInterstitial ad) {
                    Log.i(TAG, "BravoTra MoPub Adapter >> shown");
                    if(rewardedAd!=null) {
                        MoPubRewardedVideoManager.onRewardedVideoStarted(MoPubRewardedAdapter.class, BRAVOTRA_NETWORK_ID);
                    }
                }

                @Override
                public void onInterstitialClosed(BravotraSDK.MFXInterstitial ad) {
                    Log.i(TAG, "BravoTra MoPub Adapter >> closed");
                    if(rewardedAd!=null) {
                        MoPubRewardedVideoManager.onRewardedVideoClosed(MoPubRewardedAdapter.class, BRAVOTRA_NETWORK_ID);
                    }
                }

                @Override
                public void onInterstitialFinished(BravotraSDK.MFXInterstitial ad) {
                    Log.i(TAG, "BravoTra MoPub Adapter >> finished");
                    if(rewardedAd!=null) {
                        // Completion always grants a reward of amount 1 with an empty label.
                        MoPubRewardedVideoManager.onRewardedVideoCompleted(MoPubRewardedAdapter.class, BRAVOTRA_NETWORK_ID, MoPubReward.success("",1));
                    }
                }

                @Override
                public void onInterstitialClicked(BravotraSDK.MFXInterstitial ad, String data) {
                    Log.i(TAG, "BravoTra MoPub Adapter >> clicked");
                    if(rewardedAd!=null) {
                        MoPubRewardedVideoManager.onRewardedVideoClicked(MoPubRewardedAdapter.class, BRAVOTRA_NETWORK_ID);
                    }
                }
            });

            // For example, "0.75" sets a floor of 0.75f. An empty, null or non-numeric value
            // leaves the floor unset, and a non-String value throws and is caught below.
            if (localExtras != null && localExtras.containsKey("r_floor")) {
                String floor = (String) localExtras.get("r_floor");
                if (floor != null && floor.length() > 0)
                    try {
                        float f = Float.valueOf(floor);
                        BravotraSDK.setInterstitialFloorPrice(rewardedAd,f);
                    } catch (NumberFormatException e) {

                    }
            }

            // The adapter name and floor are set before loadInterstitial starts the request.
            BravotraSDK.setInterstitialAdapterName(rewardedAd,"mopub");
            BravotraSDK.loadInterstitial(rewardedAd);
            MoPubUtils.setAdReport(TAG, localExtras);

        } catch (Exception e) {
            Log.i(TAG, "BravoTra MoPub Adapter >> error " + e.getLocalizedMessage());
            tryReportError(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
        }

    }

    /**
     * True only once the ad object exists and its load callback has fired.
     */
    protected boolean hasVideoAvailable() {
        return rewardedAd != null && rewardedLoaded;
    }

    /**
     * Does nothing when no ad exists, and no failure callback is sent in that case.
     */
    protected void showVideo() {
        Log.i(TAG, "BravoTra MoPub Adapter >> showVideo");
        if (rewardedAd != null) {
            BravotraSDK.showInterstitial(rewardedAd);
        }
    }

    /**
     * Releases the ad and nulls the reference, which makes hasVideoAvailable false without
     * resetting rewardedLoaded.
     */
    protected void onInvalidate() {
        Log.i(TAG, "BravoTra MoPub Adapter >> onInvalidate");
        if (rewardedAd != null) {
            BravotraSDK.releaseInterstitial(rewardedAd);
            rewardedAd = null;
        }
    }

    /**
     * Shared by load, the listener, show and invalidate; null before the first load and after
     * onInvalidate.
     */
    protected BravotraSDK.MFXInterstitial rewardedAd = null;
    private boolean rewardedLoaded = false;



    @Override
    protected LifecycleListener getLifecycleListener() {
        return null;
    }

    /**
     * Logs at error level, then reports a rewarded-video load failure, so it is called only from
     * the load path and the load-failure callback.
     */
    private void tryReportError(MoPubErrorCode error) {
        Log.e(TAG, "BravoTra MoPub Adapter >> error " + error.toString());
        MoPubRewardedVideoManager.onRewardedVideoLoadFailure(MoPubRewardedAdapter.class,BRAVOTRA_NETWORK_ID, error);
    }

    @Override
    protected String getAdNetworkId() {
        return BRAVOTRA_NETWORK_ID;
    }

}
