/*
 * Parcelable arguments holding an optional trigger name and page items; JvmOverloads lets Java
 * callers omit trailing defaulted values.
 */
package sns.profile.edit.page

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import sns.profile.edit.page.adapter.ProfileEditPageItem

@Parcelize
data class ProfileEditPageArgs @JvmOverloads constructor(
    val triggerName: String? = null,
    val modules: List<ProfileEditPageItem> = emptyList()
) : Parcelable
