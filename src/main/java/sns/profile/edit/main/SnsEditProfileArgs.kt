/*
 * Parcelable screen arguments holding an optional source string and an extras bundle.
 */
package sns.profile.edit.main

import android.os.Bundle
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SnsEditProfileArgs(
    val source: String? = null,
    val extras: Bundle = Bundle.EMPTY
) : Parcelable
