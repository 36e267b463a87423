/*
 * Wraps select settings for the has-children answer; the module applies only when enabled and the
 * profile's hasChildren is still null.
 */
package sns.profile.edit.config

import io.wondrous.sns.data.model.HasChildren
import io.wondrous.sns.data.model.Profile

data class ProfileEditHasChildrenModule(
        override val enabled: Boolean,
        val payload: ProfileEditSelectModule<HasChildren>,
        override val isGdprMessageRequired: Boolean = false
) : ProfileEditModuleConfig {

    override fun isApplicableTo(profile: Profile): Boolean {
        return enabled && profile.hasChildren == null
    }
}
