/*
 * Configures the orientation select module, whose payload holds the choices and selection limits.
 */
package sns.profile.edit.config

import io.wondrous.sns.data.model.Orientation
import io.wondrous.sns.data.model.Profile

data class ProfileEditOrientationModule(
        override val enabled: Boolean,
        val payload: ProfileEditSelectModule<Orientation>,
        override val isGdprMessageRequired: Boolean = false) : ProfileEditModuleConfig {

    /**
     * Applies only while enabled and no orientation is set.
     */
    override fun isApplicableTo(profile: Profile): Boolean = enabled && profile.orientation == null
}
