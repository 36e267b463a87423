/*
 * Holds select settings for interests and reports the module applicable when enabled and the
 * profile lists no interests.
 */
package sns.profile.edit.config

import io.wondrous.sns.data.model.Interest
import io.wondrous.sns.data.model.Profile

data class ProfileEditInterestsModule(
        override val enabled: Boolean,
        val payload: ProfileEditSelectModule<Interest>,
        override val isGdprMessageRequired: Boolean = false
) : ProfileEditModuleConfig {

    override fun isApplicableTo(profile: Profile): Boolean {
        // An empty list, not null, marks interests as missing.
        return enabled && profile.interests.isEmpty()
    }
}
