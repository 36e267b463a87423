/*
 * Persists debug flags as booleans in a private SharedPreferences file named after this class; a
 * flag reads false until it is written.
 */
package com.rensavik.android.features.debug_settings

import android.content.Context
import android.content.SharedPreferences

class DebugSettingsStore(val context: Context) {

  private val sharedPref: SharedPreferences

  init {
    sharedPref = context.getSharedPreferences(DebugSettingsStore::class.java.name + "-v.001", Context.MODE_PRIVATE)
  }

  fun isEnabled(key: String): Boolean = sharedPref.getBoolean(key, false)

  fun isBetaLoggingEnabled() = sharedPref.getBoolean("isBetaEventLoggingEnabled", false)

  fun setBetaLogging(enabled: Boolean) {
    // commit writes synchronously, so the value is saved before this method returns.
    sharedPref.edit().putBoolean("isBetaEventLoggingEnabled", enabled).commit()
  }
}
