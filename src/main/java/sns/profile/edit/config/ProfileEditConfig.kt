/*
 * Groups the profile-edit modules into an optional header, an optional footer and an ordered
 * content list, under one enabled flag.
 */
package sns.profile.edit.config

data class ProfileEditConfig(
    val enabled: Boolean,
    val headerModule: ProfileEditModuleConfig?,
    val footerModule: ProfileEditModuleConfig?,
    val contentModules: List<ProfileEditModuleConfig>
) : ModularFeatureConfig<ProfileEditModuleConfig>
