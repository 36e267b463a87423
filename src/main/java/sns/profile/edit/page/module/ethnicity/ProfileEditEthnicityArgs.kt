/*
 * Parcelable arguments for the ethnicity edit page: an optional trigger name plus the
 * select-module configuration.
 */
package sns.profile.edit.page.module.ethnicity

import android.os.Parcelable

import io.wondrous.sns.data.model.Ethnicity

import kotlinx.parcelize.Parcelize

import sns.profile.edit.config.ProfileEditSelectModule

@Parcelize
data class ProfileEditEthnicityArgs(val triggerName: String? = null, val config: ProfileEditSelectModule<Ethnicity>) : Parcelable
