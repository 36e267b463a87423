/*
 * Holds the current-profile source and a lazily obtained profile repository that are used together
 * to register a profile.
 */
package io.wondrous.sns.live.user

import io.reactivex.Single
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.Profile
import javax.inject.Provider

class RegisterProfileUseCase(
    val userProvider: Single<Profile?>,
    val profileRepo: Provider<SnsProfileRepository>
)
