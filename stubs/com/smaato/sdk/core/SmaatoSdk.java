// Stand-in for the Smaato ad SDK, which no registry serves: only the members this project calls.
// The ad servers are not reachable here, so every load and prebid ends with a network error on the
// main thread.
package com.smaato.sdk.core;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** SDK setup and the targeting data sent with every request. */
public final class SmaatoSdk {
    public interface SmaatoSdkInitialisationListener {
        void onInitialisationSuccess();

        void onInitialisationFailure(@NonNull String errorReason);
    }

    private static Config config;
    private static String publisherId;
    private static Integer age;
    private static Gender gender;
    private static LatLng latLng;

    private SmaatoSdk() {
    }

    public static void init(@NonNull Application application, @NonNull Config config, @NonNull String publisherId) {
        init(application, config, publisherId, null);
    }

    public static void init(@NonNull Application application, @NonNull Config config, @NonNull String publisherId,
                            @Nullable SmaatoSdkInitialisationListener listener) {
        SmaatoSdk.config = config;
        SmaatoSdk.publisherId = publisherId;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onInitialisationSuccess);
        }
    }

    public static void setAge(@Nullable Integer value) {
        age = value;
    }

    public static void setGender(@Nullable Gender value) {
        gender = value;
    }

    public static void setLatLng(@Nullable LatLng value) {
        latLng = value;
    }

}
