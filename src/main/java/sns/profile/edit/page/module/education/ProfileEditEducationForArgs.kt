/*
 * Parcelable arguments for the education edit fragment: an optional trigger name and the Education
 * select-module config.
 */
package sns.profile.edit.page.module.education

import android.os.Parcelable

import io.wondrous.sns.data.model.Education

import kotlinx.parcelize.Parcelize

import sns.profile.edit.config.ProfileEditSelectModule

@Parcelize
data class ProfileEditEducationForArgs(
    val triggerName: String? = null,
    val config: ProfileEditSelectModule<Education>
) : Parcelable
