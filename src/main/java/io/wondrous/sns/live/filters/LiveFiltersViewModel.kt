package io.wondrous.sns.live.filters

import androidx.lifecycle.ViewModel
import io.wondrous.sns.data.ConfigRepository
import javax.inject.Inject

class LiveFiltersViewModel @Inject constructor(configRepository: ConfigRepository) : ViewModel() {
    /**
     * share() lets both exposed streams use one upstream subscription.
     */
    val filterConfig = configRepository.getLiveConfig()
        .map { it.liveFiltersConfig }
        .share()

    /**
     * This version's filters config has no switch for the separate gender-preference radio group,
     * so it stays hidden; the gender choice is the spinner of the interest-in section.
     */
    val showGenderPreferenceRadioGroup = filterConfig.map { false }
}
