/*
 * Configures the looking-for select module, whose payload holds the choices and selection limits.
 */
package sns.profile.edit.config

import io.wondrous.sns.data.model.LookingFor
import io.wondrous.sns.data.model.Profile

data class ProfileEditLookingForModule(
        override val enabled: Boolean,
        val payload: ProfileEditSelectModule<LookingFor>,
        override val isGdprMessageRequired: Boolean = false) : ProfileEditModuleConfig {

    /**
     * Applies only while enabled and the looking-for list is empty.
     */
    override fun isApplicableTo(profile: Profile): Boolean = enabled && profile.lookingFor.isEmpty()
}
