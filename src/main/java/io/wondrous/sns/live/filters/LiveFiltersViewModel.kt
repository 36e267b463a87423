package io.wondrous.sns.live.filters

import androidx.lifecycle.ViewModel
import io.wondrous.sns.data.ConfigRepository
import javax.inject.Inject

class LiveFiltersViewModel @Inject constructor(configRepository: ConfigRepository) : ViewModel() {
    /**
     * share() lets both exposed streams use one upstream subscription.
     */
    val filterConfig = configRepository.getLiveConfig()
        .map { it!!.filterConfig }
        .share()

    val showGenderPreferenceRadioGroup = filterConfig
        .filter { it.isLoaded }
        .map { it.filterData.showGenderPreferenceRadioGroup }
}
