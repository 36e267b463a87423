/*
 * Carries select settings for interestedIn values, and applies only when enabled and the profile's
 * interestedIn is null.
 */
package sns.profile.edit.config

import io.wondrous.sns.data.model.InterestedIn
import io.wondrous.sns.data.model.Profile

data class ProfileEditInterestedInModule(
        override val enabled: Boolean = true,
        val payload: ProfileEditSelectModule<InterestedIn>,
        override val isGdprMessageRequired: Boolean = false
) : ProfileEditModuleConfig {

    override fun isApplicableTo(profile: Profile): Boolean {
        return enabled && profile.interestedIn == null
    }
}
