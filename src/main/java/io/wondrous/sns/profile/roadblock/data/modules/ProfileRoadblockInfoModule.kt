/*
 * Declares a roadblock edit module, enabled by default, that applies to every profile and never
 * requires the GDPR message.
 */
package io.wondrous.sns.profile.roadblock.data.modules

import io.wondrous.sns.data.model.Profile
import sns.profile.edit.config.ProfileEditModuleConfig

data class ProfileRoadblockInfoModule(
        override val enabled : Boolean = true
) : ProfileEditModuleConfig {

    override val isGdprMessageRequired: Boolean
        get() = false

    override fun isApplicableTo(profile: Profile): Boolean {
        return true
    }
}
