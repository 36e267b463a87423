/*
 * A serializable page entry for one module config, whose id defaults to the config's runtime class
 * name.
 */
package sns.profile.edit.page.adapter

import java.io.Serializable
import sns.profile.edit.config.ProfileEditModuleConfig

data class ProfileEditPageItem(
    val module: ProfileEditModuleConfig,
    val showIndicator: Boolean = false,
    val id: String = module.javaClass.name,
) : Serializable
