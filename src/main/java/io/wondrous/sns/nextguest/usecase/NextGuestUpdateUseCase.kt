/*
 * Injectable holder for a private NextGuestRepository plus a public settings use case and settings
 * preference; it defines no methods.
 */
package io.wondrous.sns.nextguest.usecase

import io.wondrous.sns.data.NextGuestRepository
import io.wondrous.sns.nextguest.settings.NextGuestSettingsPreference

import javax.inject.Inject

class NextGuestUpdateUseCase @Inject constructor(
    private val nextGuestRepository: NextGuestRepository,
    val nextGuestSettingsUseCase: NextGuestSettingsUseCase,
    val settingsPreference: NextGuestSettingsPreference,
)
