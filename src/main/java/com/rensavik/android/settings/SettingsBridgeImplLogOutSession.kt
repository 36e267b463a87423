/*
 * Signs out and ends the server session only if sign-out reports success; otherwise it throws
 * SignoutFailed.
 */
package com.rensavik.android.settings

import com.rensavik.feature.settings.data.account.AccountException

internal suspend fun SettingsBridgeImpl.logOutSession() {
    val result = signOut()
    if (!result) {
        throw AccountException.SignoutFailed
    }
    client.service.endSessionSuspend()
}
