/*
 * Configures the smoking select module, whose payload holds the choices and selection limits.
 */
package sns.profile.edit.config

import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.Smoker

data class ProfileEditSmokingModule(
        override val enabled: Boolean,
        val payload: ProfileEditSelectModule<Smoker>,
        override val isGdprMessageRequired: Boolean = false) : ProfileEditModuleConfig {

    /**
     * Applies only while enabled and no smoker value is set.
     */
    override fun isApplicableTo(profile: Profile): Boolean = enabled && profile.smoker == null
}
