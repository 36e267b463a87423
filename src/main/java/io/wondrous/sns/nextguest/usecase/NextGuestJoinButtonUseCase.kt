/*
 * Injectable holder for a ConfigRepository; it defines no methods.
 */
package io.wondrous.sns.nextguest.usecase

import io.wondrous.sns.data.ConfigRepository

import javax.inject.Inject

class NextGuestJoinButtonUseCase @Inject constructor(
    val configRepository: ConfigRepository,
)
