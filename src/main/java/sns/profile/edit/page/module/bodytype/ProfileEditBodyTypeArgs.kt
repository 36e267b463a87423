/*
 * Parcelable arguments for the body type edit page: an optional trigger name and the selection
 * module configuration.
 */
package sns.profile.edit.page.module.bodytype

import android.os.Parcelable
import io.wondrous.sns.data.model.BodyType
import kotlinx.parcelize.Parcelize
import sns.profile.edit.config.ProfileEditSelectModule

@Parcelize
data class ProfileEditBodyTypeArgs(
    val triggerName: String? = null,
    val config: ProfileEditSelectModule<BodyType>
) : Parcelable
