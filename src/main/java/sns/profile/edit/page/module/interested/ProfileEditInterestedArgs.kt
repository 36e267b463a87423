/*
 * Parcelable arguments for the interested-in edit page: an optional trigger name and the select
 * config it shows.
 */
package sns.profile.edit.page.module.interested

import android.os.Parcelable

import io.wondrous.sns.data.model.InterestedIn

import kotlinx.parcelize.Parcelize

import sns.profile.edit.config.ProfileEditSelectModule

@Parcelize
data class ProfileEditInterestedArgs(
    val triggerName: String? = null,
    val config: ProfileEditSelectModule<InterestedIn>
) : Parcelable
