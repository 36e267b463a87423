/*
 * Configures the age edit module, which applies only while it is enabled and the profile's age is
 * null.
 */
package sns.profile.edit.config

import io.wondrous.sns.data.model.Profile

data class ProfileEditAgeModule(
    override val enabled: Boolean = true,
    override val isGdprMessageRequired: Boolean = false
) : ProfileEditModuleConfig {

    override fun isApplicableTo(profile: Profile): Boolean {
        return enabled && profile.age == null
    }
}
