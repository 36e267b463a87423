/*
 * Injectable holder pairing a ConfigRepository with NextGuestNuePreference; it defines no methods.
 */
package io.wondrous.sns.nextguest.usecase

import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.nextguest.NextGuestNuePreference

import javax.inject.Inject

class NextGuestShowNueUseCase @Inject constructor(
    val configRepository: ConfigRepository,
    val nuePreference: NextGuestNuePreference,
)
