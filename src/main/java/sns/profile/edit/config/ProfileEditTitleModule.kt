/*
 * Configures a header module that edits no profile field, applies to every profile and never needs
 * a GDPR message.
 */
package sns.profile.edit.config

import io.wondrous.sns.data.model.Profile

data class ProfileEditTitleModule(
    override val enabled: Boolean = true,
    val textKey: String
) : ProfileEditModuleConfig {

    override fun isApplicableTo(profile: Profile) = true

    override val isGdprMessageRequired: Boolean
        get() = false
}
