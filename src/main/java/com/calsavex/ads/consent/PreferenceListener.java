/*
 * Keeps the manager's JSON consent map in step with stored consent strings. When one of a fixed
 * set of IABTCF keys changes in the watched preferences, its current value is read again through
 * CMPStorage and written into consentData under the same key. Other keys, other preference files
 * and a cleared file are ignored.
 */
package com.calsavex.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.calsavex.ads.consent.iab.CMPStorage;

import org.json.JSONException;

/**
 * Must be registered with the preferences passed in as prefs. The manager's consentData has to be
 * set before any watched key changes, because a null map throws a NullPointerException that is not
 * caught here.
 */
public final class PreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {


    public final Context context;
    public final SharedPreferences prefs;
    public final ConsentIManager manager;

    public PreferenceListener(ConsentIManager managerIn, SharedPreferences prefsIn, Context contextIn) {
        manager = managerIn;
        prefs = prefsIn;
        context = contextIn;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        // A listener registered on several files is called for each of them, so only changes to
        // the file given at construction are handled.
        if (!sharedPreferences.equals(this.prefs)) return;
        // the key is null when the preferences are cleared
        if (s == null) return;
        try {
            // Every listed key takes the same path. The value comes from CMPStorage using the
            // stored context, not from the sharedPreferences argument, and put replaces any
            // earlier entry for that key.
            switch (s) {
                case "IABTCF_CmpSdkID":
                    manager.consentData.put(s, CMPStorage.getValue(s, context));
                    break;
                case "IABTCF_CmpSdkVersion":
                    manager.consentData.put(s, CMPStorage.getValue(s, context));
                    break;
                case "IABTCF_PolicyVersion":
                    manager.consentData.put(s, CMPStorage.getValue(s, context));
                    break;
                case "IABTCF_gdprApplies":
                    manager.consentData.put(s, CMPStorage.getValue(s, context));
                    break;
                case "IABTCF_PublisherCC":
                    manager.consentData.put(s, CMPStorage.getValue(s, context));
                    break;
                case "IABTCF_PurposeOneTreatment":
                    manager.consentData.put(s, CMPStorage.getValue(s, context));
                    break;
                case "IABTCF_UseNonStandardStacks":
                    manager.consentData.put(s, CMPStorage.getValue(s, context));
                    break;
                case "IABTCF_TCString":
                    manager.consentData.put(s, CMPStorage.getValue(s, context));
                    break;
                case "IABTCF_VendorConsents":
                    manager.consentData.put(s, CMPStorage.getValue(s, context));
                    break;
                case "IABTCF_VendorLegitimateInterests":
                    manager.consentData.put(s, CMPStorage.getValue(s, context));
                    break;
                case "IABTCF_PurposeConsents":
                    manager.consentData.put(s, CMPStorage.getValue(s, context));
                    break;
                case "IABTCF_PurposeLegitimateInterests":
                    manager.consentData.put(s, CMPStorage.getValue(s, context));
                    break;
                case "IABTCF_SpecialFeaturesOptIns":
                    manager.consentData.put(s, CMPStorage.getValue(s, context));
                    break;
                case "IABTCF_PublisherRestrictions":
                    manager.consentData.put(s, CMPStorage.getValue(s, context));
                    break;
                case "IABTCF_PublisherConsent":
                    manager.consentData.put(s, CMPStorage.getValue(s, context));
                    break;
                case "IABTCF_PublisherLegitimateInterests":
                    manager.consentData.put(s, CMPStorage.getValue(s, context));
                    break;
                case "IABTCF_PublisherCustomPurposesConsents":
                    manager.consentData.put(s, CMPStorage.getValue(s, context));
                    break;
                case "IABTCF_PublisherCustomPurposesLegitimateInterests":
                    manager.consentData.put(s, CMPStorage.getValue(s, context));
                    break;
                // Unlisted keys, including any other IABTCF entries, leave consentData unchanged.
                default:
                    break;
            }
        } catch (JSONException je) {
            // A failed put is only logged, and consentData keeps its previous value for that key.
            Log.e("com.calsavex.ads.consent", je.getLocalizedMessage());
        }
    }
}
