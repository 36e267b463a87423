/*
 * Holds the current and last consent states, the preferences in use and a JSON map of consent
 * values.
 */
package com.calsavex.ads.consent;

import android.content.SharedPreferences;

import org.json.JSONObject;

public final class ConsentIManager {
    public ConsentState currentState = null;
    public ConsentState lastState = null;
    public SharedPreferences preferences;

    public JSONObject consentData;
}
