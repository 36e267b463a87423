/*
 * Cache and preference operations that the email login flow depends on.
 */
package com.rensavik.android.features.login_email

interface AppCacheInteractorInterface {
    fun deleteCache()
    fun clearPrefsCache()
    fun canAutoFillEmail():Boolean
    fun setPrefsAccountActivatedTimeStamp()
}
