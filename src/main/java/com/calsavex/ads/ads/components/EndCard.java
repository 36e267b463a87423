/*
 * Builds an HTML interstitial from the ad's endCard JSON: the constructor reads the markup, click
 * URL and impression URLs and writes the first two back into the ad. When shown, it configures the
 * container with a close button, a closeButtonDelay option of 5000 and a rounded, framed panel.
 * Opening the container records the impression once and schedules a visibility check, while
 * closing hides and closes the ad. CloseEnabledHandler and BackKeyListener add key-based closing
 * once closing is enabled.
 */
package com.calsavex.ads.ads.components;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.calsavex.ads.Controller;
import com.calsavex.ads.adapters.googleads.CustomEventCallbackHolder;
import com.calsavex.ads.ads.AdUnit;
import com.calsavex.ads.ads.VisibilityCheckTask;
import com.calsavex.ads.ads.Interstitial$InterstitialHtml;
import com.calsavex.ads.exceptions.DioSdkInternalException;
import com.calsavex.ads.exceptions.ErrorLevel;
import com.google.android.gms.ads.mediation.MediationAdCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EndCard extends Interstitial$InterstitialHtml {
    public String clickUrl;
    public String markup;
    /**
     * Raw list of impression beacon URLs; only Strings are added, and callImpBeacon casts each one
     * back to String.
     */
    public final ArrayList impressionUrls = new ArrayList();

    public EndCard(String requestId, JSONObject ad, JSONObject extraData) {
        // The superclass constructor sees ad before the markup and clickTracking keys are added
        // below.
        super(requestId, ad, extraData);
        try {
            JSONObject endCardJson = ad.getJSONObject("endCard");
            this.requestId = requestId;
            this.markup = endCardJson.optString("markup", "");
            this.clickUrl = endCardJson.optString("clickUrl", "");
            int width = endCardJson.optInt("w", 0);
            int height = endCardJson.optInt("h", 0);
            // getJSONArray throws when impressions is missing, and the catch below absorbs it. In
            // that case markup and clickUrl are already set but the list stays empty, so
            // callImpBeacon later reports a warning.
            JSONArray impressionsArray = endCardJson.getJSONArray("impressions");
            for (int i = 0; i < impressionsArray.length(); i++) {
                this.impressionUrls.add(impressionsArray.getString(i));
            }
            Log.d("END_CARD", "EndCard Initialized");

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            Log.e("END_CARD", "EndCard Initialize Error    ");
        }

        // Runs even after a parse failure, writing back whatever the first block managed to set.
        try {
            ad.put("markup", this.markup);
            ad.put("clickTracking", this.clickUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void callImpBeacon() {
        if (this.impressionUrls.size() > 0) {
            Iterator it = this.impressionUrls.iterator();
            while (it.hasNext()) {
                String imp = (String) it.next();
                AdUnit.callBeacon(imp);
                Log.d("END_CARD", "Calling beacon for impression:  " + imp);
            }
        } else {
            // With no impression URLs, a warning carrying the message logger's buffer is reported,
            // and then the buffer is emptied so the same text is not sent again.
            Controller.getInstance().serviceClient.reportError(Controller.getInstance().appId, Controller.getInstance().messageLogger.logBuffer.toString(), "No impression beacon for endCard found", null, null, ErrorLevel.ErrorLevelWarning);
            StringBuffer lalable = Controller.getInstance().messageLogger.logBuffer;
            if (lalable.length() > 0) {
                lalable.setLength(0);
            }
        }
    }

    @Override
    public final void callMetricTracking(String eventName) {
        // eventName must be non-null; adLoad is only logged for the end card, and every other
        // event goes to the superclass.
        if (eventName.equals("adLoad")) {
            Log.d("END_CARD", "Calling " + eventName + " method on EndCard (no beacon)");
        } else {
            super.callMetricTracking(eventName);
        }
    }

    @Override
    public final void markImpressed() {
        // The impressed flag makes the body run at most once, however often the container opens.
        if (!this.impressed) {
            Log.d("END_CARD", "Impression event on placement " + this.placementId);
            this.openTime = System.currentTimeMillis();
            this.impressed = true;

            callImpBeacon();
            OmController.getInstance().impressionOccured(this.omAdSession, this.omAdEvents);
            if (this.eventListener != null) {
                // Assumes eventListener is a CustomEventCallbackHolder; any other listener type
                // makes this cast throw.
                MediationAdCallback callback = ((CustomEventCallbackHolder) this.eventListener).eventCallback;
                callback.onAdOpened();
                callback.reportAdImpression();
            }
        }
    }

    @Override
    public final void setupContainerFeatures() {
        this.container.setFeature(true, "closeButton");
        this.container.setFeature(false, "rotate");
        this.container.setFeature(true, "mraidAd");
        this.container.setOption(0, "paddingY");
        this.container.setOption(0, "paddingX");
        this.container.setOption(5000, "closeButtonDelay");
        int buttonMargin = getPxToDp(5);

        this.container.rootLayout.setBackgroundColor(Color.BLACK);
        this.container.onCloseListener = new Container.OnCloseListener() {
            @Override
            public final void onClose() {
                setViewable(false);
                EndCard.this.setContainerState("hidden");
                closeAd();
            }
        };
        this.container.onOpenListener = new Container.OnOpenListener() {
            @Override
            public void onOpen() {
                EndCard.this.setOmAdSession(EndCard.this.webView, new View[]{EndCard.this.container.closeButton.buttonView});
                EndCard.this.markImpressed();
                // The visibility check runs one second after opening, on the looper of the thread
                // that created the Handler.
                new Handler().postDelayed(new VisibilityCheckTask(EndCard.this, EndCard.this.container.containerView), 1000);
            }
        };
        // Key-based closing is added only when the container signals that closing is enabled.
        this.container.onCloseEnabledListener = new CloseEnabledHandler(this);
        View container = this.container.containerView;
        if (container != null) {
            container.setPadding(buttonMargin, buttonMargin, buttonMargin, buttonMargin);
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                    new int[]{Color.parseColor("#AAAAAA"), Color.parseColor("#DDDDDD")});
            gd.setCornerRadius(15);
            gd.setStroke(3, Color.parseColor("#000000"));
            gd.setColor(Color.WHITE);

            container.setBackground(gd);
        }
    }

    @Override
    public final void showAd(Context context) {
        // Setup order: keep the context weakly, build the components, then render. Orientation is
        // only set when render succeeds, because an internal exception skips the rest of the try
        // block.
        if (this.loaded) {
            this.context = new WeakReference(context);
            renderComponents();
            try {
                render(context);
                this.activity.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                int currentOrientation = this.activity.getResources().getConfiguration().orientation;
                if (currentOrientation == 1) {
                    this.activity.setRequestedOrientation(12);
                } else {
                    this.activity.setRequestedOrientation(11);
                }
            } catch (DioSdkInternalException ex) {
                ex.printStackTrace();
                ((Activity) context).finish();
            }
        } else {
            // context must be an Activity here, since an end card that is not loaded finishes it
            // instead of showing anything.
            Log.d("END_CARD", "EndCard is not loaded, skipping EndCard ");
            ((Activity) context).finish();
        }
    }

}
