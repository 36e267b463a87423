/*
 * Configures the about-me edit module and decides whether a profile still needs it.
 */
package sns.profile.edit.config

import io.wondrous.sns.data.model.Profile

data class ProfileEditAboutMeModule(
    override val enabled: Boolean = true,
    val config: ProfileEditTextModule,
    override val isGdprMessageRequired: Boolean = false
) : ProfileEditModuleConfig {

    override fun isApplicableTo(profile: Profile): Boolean {
        // Only a null about text counts as missing, so an empty string leaves the module
        // inapplicable.
        return enabled && profile.about == null
    }
}
