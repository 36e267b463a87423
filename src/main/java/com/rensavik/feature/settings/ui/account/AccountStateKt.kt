/*
 * Maps fully loaded account settings to a fresh state with no pending update or prompt.
 */
package com.rensavik.feature.settings.ui.account

import com.rensavik.feature.settings.domain.model.account.AccountSettingsUpdate

fun AccountSettingsUpdate.Full.toState(): AccountState {
    return AccountState(
        username = username,
        email = email
    )
}
