/*
 * Detects data left by a legacy v2 install and returns a Completable that migrates it behind a
 * blocking progress dialog, or null when no such data is found. The dialog is shown as soon as
 * dealWithV2Update is called, before subscription, and only doFinally dismisses it, so the caller
 * has to subscribe. The migration runs on the computation scheduler and completes on the main
 * thread.
 */
package com.rensavik.android.services

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.rensavik.android.R

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object AppUpgradeHandler {

  const val TAG = "HornetApp"
  /**
   * A true value under this key in default preferences marks a v2 install; the other keys name the
   * v2 session values that get copied over.
   */
  const val LEGACY_V2_APP_DETECTING_PREFS_KEY = "cache-is-initialized"
  const val LEGACY_V2_APP_SESSION_PROVIDER_KEY = "session-provider"
  const val LEGACY_V2_APP_SESSION_SECRET_KEY = "session-secret"
  const val LEGACY_V2_APP_USER_ID_KEY = "session-id"
  const val LEGACY_V2_APP_ACCESS_TOKEN_KEY = "communication_token"

  fun handlePossibleAppUpgrade(
    context: Activity
  ): Completable? {
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    val v2AppDataDetected = sharedPreferences.getBoolean(LEGACY_V2_APP_DETECTING_PREFS_KEY, false)

    return when (v2AppDataDetected) {
      true -> dealWithV2Update(context, sharedPreferences)
      false -> null
    }
  }

  private fun dealWithV2Update(
    activity: Activity,
    sharedPreferences: SharedPreferences
  ): Completable {
    val progressDialog = createProgressDialogWithMessage(
        activity, R.string.app_upgrade_message
    )

    return dealWithV2UpdateImpl(activity, sharedPreferences)
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally {
          // Skipped when the activity is finishing, because its dialog window may already be going
          // away.
          if (!activity.isFinishing && progressDialog.isShowing) {
            progressDialog.dismiss()
          }
        }
  }

  internal fun dealWithV2UpdateImpl(
    context: Activity,
    prefs: SharedPreferences
  ): Completable {
    return Completable.create(DealWithV2UpgradeOnSubscribe(context, prefs))
  }

  private fun createProgressDialogWithMessage(context: Context, message: Int): ProgressDialog {
    return ProgressDialog(context).apply {
      isIndeterminate = true
      setCancelable(false)
      setMessage(context.getString(message))
      show()
    }
  }

}
