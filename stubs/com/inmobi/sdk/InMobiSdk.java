// Stand-in for the InMobi ad SDK, which no registry serves: only the members this project calls.
// The ad servers are not reachable here: every fetch and load reports a network failure through
// the listener it was given, and nothing is shown.
package com.inmobi.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/** Sets the SDK up with the account id and holds the demographic targeting. */
public final class InMobiSdk {
    private static boolean initialized;
    private static int age;

    private InMobiSdk() {}

    public static void init(Context context, String accountId, JSONObject consentObject,
                            final SdkInitializationListener listener) {
        initialized = true;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override public void run() { listener.onInitializationComplete(null); }
            });
        }
    }

    public static boolean isSDKInitialized() { return initialized; }

    public static void setAge(int years) { age = years; }

    public static int getAge() { return age; }
}
