// Stand-in for the Sourcepoint consent (CMP) SDK, which no registry serves: only the members this
// project calls. No consent service is reachable here: showPm() shows the privacy manager as a plain
// view on the builder's activity (the user's current choice, "Accept all", "Reject all"), keeps the
// choice on the device for the user (authId) and gives the consent to the builder's callbacks;
// run() shows no message (no campaign is set up) and gives the consent of the last choice.
package com.sourcepoint.gdpr_cmplibrary;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** The settings and callbacks of a GDPR consent flow. */
public class ConsentLibBuilder {
    final Integer accountId;
    final String propertyName;
    final Integer propertyId;
    final String pmId;
    final Activity activity;
    final Map<String, String> targetingParams = new HashMap<>();
    String authId;
    boolean stagingCampaign;
    GDPRConsentLib.OnConsentUIReadyCallback onConsentUIReady;
    GDPRConsentLib.OnConsentUIFinishedCallback onConsentUIFinished;
    GDPRConsentLib.OnConsentReadyCallback onConsentReady;
    GDPRConsentLib.pmReadyCallback onPMReady;
    GDPRConsentLib.messageReadyCallback onMessageReady;
    GDPRConsentLib.OnErrorCallback onError;

    ConsentLibBuilder(Integer accountId, String propertyName, Integer propertyId, String pmId, Activity activity) {
        this.accountId = accountId;
        this.propertyName = propertyName;
        this.propertyId = propertyId;
        this.pmId = pmId;
        this.activity = activity;
    }

    public ConsentLibBuilder setTargetingParam(String key, String value) {
        targetingParams.put(key, value);
        return this;
    }

    public ConsentLibBuilder setAuthId(String authId) {
        this.authId = authId;
        return this;
    }

    public ConsentLibBuilder setStagingCampaign(boolean stagingCampaign) {
        this.stagingCampaign = stagingCampaign;
        return this;
    }

    public ConsentLibBuilder setOnConsentUIReady(GDPRConsentLib.OnConsentUIReadyCallback callback) {
        onConsentUIReady = callback;
        return this;
    }

    public ConsentLibBuilder setOnConsentUIFinished(GDPRConsentLib.OnConsentUIFinishedCallback callback) {
        onConsentUIFinished = callback;
        return this;
    }

    public ConsentLibBuilder setOnConsentReady(GDPRConsentLib.OnConsentReadyCallback callback) {
        onConsentReady = callback;
        return this;
    }

    public ConsentLibBuilder setOnPMReady(GDPRConsentLib.pmReadyCallback callback) {
        onPMReady = callback;
        return this;
    }

    public ConsentLibBuilder setOnMessageReady(GDPRConsentLib.messageReadyCallback callback) {
        onMessageReady = callback;
        return this;
    }

    public ConsentLibBuilder setOnError(GDPRConsentLib.OnErrorCallback callback) {
        onError = callback;
        return this;
    }

    public GDPRConsentLib build() {
        return new GDPRConsentLib(this);
    }
}
