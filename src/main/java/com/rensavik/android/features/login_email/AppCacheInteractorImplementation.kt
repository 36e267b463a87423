/*
 * Clears the app cache and preferences, and reads or stamps login-related preference values, all
 * through a PrefsDecorator over the given context.
 */
package com.rensavik.android.features.login_email

import android.content.Context
import com.rensavik.android.services.AppCacheService
import com.rensavik.android.utils.PrefsDecorator

class AppCacheInteractorImplementation(val context: Context) : AppCacheInteractorInterface {

    private val prefs = PrefsDecorator(context)

    override fun deleteCache() {
        AppCacheService.deleteCache(context)
    }

    override fun clearPrefsCache() {
        prefs.edit().clear().apply()
    }

    /**
     * True only when the stored provider type is exactly "Hornet" and a non-blank id is stored.
     */
    override fun canAutoFillEmail(): Boolean =
            (prefs.providerType().get() == "Hornet" && !prefs.id().get().isNullOrBlank())

    override fun setPrefsAccountActivatedTimeStamp() {
        prefs.accountActivatedTimestamp().put(System.currentTimeMillis())
    }

}
