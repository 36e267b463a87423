/*
 * Configures the education edit module with a select payload of education values.
 */
package sns.profile.edit.config

import io.wondrous.sns.data.model.Education
import io.wondrous.sns.data.model.Profile

data class ProfileEditEducationModule(
    override val enabled: Boolean,
    val payload: ProfileEditSelectModule<Education>,
    override val isGdprMessageRequired: Boolean = false
) : ProfileEditModuleConfig {

    /**
     * Applies only while enabled and the profile has no education set; any stored value makes it
     * inapplicable.
     */
    override fun isApplicableTo(profile: Profile): Boolean =
        enabled && profile.education == null
}
