/*
 * Subclass of StringPreference whose protected no-argument constructor passes null for both parent
 * constructor arguments.
 */
package io.wondrous.sns.chat.prefs;

import io.wondrous.sns.preference.StringPreference;

public class SnsGiftsVersionPreference extends StringPreference {
    protected SnsGiftsVersionPreference() {
        super(null, null);
    }
}
