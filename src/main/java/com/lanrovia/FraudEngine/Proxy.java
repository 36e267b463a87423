/*
 * Runs an IP address fraud check against the "mobileproxy" endpoint and reports a ProxyResult to a
 * listener. fraudCheck starts the form body with the global strictness, prepareRequest appends the
 * IP, client details, optional flags and custom entries, and the inherited get helper sends it
 * with a callback. Both callback branches build a fresh result and post the listener call to the
 * main looper. The parser reads most fields leniently with text defaults, but converts several of
 * them to numbers and booleans, and catches both JSON and number format errors so a malformed
 * value yields the failure result. A false precheck means no request and no callback.
 */
package com.lanrovia.FraudEngine;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lanrovia.FraudEngine.Interfaces.iOnProxyResult;
import com.lanrovia.FraudEngine.Requests.ProxyRequest;
import com.lanrovia.FraudEngine.Results.ProxyResult;
import com.lanrovia.FraudEngine.Utilities.LanroViaException;
import com.lanrovia.FraudEngine.Utilities.ApiClient2;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class Proxy extends ApiClient2
{
    private final static String TAG = "LanroVia";

    //BEGIN: PUBLIC FRAUD CHECK METHODS

    public static void performFraudCheck(ProxyRequest Query,
                                         iOnProxyResult listener) throws LanroViaException {
        // Only forwards to fraudCheck, which does the work and handles errors.
        Proxy.fraudCheck(Query,listener);
    }

    //BEGIN: PRIVATE FRAUD CHECK METHODS
    private static void fraudCheck(ProxyRequest Query,
                                  iOnProxyResult listener) throws LanroViaException {
        Log.e(TAG, "v1.2.9");
        // When the precheck returns false nothing is sent and the listener is never called.
        if (performPrecheck()) {
            try {
                FormBody.Builder requestBuilder = new FormBody.Builder();
                // The global strictness from the LanroVia singleton is always sent here; the
                // request can add a separate transaction_strictness in prepareRequest.
                requestBuilder.add("strictness", String.valueOf(LanroVia.getInstance().getStrictness()));
                prepareRequest(Query, requestBuilder);

                get("mobileproxy",
                        requestBuilder.build(),
                        new Callback() {
                            @Override
                            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                                handleFailure(listener);
                            }
                            @Override
                            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                                handleResponse(listener,call,response);
                            }
                        });
            }catch (Exception e){
                // Any exception while building or starting the call is logged and reported as the
                // same connection failure as a network error.
                Log.e(TAG, e.getMessage());
                handleFailure(listener);
            }
        }
    }

    // onFailure
    private static void handleFailure(iOnProxyResult listener) {
        // Only message and success are set on this result; the listener runs on the UI thread
        // because the call is posted to the main looper.
        final ProxyResult result = new ProxyResult();
        result.setMessage("Connection failure. (ID: e00002)");
        result.setSuccess(false);
        (new Handler(Looper.getMainLooper())).post(new Runnable() {
            @Override
            public final void run() {
                listener.onResult(result);
            }
        });
    }

    // onResponse
    private static void handleResponse(iOnProxyResult listener, @NotNull Call call, @NotNull Response response) throws IOException {
        final ProxyResult result = new ProxyResult();
        try {

            // Storing the raw body first keeps it on the result even if parsing fails.
            result.setRaw(response.body().string());
            JSONObject jsonResult = new JSONObject(result.getRaw());
            result.setMessage(jsonResult.optString("message","N/A"));   //Optional values fall back to defaults.
            // Success is read strictly; a missing or mistyped flag throws JSONException and the
            // catch below replaces the message just set.
            result.setSuccess(jsonResult.getBoolean("success"));
            // Boolean.valueOf gives true only for the text "true" in any letter case, so a JSON
            // true works and an absent key falls back to false.
            result.setIsProxy(Boolean.valueOf(jsonResult.optString("proxy","false")));
            result.setISP(jsonResult.optString("ISP","N/A"));
            result.setOrganization(jsonResult.optString("organization","N/A"));
            // The ASN is read as text and parsed as an integer: "123" gives 123 and an absent key
            // gives 0, while non-numeric or decimal text throws NumberFormatException, which the
            // catch below turns into the failure result.
            result.setASN(Integer.valueOf(jsonResult.optString("ASN","0")));
            result.setHost(jsonResult.optString("host","N/A"));
            result.setCountryCode(jsonResult.optString("country_code","N/A"));
            result.setCity(jsonResult.optString("city","N/A"));
            result.setRegion(jsonResult.optString("region", "N/A"));
            result.setIsCrawler(Boolean.valueOf(jsonResult.optString("is_crawler","false")));
            result.setConnectionType(jsonResult.optString("connection_type","N/A"));
            // Coordinates are parsed from text as floats, so "37.75" gives 37.75f and an absent
            // key gives 0.0f.
            result.setLatitude(Float.valueOf(jsonResult.optString("latitude","0.0")));
            result.setLongitude(Float.valueOf(jsonResult.optString("longitude","0.0")));
            result.setTimezone((jsonResult.optString("timezone","N/A")));
            result.setIsVPN(Boolean.valueOf(jsonResult.optString("vpn","false")));
            result.setIsTOR(Boolean.valueOf(jsonResult.optString("tor","false")));
            result.setRecentAbuse(Boolean.valueOf(jsonResult.optString("recent_abuse","false")));
            result.setBotStatus(Boolean.valueOf(jsonResult.optString("bot_status","false")));
            result.setMobile(Boolean.valueOf(jsonResult.optString("mobile","false")));
            result.setFraudScore(Float.valueOf(jsonResult.optString("fraud_score","0.0")));
            result.setOperatingSystem((jsonResult.optString("operating_system", "N/A")));
            result.setBrowser(jsonResult.optString("browser","N/A"));
            result.setDeviceModel(jsonResult.optString("device_model","N/A"));
            result.setDeviceBrand(jsonResult.optString("device_brand","N/A"));
            result.setRequestID(jsonResult.optString("request_id","N/A"));
        } catch (JSONException | NumberFormatException e) {
            result.setMessage("Failure to connect or invalid result. Please contact LanroVia support if this error persists.");
            result.setSuccess(false);
        }
        (new Handler(Looper.getMainLooper()))
                .post(new Runnable() {
                    @Override
                    public final void run() {
                        listener.onResult(result);
                    }
                });
    }

    //END: FRAUD CHECK METHODS

    private static void prepareRequest(ProxyRequest Request, FormBody.Builder requestBuilder) {
        // Each optional field is added only when the request sets it; booleans are sent as the
        // text "true" or "false".
        if (Request.getIP() != null) {
            requestBuilder.add("ip", Request.getIP());
        }
        if (Request.getUserAgent() != null) {
            requestBuilder.add("user_agent", Request.getUserAgent());
        }
        if (Request.getUserLanguage() != null) {
            requestBuilder.add("user_language", Request.getUserLanguage());
        }
        if (Request.getFast() != null) {
            requestBuilder.add("fast", (Request.getFast()) ? "true" : "false");
        }
        if (Request.getMobile() != null) {
            requestBuilder.add("mobile", (Request.getMobile()) ? "true" : "false");
        }
        if (Request.getAllowPublicAccessPoints() != null) {
            requestBuilder.add("allow_public_access_points", (Request.getAllowPublicAccessPoints()) ? "true" : "false");
        }
        if (Request.getLighterPenalties() != null) {
            requestBuilder.add("lighter_penalties", (Request.getLighterPenalties()) ? "true" : "false");
        }
        if (Request.getTransactionStrictness() != null) {
            requestBuilder.add("transaction_strictness", String.valueOf(Request.getTransactionStrictness()));
        }

        //Add Custom Values
        for (Map.Entry<String, String> item : Request.getCustom().entrySet()) {
            // Custom entries are appended last; FormBody.Builder keeps duplicates, so a custom
            // "ip" key sends that name twice instead of replacing it.
            requestBuilder.add(item.getKey(), item.getValue());
        }
    }
}
