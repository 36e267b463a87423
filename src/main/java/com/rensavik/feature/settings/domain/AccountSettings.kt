/*
 * Lists the account actions as stateless singleton entries in one sealed hierarchy that extends
 * Settings, so a `when` can cover every case.
 */
package com.rensavik.feature.settings.domain

import kotlinx.serialization.Serializable

@Serializable
sealed class AccountSettings: Settings() {
    /**
     * Log-out and delete-account each have a separate Confirm entry.
     */
    data object LogOut: AccountSettings()
    data object ConfirmLogOut: AccountSettings()
    data object DeleteAccount: AccountSettings()
    data object ConfirmDeleteAccount: AccountSettings()
    data object Email: AccountSettings()
    data object Password: AccountSettings()
    data object Username: AccountSettings()
}
