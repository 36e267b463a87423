/*
 * Parcelable arguments for the smoking page: an optional trigger name plus the select-module
 * config of Smoker options.
 */
package sns.profile.edit.page.module.smoking

import android.os.Parcelable

import io.wondrous.sns.data.model.Smoker

import kotlinx.parcelize.Parcelize

import sns.profile.edit.config.ProfileEditSelectModule

@Parcelize
data class ProfileEditSmokingArgs(
    val triggerName: String? = null,
    val config: ProfileEditSelectModule<Smoker>
) : Parcelable
