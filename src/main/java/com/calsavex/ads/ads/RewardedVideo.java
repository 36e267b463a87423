/*
 * Builds rewarded VAST video interstitials through a factory that returns null unless the
 * controller has a context, the device supports WebView, and the ad type string equals
 * "videoVast"; only then is the unit built.
 */
package com.calsavex.ads.ads;

import android.content.Context;
import android.util.Log;

import com.calsavex.ads.Controller;

import org.json.JSONException;
import org.json.JSONObject;

public final class RewardedVideo extends Interstitial.InterstitialVideoBase {
    public RewardedVideo(String adUnitId, JSONObject adUnitObject, JSONObject placementObject) {
        super(adUnitId, adUnitObject, placementObject);
    }

    /**
     * The argument order differs from the constructor's: the ad type comes first and adUnitId
     * last, while the constructor takes adUnitId first.
     */
    public static RewardedVideo create(String str, JSONObject adData, JSONObject placementObject, String adUnitId) {
        Context context = Controller.getInstance().context;

        if (context == null || !context.getPackageManager().hasSystemFeature("android.software.webview")) {
            return null;
        }

        if (str.equals("videoVast")) {
            RewardedVideo rewardedVideo = new RewardedVideo(adUnitId, adData, placementObject);
            Log.d("RewardedVideo", "RewardedVideo AdUnit created!");
            try {
                // Only checks that the reward info is present and well-formed
                JSONObject videoDataObject = adData.getJSONObject("rewardedVideoData");
                videoDataObject.getString("rewardType");
                videoDataObject.getInt("rewardAmount");
            } catch (JSONException unused) {
                Log.d("RewardedVideo", "Failed to get reward info!");
            }
            return rewardedVideo;
        }
        return null;
    }
}
