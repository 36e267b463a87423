/*
 * Parcelable arguments for the religion select screen, holding an optional trigger name and the
 * select-module configuration typed to Religion.
 */
package sns.profile.edit.page.module.religion

import android.os.Parcelable
import io.wondrous.sns.data.model.Religion
import kotlinx.parcelize.Parcelize
import sns.profile.edit.config.ProfileEditSelectModule

@Parcelize
data class ProfileEditReligionArgs(
        val triggerName: String? = null,
        val config: ProfileEditSelectModule<Religion>
) : Parcelable
