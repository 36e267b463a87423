/*
 * Supplier function object that reads the general remote-config value from the helper at each
 * call, so it may return null.
 */
package com.rensavik.android.chat

import com.rensavik.android.utils.FirebaseRemoteConfigHelper

internal object ChatPresenterGeneralConfig : () -> FirebaseRemoteConfigHelper.GeneralConfig? {

    override fun invoke(): FirebaseRemoteConfigHelper.GeneralConfig? =
        FirebaseRemoteConfigHelper.generalConfig
}
