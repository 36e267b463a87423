/*
 * Holds the first-name module's text settings and decides whether the module applies to a given
 * profile.
 */
package sns.profile.edit.config

import io.wondrous.sns.data.model.Profile

data class ProfileEditFirstNameModule(
    override val enabled: Boolean = true,
    val config: ProfileEditTextModule,
    override val isGdprMessageRequired: Boolean = false
) : ProfileEditModuleConfig {

    override fun isApplicableTo(profile: Profile): Boolean {
        // Only a null first name counts as missing; an empty string does not.
        return enabled && profile.firstName == null
    }
}
