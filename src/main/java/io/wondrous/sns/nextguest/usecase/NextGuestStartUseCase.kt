/*
 * Injectable holder for a private NextGuestRepository and a public settings use case.
 */
package io.wondrous.sns.nextguest.usecase

import io.wondrous.sns.data.NextGuestRepository

import javax.inject.Inject

class NextGuestStartUseCase @Inject constructor(
    private val nextGuestRepository: NextGuestRepository,
    val nextGuestSettingsUseCase: NextGuestSettingsUseCase,
)
