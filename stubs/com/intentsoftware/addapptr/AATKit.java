// Stand-in for the AATKit ad mediation SDK, which no registry serves: only the members this project
// calls. The ad networks are not reachable here: no placement ever has an ad, and nothing is shown.
package com.intentsoftware.addapptr;

import android.app.Activity;

import com.intentsoftware.addapptr.ad.NativeAdData;

import java.util.HashMap;
import java.util.Map;

/** The mediation SDK's entry point. */
public final class AATKit {
    /** Native ads count as expired an hour after loading. */
    private static final long NATIVE_AD_LIFETIME_MS = 60 * 60 * 1000L;

    private static Activity resumedActivity;
    private static final Map<Integer, Integer> reportedAdSpaces = new HashMap<>();
    /** Reloads started per placement; with no network reachable none of them ever completes. */
    private static final Map<Integer, Integer> pendingLoads = new HashMap<>();

    private AATKit() {}

    public static void onActivityResume(Activity activity) { resumedActivity = activity; }

    public static void onActivityPause(Activity activity) {
        if (resumedActivity == activity) resumedActivity = null;
    }

    /** Counts an ad space the app could have filled with the placement's native ad. */
    public static void reportAdSpaceForNativePlacement(int placementId) {
        Integer count = reportedAdSpaces.get(placementId);
        reportedAdSpaces.put(placementId, count == null ? 1 : count + 1);
    }

    /** Starts a reload of the placement; it stays pending, as no network answers. */
    public static boolean reloadPlacement(int placementId) {
        Integer count = pendingLoads.get(placementId);
        pendingLoads.put(placementId, count == null ? 1 : count + 1);
        return true;
    }

    public static int currentlyLoadingNativeAdsOnPlacement(int placementId) {
        Integer count = pendingLoads.get(placementId);
        return count == null ? 0 : count;
    }

    /** The next loaded native ad of the placement; there never is one here. */
    public static NativeAdData getNativeAd(int placementId) { return null; }

    public static boolean isNativeAdExpired(NativeAdData ad) {
        return System.currentTimeMillis() - ad.getLoadedAt() > NATIVE_AD_LIFETIME_MS;
    }

    public static boolean isNativeAdReady(NativeAdData ad) { return !isNativeAdExpired(ad); }
}
