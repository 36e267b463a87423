// Stand-in for the Mintegral (MBridge) ad SDK, which no registry serves: only the members this
// project calls. The ad servers are not reachable here: every bid and load reports a failure
// through the listener it was given, and nothing is shown.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/** The SDK: set up with the app's id and key. */
public class MBridgeSDK {
    private boolean initialized;

    /** The configuration map for the app's id and key (and secret). */
    public Map<String, String> getMBConfigurationMap(String appId, String appKey, String secret) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        map.put("secret", secret);
        return map;
    }

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        return getMBConfigurationMap(appId, appKey, "");
    }

    public void init(Map<String, String> configuration, Context context, final SDKInitStatusListener listener) {
        initialized = true;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override public void run() { listener.onInitSuccess(); }
            });
        }
    }

    public boolean isInitialized() { return initialized; }
}
