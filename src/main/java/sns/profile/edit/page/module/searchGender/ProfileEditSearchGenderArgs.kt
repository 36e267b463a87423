/*
 * Parcelable arguments carrying the search genders to offer, an optional trigger name and a
 * GDPR-message flag.
 */
package sns.profile.edit.page.module.searchGender

import android.os.Parcelable
import io.wondrous.sns.data.model.SearchGender
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileEditSearchGenderArgs(
    val triggerName: String? = null,
    val searchGenders: List<SearchGender>,
    val isGdprMessageRequired: Boolean = false
) : Parcelable
