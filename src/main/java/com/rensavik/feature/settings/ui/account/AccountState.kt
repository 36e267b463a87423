/*
 * Immutable state for the account settings screen: shown username and email, a password flag, the
 * pending update and the open prompt.
 */
package com.rensavik.feature.settings.ui.account

import com.rensavik.feature.settings.domain.AccountSettings
import com.rensavik.feature.settings.domain.model.account.AccountSettingsUpdate

data class AccountState(
    val username: String,
    val email: String,
    val requirePassword: Boolean = false,
    val accountUpdate: AccountSettingsUpdate? = null,
    val dialog: AccountSettings? = null
)
