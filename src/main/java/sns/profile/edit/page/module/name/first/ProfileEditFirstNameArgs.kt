/*
 * Parcelable arguments for the first-name edit page: an optional trigger name, the text module
 * configuration and a GDPR-message flag.
 */
package sns.profile.edit.page.module.name.first

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import sns.profile.edit.config.ProfileEditTextModule

@Parcelize
data class ProfileEditFirstNameArgs(
        val triggerName: String? = null,
        val config: ProfileEditTextModule,
        val isGdprMessageRequired: Boolean = false
) : Parcelable
