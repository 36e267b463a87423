/*
 * Configures the religion select module, whose payload holds the choices and selection limits.
 */
package sns.profile.edit.config

import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.Religion

data class ProfileEditReligionModule(
        override val enabled: Boolean,
        val payload: ProfileEditSelectModule<Religion>,
        override val isGdprMessageRequired: Boolean = false) : ProfileEditModuleConfig {

    /**
     * Applies only while enabled and no religion is set.
     */
    override fun isApplicableTo(profile: Profile): Boolean = enabled && profile.religion == null
}
