/*
 * Holds one account update of any subtype under a single property named account.
 */
package com.rensavik.feature.settings.domain.model.account

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class AccountSettingsUpdateWrapper(
    val account: AccountSettingsUpdate,
)
