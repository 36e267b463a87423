/*
 * Parcelable gender-module arguments: an optional trigger name, the other genders offered, and a
 * GDPR-message flag.
 */
package sns.profile.edit.page.module.gender

import android.os.Parcelable
import io.wondrous.sns.data.model.Gender
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileEditGenderArgs(
    val triggerName: String? = null,
    val otherGenders: List<Gender>,
    val isGdprMessageRequired: Boolean = false
) : Parcelable
