// Stand-in for the fraud-check SDK, which no registry serves: only the members this project calls.
// Requests and results are plain holders; the checks themselves are sent by the project's own
// Email/Phone/Proxy classes through ApiClient2.
package com.lanrovia.FraudEngine.Utilities;

import com.lanrovia.FraudEngine.LanroVia;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Posts a check to the fraud-check service: {@code <endpoint>/<api key>}. */
public class ApiClient2 {
    public static final String BASE_URL = "https://fraud-check.example/api/json/";

    private static final OkHttpClient client = new OkHttpClient();

    /** Whether the SDK is set up to send checks (initialised with a context and an API key). */
    protected static boolean performPrecheck() throws LanroViaException {
        LanroVia sdk = LanroVia.getInstance();
        if (sdk.getContext() == null || sdk.getApiKey() == null || sdk.getApiKey().isEmpty()) {
            throw new LanroViaException("The fraud-check SDK is not initialised");
        }
        return true;
    }

    protected static void get(String endpoint, FormBody body, Callback callback) {
        HttpUrl url = HttpUrl.get(BASE_URL).newBuilder()
                .addPathSegment(endpoint)
                .addPathSegment(LanroVia.getInstance().getApiKey())
                .build();
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(callback);
    }
}
