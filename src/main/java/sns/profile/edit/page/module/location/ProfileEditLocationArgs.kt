/*
 * Parcelable arguments for the location edit screen: an optional trigger plus three feature flags,
 * all false by default.
 */
package sns.profile.edit.page.module.location

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileEditLocationArgs(
    val trigger: String? = null,
    val onlyShowMyCountryEnabled: Boolean = false,
    val locationServiceEnabled: Boolean = false,
    val isGdprMessageRequired: Boolean = false
) : Parcelable
