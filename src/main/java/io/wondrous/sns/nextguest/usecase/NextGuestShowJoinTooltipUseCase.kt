/*
 * Injectable holder pairing a ConfigRepository with the join tooltip preference; it defines no
 * methods.
 */
package io.wondrous.sns.nextguest.usecase

import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.nextguest.NextGuestJoinTooltipPreference

import javax.inject.Inject

class NextGuestShowJoinTooltipUseCase @Inject constructor(
    val configRepository: ConfigRepository,
    val tooltipPreference: NextGuestJoinTooltipPreference,
)
