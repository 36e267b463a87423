/*
 * Parcelable arguments for the about-me edit page. Only config is required, and the other fields
 * default to null or false.
 */
package sns.profile.edit.page.module.aboutme

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import sns.profile.edit.config.ProfileEditTextModule

@Parcelize
data class ProfileEditAboutMeArgs(
    val triggerName: String? = null,
    val isLiveAbout: Boolean = false,
    val config: ProfileEditTextModule,
    val isGdprMessageRequired: Boolean = false,
) : Parcelable
