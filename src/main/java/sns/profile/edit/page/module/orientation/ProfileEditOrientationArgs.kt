/*
 * Parcelable arguments for the orientation page: the select module config plus an optional trigger
 * name that defaults to null.
 */
package sns.profile.edit.page.module.orientation

import android.os.Parcelable
import io.wondrous.sns.data.model.Orientation
import kotlinx.parcelize.Parcelize
import sns.profile.edit.config.ProfileEditSelectModule

@Parcelize
internal data class ProfileEditOrientationArgs(
    val triggerName: String? = null,
    val config: ProfileEditSelectModule<Orientation>
) : Parcelable
