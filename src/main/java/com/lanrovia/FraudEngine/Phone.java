/*
 * Runs a phone number fraud check against the "mobilephone" endpoint and reports a PhoneResult to
 * a listener. prepareRequest first tries to add a country derived from the device's network and
 * locale, then the request's phone number, its optional strictness and its custom entries.
 * Sending, failure handling and delivery on the main looper follow the same pattern as the email
 * and proxy checks. The parser reads nearly every field leniently with optString defaults, so only
 * a body that is not JSON, or a missing or mistyped success flag, leads to the failure result. A
 * false precheck means no request and no callback.
 */
package com.lanrovia.FraudEngine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.lanrovia.FraudEngine.Interfaces.iOnPhoneResult;
import com.lanrovia.FraudEngine.Requests.PhoneRequest;
import com.lanrovia.FraudEngine.Results.PhoneResult;
import com.lanrovia.FraudEngine.Utilities.LanroViaException;
import com.lanrovia.FraudEngine.Utilities.ApiClient2;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class Phone extends ApiClient2
{
    private final static String TAG = "LanroVia";


    public static void performFraudCheck(PhoneRequest Query, iOnPhoneResult listener) throws LanroViaException {
        Phone.fraudCheck(Query,listener);
    }
    private static void fraudCheck(PhoneRequest Query,
                                   iOnPhoneResult listener) throws LanroViaException {
        Log.e(TAG, "v1.2.9");
        // When the precheck returns false the method does nothing, so the listener is never
        // called.
        if (performPrecheck()) {
            try {

                // No global strictness is added here; strictness is sent only when the request
                // itself sets it, inside prepareRequest.
                FormBody.Builder requestBuilder = new FormBody.Builder();
                prepareRequest(Query, requestBuilder);

                get("mobilephone",
                        requestBuilder.build(),
                        new Callback() {
                            @Override
                            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                                handleFailure(listener);
                            }

                            @Override
                            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                                handleResponse(listener, call, response);
                            }
                        });
            } catch (Exception e) {
                // Exceptions while building or starting the call, including a null request or a
                // failure inside prepareRequest, are logged and turned into the connection failure
                // result.
                Log.e(TAG, e.getMessage());
                handleFailure(listener);
            }
        }
    }

    // onFailure
    private static void handleFailure(iOnPhoneResult listener) {
        // A fresh result carrying only the failure message and success=false, handed to the
        // listener on the main looper so it runs on the UI thread.
        final PhoneResult result = new PhoneResult();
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
    private static void handleResponse(iOnPhoneResult listener, @NotNull Call call, @NotNull Response response) throws IOException {
        final PhoneResult result = new PhoneResult();
        try {
            // The raw body is kept on the result before parsing, so it survives a parse failure.
            result.setRaw(response.body().string());
            JSONObject jsonResult = new JSONObject(result.getRaw());
            result.setMessage(jsonResult.optString("message","N/A"));   //Optional values fall back to defaults.
            // Success is the one strict read: without a usable success flag the JSONException
            // sends control to the catch, replacing the message set above.
            result.setSuccess(jsonResult.getBoolean("success"));
            result.setRequestID(jsonResult.optString("request_id","N/A"));
            result.setFormatted(jsonResult.optString("formatted", "N/A"));
            result.setLocalFormat(jsonResult.optString("local_format","N/A"));
            // Flags are read as text and converted with Boolean.valueOf, which gives true only for
            // "true" in any letter case; a JSON true becomes "true", and an absent key falls back
            // to "false", giving false.
            result.setValid(Boolean.valueOf(jsonResult.optString("valid","false")));
            // The score is read as text and parsed as a float, so "85.5" gives 85.5f and an absent
            // key gives "0", which is 0.0f.
            result.setFraudScore(Float.valueOf(jsonResult.optString("fraud_score","0")));
            result.setRecentAbuse(Boolean.valueOf(jsonResult.optString("recent_abuse","false")));
            result.setVoip(Boolean.valueOf(jsonResult.optString("VOIP","false")));
            result.setPrepaid(Boolean.valueOf(jsonResult.optString("prepaid", "false")));
            result.setRisky(Boolean.valueOf(jsonResult.optString("risky","false")));
            result.setActive(Boolean.valueOf(jsonResult.optString("active", "false")));
            result.setCarrier(jsonResult.optString("carrier", "N/A"));
            result.setLineType(jsonResult.optString("line_type", "N/A"));
            result.setCountry(jsonResult.optString("country", "N/A"));
            result.setCity(jsonResult.optString("city", "N/A"));
            result.setZipcode(jsonResult.optString("zip_code", "N/A"));
            result.setRegion(jsonResult.optString("region","N/A"));
            // optInt reads a number or numeric text such as "44". The default 0 covers an
            // absent, null or non-numeric value.
            result.setDialingCode(jsonResult.optInt("dialing_code", 0));
            result.setActiveStatus(jsonResult.optString("active_status","N/A"));
            result.setSmsDomain(jsonResult.optString("sms_domain","N/A"));
            result.setUserActivity(jsonResult.optString("user_activity", "N/A"));
            result.setMnc(jsonResult.optString("mnc","N/A"));
            result.setMcc(jsonResult.optString("mcc","N/A"));
            result.setLeaked(Boolean.valueOf(jsonResult.optString("leaked","false")));
            result.setSpammer(Boolean.valueOf(jsonResult.optString("spammer","false")));
            result.setName(jsonResult.optString("name", "N/A"));
            result.setTimezone(jsonResult.optString("timezone","N/A"));
            result.setDoNotCall(Boolean.valueOf(jsonResult.optString("do_not_call","false")));
            result.setAccurateCountryCode(Boolean.valueOf(jsonResult.optString("accurate_country_code", "false")));
            result.setSmsEmail(jsonResult.optString("sms_email","N/A"));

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

    private static void prepareRequest(PhoneRequest Request, FormBody.Builder requestBuilder) {
        // The country, when it can be found, is the first field in the body, ahead of phone and
        // strictness.
        getCountry(requestBuilder);

        if (Request.getPhone() != null) {
            requestBuilder.add("phone", Request.getPhone());
        }
        if (Request.getStrictness() != null) {
            requestBuilder.add("strictness", String.valueOf(Request.getStrictness()));
        }

        //Add Custom Values
        for (Map.Entry<String, String> item : Request.getCustom().entrySet()) {
            // Custom entries are appended after the built-in fields; FormBody.Builder keeps
            // duplicates, so a custom "phone" key sends that name twice.
            requestBuilder.add(item.getKey(), item.getValue());
        }
    }

    /**
     * Picks a country code for the request from the network country and the device locale and adds
     * it as "country", or adds nothing if either lookup throws.
     */
    private static void getCountry(FormBody.Builder requestBuilder) {
        final Context ctx = LanroVia.getInstance().getContext();
        try {
            final TelephonyManager manager = (TelephonyManager) (LanroVia.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE));
            // The network country ISO and the first configured locale's country are both
            // uppercased so the comparison below ignores letter case.
            String sim_country = manager.getNetworkCountryIso().toUpperCase();
            String locale = ctx.getResources().getConfiguration().getLocales().get(0).getCountry().toUpperCase();

            // The locale wins unless it is empty or equal to the network country: network "us"
            // with locale "GB" sends "GB", while network "us" with an empty locale sends "US".
            if (Objects.equals(sim_country, locale) || Objects.equals(locale, "")) {
                requestBuilder.add("country", sim_country);
            }
            else {
                requestBuilder.add("country", locale);
            }
        }
        catch (Exception e){
            // Country is optional; leave it out when it cannot be determined.
        }
    }
}
