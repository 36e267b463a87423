/*
 * Carries the trigger name and the select-module config for the vaccination page inside the
 * fragment's arguments as a Parcelable.
 */
package sns.profile.edit.page.module.vaccination

import android.os.Parcelable

import io.wondrous.sns.data.model.CovidVaccinationStatus

import kotlinx.parcelize.Parcelize

import sns.profile.edit.config.ProfileEditSelectModule

@Parcelize
data class ProfileEditVaccinationArgs(
    val triggerName: String? = null,
    val config: ProfileEditSelectModule<CovidVaccinationStatus>
) : Parcelable
