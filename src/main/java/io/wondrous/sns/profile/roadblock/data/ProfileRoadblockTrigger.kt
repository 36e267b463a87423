/*
 * Holds one roadblock trigger: its name, whether it is enabled, and its edit modules.
 */
package io.wondrous.sns.profile.roadblock.data

import sns.profile.edit.config.ProfileEditModuleConfig

data class ProfileRoadblockTrigger(
    val name: String,
    val enabled: Boolean = true,
    val modules: List<ProfileEditModuleConfig> = emptyList()
)
