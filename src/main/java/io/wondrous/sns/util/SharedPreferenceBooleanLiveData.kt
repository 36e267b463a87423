/*
 * Boolean form of SharedPreferenceLiveData: reads the key with getBoolean and falls back to
 * defValue when the key is absent.
 */
package io.wondrous.sns.util

import android.content.SharedPreferences

class SharedPreferenceBooleanLiveData(
    sharedPrefs: SharedPreferences,
    key: String,
    defValue: Boolean
) : SharedPreferenceLiveData<Boolean>(sharedPrefs, key, defValue) {

    override fun getValueFromPreferences(defValue: Boolean, key: String): Boolean {
        return sharedPrefs.getBoolean(key, defValue)
    }

}
