// Stand-in for the fraud-check SDK, which no registry serves: only the members this project calls.
// Requests and results are plain holders; the checks themselves are sent by the project's own
// Email/Phone/Proxy classes through ApiClient2.
package com.lanrovia.FraudEngine;

import android.content.Context;

/** The SDK's settings: the app context, the API key and the default strictness of checks. */
public final class LanroVia {
    private static LanroVia instance;

    private Context context;
    private String apiKey;
    private int strictness = 1;

    private LanroVia() {
    }

    public static synchronized LanroVia getInstance() {
        if (instance == null) {
            instance = new LanroVia();
        }
        return instance;
    }

    public static void initialize(Context context, String apiKey) {
        LanroVia sdk = getInstance();
        sdk.context = context.getApplicationContext();
        sdk.apiKey = apiKey;
    }

    public Context getContext() {
        return context;
    }

    public String getApiKey() {
        return apiKey;
    }

    public int getStrictness() {
        return strictness;
    }

    public void setStrictness(int strictness) {
        this.strictness = strictness;
    }
}
