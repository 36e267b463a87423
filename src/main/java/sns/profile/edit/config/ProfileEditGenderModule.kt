/*
 * Carries the gender choices offered for editing, and applies only while enabled and the profile
 * has no gender set.
 */
package sns.profile.edit.config

import io.wondrous.sns.data.model.Gender
import io.wondrous.sns.data.model.Profile

data class ProfileEditGenderModule(
        val genders: List<Gender>,
        override val enabled: Boolean = true,
        override val isGdprMessageRequired: Boolean = false
) : ProfileEditModuleConfig {

    override fun isApplicableTo(profile: Profile): Boolean {
        return enabled && profile.gender == null
    }
}
