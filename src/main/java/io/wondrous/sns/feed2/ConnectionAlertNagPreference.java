/*
 * Long-valued preference stored in the given SharedPreferences under the given key, adding nothing
 * beyond LongPreference.
 */
package io.wondrous.sns.feed2;

import android.content.SharedPreferences;

import io.wondrous.sns.preference.LongPreference;

public class ConnectionAlertNagPreference extends LongPreference {

    public ConnectionAlertNagPreference(SharedPreferences sharedPreferences, String key) {
        super(sharedPreferences, key);
    }
}
