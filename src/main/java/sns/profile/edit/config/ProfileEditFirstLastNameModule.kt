/*
 * Configures the first and last name edit module, giving each name its own text settings.
 */
package sns.profile.edit.config

import io.wondrous.sns.data.model.Profile

data class ProfileEditFirstLastNameModule(
    override val enabled: Boolean = true,
    val firstNameConfig: ProfileEditTextModule,
    val lastNameConfig: ProfileEditTextModule,
    override val isGdprMessageRequired: Boolean = false
) : ProfileEditModuleConfig {

    override fun isApplicableTo(profile: Profile): Boolean {
        // Null names count as length 0, and either name falling short of its minLength makes the
        // module apply; for example, with minLength 2 and a first name of "A", 1 < 2 gives true.
        return enabled && ((profile.firstName?.length ?: 0) < firstNameConfig.minLength ||
            (profile.lastName?.length ?: 0) < lastNameConfig.minLength)
    }
}
