/*
 * Parcelable arguments for the height module: an optional trigger name and the height module
 * configuration.
 */
package sns.profile.edit.page.module.height

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import sns.profile.edit.config.ProfileEditHeightModule

@Parcelize
data class ProfileEditHeightArgs(
    val triggerName: String? = null,
    val config: ProfileEditHeightModule
) : Parcelable
