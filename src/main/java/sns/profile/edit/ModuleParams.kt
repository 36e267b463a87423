/*
 * Parcelable holder for the extras bundle and source string that each edit-module fragment
 * receives from the adapter.
 */
package sns.profile.edit

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ModuleParams(
    val extras: Bundle = Bundle.EMPTY,
    val source: String? = null
) : Parcelable
