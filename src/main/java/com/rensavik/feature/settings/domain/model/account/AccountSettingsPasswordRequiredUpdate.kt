/*
 * Base for updates that must confirm the user's current password. Call providePassword before
 * validate. Gson serializes the value as existing_password_confirmation.
 */
package com.rensavik.feature.settings.domain.model.account

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
sealed class AccountSettingsPasswordRequiredUpdate : AccountSettingsUpdate() {

    @SerializedName("existing_password_confirmation")
    var currentPassword = ""
        private set

    fun providePassword(
        password: String,
    ) {
        currentPassword = password
    }

    /**
     * Final, so subclasses cannot skip this check. Until providePassword is called, the value is
     * the initial empty string, which is blank and yields PasswordRequired.
     */
    final override fun validate() =
        if (currentPassword.isNotBlank()) {
            Valid
        } else {
            PasswordRequired
        }

}
