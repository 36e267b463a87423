/*
 * Parcelable arguments for the looking-for edit page: the select-module config and an optional
 * trigger name.
 */
package sns.profile.edit.page.module.lookingfor

import android.os.Parcelable
import io.wondrous.sns.data.model.LookingFor
import kotlinx.parcelize.Parcelize
import sns.profile.edit.config.ProfileEditSelectModule

@Parcelize
data class ProfileEditLookingForArgs(
    val triggerName: String? = null,
    val config: ProfileEditSelectModule<LookingFor>
) : Parcelable
