/*
 * Configures a subtitle module whose text is named by a key.
 */
package sns.profile.edit.config

import io.wondrous.sns.data.model.Profile

data class ProfileEditSubtitleModule(
        override val enabled: Boolean = true,
        val textKey: String) : ProfileEditModuleConfig {

    /**
     * Applies to every profile, and never asks for the GDPR message.
     */
    override fun isApplicableTo(profile: Profile): Boolean = true
    override val isGdprMessageRequired: Boolean
        get() = false
}
