/*
 * Builds the host's next-guest settings from the hostSettings in each config emission, overlaying
 * any values the host has stored locally.
 */
package io.wondrous.sns.nextguest.usecase

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.model.nextguest.NextGuestHostSettings
import io.wondrous.sns.nextguest.settings.NextGuestSettingsPreference

import javax.inject.Inject

class NextGuestSettingsUseCase @Inject constructor(
    private val configRepository: ConfigRepository,
    private val settingsPreference: NextGuestSettingsPreference,
) {

    /**
     * For each config emission, stored overrides for disabled features are cleared before
     * preferences are read, so a cleared value falls back to the config default in the same
     * emission.
     */
    fun execute(): Observable<NextGuestHostSettings> {
        return configRepository.nextGuestConfig
            .map { it.hostSettings }
            .doOnNext {
                // Drop stored overrides for settings the host can no longer change
                if (!it.roundTimeEnabled) {
                    settingsPreference.clearRoundTimePreference()
                }
                if (!it.allowRepeatsEnabled) {
                    settingsPreference.clearAllowRepeatsPreference()
                }
            }
            .map { nextGuestSettings ->
                val preferences = settingsPreference.get()
                // Each field takes the stored preference only when it is set: with config
                // roundTimeInSec 60 and a stored roundTime of 90 the result is 90, and with
                // nothing stored it is 60.
                nextGuestSettings.copy(
                    roundTimeInSec = if (settingsPreference.isRoundTimePreferenceSet()) {
                        preferences.roundTime
                    } else {
                        nextGuestSettings.roundTimeInSec
                    },
                    allowRepeats = if (settingsPreference.isAllowRepeatsPreferenceSet()) {
                        preferences.allowRepeats
                    } else {
                        nextGuestSettings.allowRepeats
                    }
                )
            }
            .subscribeOn(Schedulers.io())
    }
}
