// Stand-in for the fraud-check SDK, which no registry serves: only the members this project calls.
// The device tracker gathers the device's own properties (build, OS, locale, time zone, screen,
// app package) into a JSON object and hands it to the listener as the raw result; the project
// sends that raw result to its own server. No vendor service is contacted.
package com.lanrovia.FraudEngine;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.lanrovia.FraudEngine.Interfaces.OnMobileTrackerResult;
import com.lanrovia.FraudEngine.Results.MobileTrackerResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Collects the device fingerprint off the calling thread; the listener runs on that worker. */
public final class MobileTracker {
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    private MobileTracker() {
    }

    public static void performFraudCheck(Context context, OnMobileTrackerResult listener) {
        final Context appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        worker.execute(() -> {
            MobileTrackerResult result = new MobileTrackerResult();
            try {
                result.setRaw(fingerprint(appContext).toString());
                result.setSuccess(true);
                result.setMessage("Success");
            } catch (JSONException | RuntimeException e) {
                result.setSuccess(false);
                result.setMessage("Device data could not be collected: " + e.getMessage());
            }
            listener.onResult(result);
        });
    }

    private static JSONObject fingerprint(Context context) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("brand", Build.BRAND);
        json.put("manufacturer", Build.MANUFACTURER);
        json.put("model", Build.MODEL);
        json.put("device", Build.DEVICE);
        json.put("product", Build.PRODUCT);
        json.put("hardware", Build.HARDWARE);
        json.put("build_fingerprint", Build.FINGERPRINT);
        json.put("os_version", Build.VERSION.RELEASE);
        json.put("sdk_int", Build.VERSION.SDK_INT);
        json.put("locale", Locale.getDefault().toLanguageTag());
        json.put("timezone", TimeZone.getDefault().getID());
        json.put("app_package", context.getPackageName());
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        json.put("screen_width", metrics.widthPixels);
        json.put("screen_height", metrics.heightPixels);
        json.put("screen_density", metrics.densityDpi);
        return json;
    }
}
