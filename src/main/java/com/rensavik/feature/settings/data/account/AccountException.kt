/*
 * Lists the failures account settings can report as a closed set of singleton errors, each passing
 * an Android string resource id up to SettingsException as messageId. Because the class is sealed,
 * a when over AccountException can cover every case without an else branch.
 */
package com.rensavik.feature.settings.data.account

import com.rensavik.feature.settings.R
import com.rensavik.feature.settings.ui.SettingsException

sealed class AccountException(override val messageId: Int) : SettingsException(messageId) {
    data object SignoutFailed : AccountException(R.string.settings_account_logout_failed)
    data object DeleteFailed : AccountException(R.string.settings_account_account_delete_failed)
    data object PasswordIncorrect : AccountException(R.string.settings_account_logout_failed)
    data object EmailTaken : AccountException(R.string.settings_account_logout_failed)
    data object PasswordResetFailed : AccountException(R.string.settings_account_error_resetting_password)
    data object UsernameInvalid : AccountException(R.string.settings_account_error_username_invalid)
    data object UsernameTaken : AccountException(R.string.settings_account_error_username_taken)
    data object Unknown : AccountException(R.string.settings_account_logout_failed)
}
