/*
 * Parcelable arguments for the full-name edit page: text configs for first and last name, an
 * optional trigger name and a GDPR flag.
 */
package sns.profile.edit.page.module.name.full

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import sns.profile.edit.config.ProfileEditTextModule

@Parcelize
data class ProfileEditFullNameArgs(
    val triggerName: String? = null,
    val firstNameConfig: ProfileEditTextModule,
    val lastNameConfig: ProfileEditTextModule,
    val isGdprMessageRequired: Boolean = false,
) : Parcelable
