// Stand-in for the Bravotra ad SDK, which no registry serves: only the members this project calls.
// It keeps the targeting data the app hands it; its ad server is not reachable here.
package com.bravotra.android;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

public final class BravotraSDK {
    @Nullable
    private static Context appContext;
    @Nullable
    private static String demoAge;
    @Nullable
    private static String demoGender;
    @Nullable
    private static String demoKeywords;
    private static double latitude = Double.NaN;
    private static double longitude = Double.NaN;
    @Nullable
    private static Activity resumedActivity;

    private BravotraSDK() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setDemoAge(@Nullable String age) {
        demoAge = age;
    }

    public static void setDemoGender(@Nullable String gender) {
        demoGender = gender;
    }

    public static void setDemoKeywords(@Nullable String keywords) {
        demoKeywords = keywords;
    }

    public static void setLatitude(double value) {
        latitude = value;
    }

    public static void setLongitude(double value) {
        longitude = value;
    }

    public static void onResume(Activity activity) {
        resumedActivity = activity;
    }

    public static void onPause(Activity activity) {
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
    }

}
