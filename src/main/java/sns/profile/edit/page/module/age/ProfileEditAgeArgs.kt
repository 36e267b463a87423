/*
 * Holds an optional trigger name, an age cap (default 99) and a GDPR-message flag, passable
 * through a Parcel.
 */
package sns.profile.edit.page.module.age

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel read and write code from the constructor properties.
 */
@Parcelize
data class ProfileEditAgeArgs(
    val triggerName: String? = null,
    val maxAge: Int = 99,
    val isGdprMessageRequired: Boolean = false
) : Parcelable
