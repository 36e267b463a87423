/*
 * Stores feed titles, keyed by feed path, in a SharedPreferences file named after this class.
 */
package com.rensavik.android.features.dynamic_feed

import android.content.Context
import android.content.SharedPreferences

class DynamicFeedCache(val context: Context) {

  private val sharedPref: SharedPreferences
  private var PRIVATE_MODE: Int = 0

  init {
    sharedPref = context.getSharedPreferences(javaClass.canonicalName + "-v.003", PRIVATE_MODE)
  }

  fun put(key: String, value: String) {
    sharedPref.edit().putString(key, value).commit()
  }

  /**
   * A missing key and a null value both return an empty string.
   */
  fun get(key: String) = sharedPref.getString(key, "") ?: ""
}
