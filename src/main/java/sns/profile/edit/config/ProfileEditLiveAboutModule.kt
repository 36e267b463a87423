/*
 * Holds text settings for the liveAbout field, and applies only when enabled and that field is
 * null.
 */
package sns.profile.edit.config

import io.wondrous.sns.data.model.Profile

data class ProfileEditLiveAboutModule(
    override val enabled: Boolean = true,
    val config: ProfileEditTextModule,
    override val isGdprMessageRequired: Boolean = false
): ProfileEditModuleConfig {

    override fun isApplicableTo(profile: Profile): Boolean {
        return enabled && profile.liveAbout == null
    }
}
