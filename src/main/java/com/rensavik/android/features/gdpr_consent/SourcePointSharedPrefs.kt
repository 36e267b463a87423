package com.rensavik.android.features.gdpr_consent

import android.content.Context
import android.content.SharedPreferences
import com.rensavik.android.net.HornetApiClientImpl

/**
 * Stores, per user, whether GDPR applies, in a private preferences file named after this class.
 * The key embeds the current session's account id and is read again on every access, so switching
 * accounts switches the stored flag. When no value has been stored, the flag defaults to true.
 */
class SourcePointSharedPrefs(val context: Context) {

    private val GDPR_KEY: String
        get() = userId(context) + "isGdprApplies"

    private val sharedPref: SharedPreferences =
            context.getSharedPreferences(SourcePointSharedPrefs::class.java.name + "-v.001", Context.MODE_PRIVATE)

    var isGdprApplies: Boolean
        get() = sharedPref.getBoolean(GDPR_KEY, true)
        set(value) {
            sharedPref.edit().putBoolean(GDPR_KEY, value).commit()
        }

    private fun userId(context: Context): String {
        return HornetApiClientImpl.getInstance(context).sessionKernel.session?.account?.id.toString()
    }
}
