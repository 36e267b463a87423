/*
 * Runs an email fraud check against the "mobileemail" endpoint and reports an EmailResult to a
 * listener. fraudCheck builds a form body from the global strictness, the request's set fields and
 * its custom entries, then passes it with a callback to the inherited get helper. The failure
 * branch and the response branch each build a fresh result and post the listener call to the main
 * looper, so the listener runs on the UI thread. The response parser uses strict JSON getters, so
 * any missing or mistyped key turns the whole answer into a failure result. When the inherited
 * precheck returns false, nothing is sent and the listener is never called.
 */
package com.lanrovia.FraudEngine;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lanrovia.FraudEngine.Interfaces.iOnEmailResult;
import com.lanrovia.FraudEngine.Requests.EmailRequest;
import com.lanrovia.FraudEngine.Results.EmailResult;
import com.lanrovia.FraudEngine.Utilities.LanroViaException;
import com.lanrovia.FraudEngine.Utilities.ApiClient2;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members; extending ApiClient2 is what makes the unqualified performPrecheck
 * and get calls below resolve.
 */
public class Email extends ApiClient2 {
    private final static String TAG = "LanroVia";

    //BEGIN: PUBLIC FRAUD CHECK METHODS

    public static void performFraudCheck(EmailRequest Query,
                                         iOnEmailResult listener) throws LanroViaException {
        // All work and error handling happen in fraudCheck; this entry point only forwards its
        // arguments.
        Email.fraudCheck(Query,listener);
    }

    //END


    //BEGIN: PRIVATE FRAUD CHECK METHODS
    private static void fraudCheck(EmailRequest Query,
                                  iOnEmailResult listener) throws LanroViaException {
        Log.e(TAG, "v1.2.9");
        // A false precheck skips the whole body, so the caller gets neither a request nor a
        // callback in that case.
        if (performPrecheck()) {
            try {
                FormBody.Builder requestBuilder = new FormBody.Builder();
                // Strictness comes from the shared LanroVia singleton, not from the request, and
                // is added before the request fields.
                requestBuilder.add("strictness", String.valueOf(LanroVia.getInstance().getStrictness()));
                prepareRequest(Query, requestBuilder);

                get("mobileemail",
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
                // Any exception while building or starting the call, such as a null request
                // reaching prepareRequest, is logged and reported through the same failure result
                // as a network error.
                Log.e(TAG, e.getMessage());
                handleFailure(listener);
            }
        }
    }

    // Individual response handling follows:

    // onFailure
    private static void handleFailure(iOnEmailResult listener) {
        // Only message and success are set; every other field keeps its default. Posting to the
        // main looper makes the listener run on the UI thread whatever thread reported the
        // failure.
        final EmailResult result = new EmailResult();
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
    private static void handleResponse(iOnEmailResult listener, @NotNull Call call, @NotNull Response response) throws IOException {
        final EmailResult result = new EmailResult();
        try {
            // The raw body is stored before parsing, so it stays on the result even when parsing
            // fails below.
            result.setRaw(response.body().string());
            JSONObject jsonResult = new JSONObject(result.getRaw());

            // Each getter here throws JSONException on a missing key or wrong type, which jumps to
            // the catch; fields read before the failing key stay set, while message and success
            // are overwritten.
            result.setMessage(jsonResult.getString("message"));
            result.setSuccess(jsonResult.getBoolean("success"));
            result.setValid(jsonResult.getBoolean("valid"));
            result.setTimedOut(jsonResult.getBoolean("timed_out"));
            result.setDisposable(jsonResult.getBoolean("disposable"));
            result.setFirstName(jsonResult.getString("first_name"));
            result.setDeliverability(jsonResult.getString("deliverability"));
            result.setSMTPScore(jsonResult.getInt("smtp_score"));
            result.setOverallScore(jsonResult.getInt("overall_score"));
            result.setCatchAll(jsonResult.getBoolean("catch_all"));
            result.setGeneric(jsonResult.getBoolean("generic"));
            result.setCommon(jsonResult.getBoolean("common"));
            result.setDNSValid(jsonResult.getBoolean("dns_valid"));
            result.setHoneypot(jsonResult.getBoolean("honeypot"));
            result.setFrequentComplainer(jsonResult.getBoolean("frequent_complainer"));
            result.setSuspect(jsonResult.getBoolean("suspect"));
            result.setRecentAbuse(jsonResult.getBoolean("recent_abuse"));
            result.setFraudScore((float)jsonResult.getDouble("fraud_score"));
            result.setLeaked(jsonResult.getBoolean("leaked"));
            result.setSuggestedDomain(jsonResult.getString("suggested_domain"));

            // java.time.OffsetDateTime is only available from API level 26; on older devices first
            // seen and domain age stay unset. Each date is read from the "iso" string of a nested
            // object.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                result.setFirstSeen(OffsetDateTime.parse(jsonResult.getJSONObject("first_seen").getString("iso")));
                result.setDomainAge(OffsetDateTime.parse(jsonResult.getJSONObject("domain_age").getString("iso")));
            }

            result.setSpamTrapScore(jsonResult.getString("spam_trap_score"));
            result.setSanitizedEmail(jsonResult.getString("sanitized_email"));
            result.setRequestID(jsonResult.getString("request_id"));
        } catch (JSONException e) {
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

    private static void prepareRequest(EmailRequest Request, FormBody.Builder requestBuilder) {
        // Null request values are left out of the body entirely; booleans travel as the text
        // "true" or "false".
        if (Request.getEmail() != null) {
            requestBuilder.add("email", Request.getEmail());
        }
        if (Request.getFast() != null) {
            requestBuilder.add("fast", (Request.getFast()) ? "true" : "false");
        }
        if (Request.getTimeout() != null) {
            requestBuilder.add("timeout", String.valueOf(Request.getTimeout()));
        }
        if (Request.getSuggestDomain() != null) {
            requestBuilder.add("suggest_domain", (Request.getSuggestDomain()) ? "true" : "false");
        }
        if (Request.getAbuseStrictness() != null) {
            requestBuilder.add("abuse_strictness", String.valueOf(Request.getAbuseStrictness()));
        }

        //Add Custom Values
        for (Map.Entry<String, String> item : Request.getCustom().entrySet()) {
            requestBuilder.add(item.getKey(), item.getValue());
        }
    }
}
