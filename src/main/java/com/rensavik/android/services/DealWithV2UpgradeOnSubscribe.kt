/*
 * Performs the v2-to-v3 migration when subscribed. It reads the legacy session provider, clears
 * the PrefsDecorator preferences, copies the access token, secret and user id over from the legacy
 * preferences, clears the caches and completes.
 */
package com.rensavik.android.services

import android.app.Activity
import android.content.SharedPreferences
import android.util.Log

import com.rensavik.android.utils.PrefsDecorator

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

class DealWithV2UpgradeOnSubscribe(
        val context: Activity,
        val prefs: SharedPreferences
) : CompletableOnSubscribe {

  override fun subscribe(emitter: CompletableEmitter) {
    Log.d("HornetApp", "Updating from v2 to v3")

    val providerType =
    prefs.getString(AppUpgradeHandler.LEGACY_V2_APP_SESSION_PROVIDER_KEY, null)

    val all = prefs.all
    all.forEach { Log.d("HornetApp", "prefs: ${it.key}") }

    PrefsDecorator(context).edit().run {
      clear()
      // Session fields are copied only when a non-empty provider exists, and empty strings are
      // treated like missing values and skipped.
      providerType?.let {
        if (it.isNotEmpty()) {
          providerType().put(it)
          prefs.getString(AppUpgradeHandler.LEGACY_V2_APP_ACCESS_TOKEN_KEY, null)?.let {
            if (it.isNotEmpty()) accessToken().put(it)
          }
          prefs.getString(AppUpgradeHandler.LEGACY_V2_APP_SESSION_SECRET_KEY, null)?.let {
            if (it.isNotEmpty()) secret().put(it)
          }
          prefs.getString(AppUpgradeHandler.LEGACY_V2_APP_USER_ID_KEY, null)?.let {
            if (it.isNotEmpty()) id().put(it)
          }
        }
      }
      apply()
    }

    AppCacheService.deleteCache(context)

    emitter.onComplete()
  }

}
