/*
 * Carries an optional trigger name and a selection config of Interest items as one Parcelable
 * argument object.
 */
package sns.profile.edit.page.module.interests

import android.os.Parcelable
import io.wondrous.sns.data.model.Interest
import kotlinx.parcelize.Parcelize
import sns.profile.edit.config.ProfileEditSelectModule

/**
 * Parcelize generates the parcel code from both constructor properties; triggerName may be omitted
 * and then stays null.
 */
@Parcelize
data class ProfileEditInterestsArgs(
    @JvmField val triggerName: String? = null,
    @JvmField val config: ProfileEditSelectModule<Interest>
) : Parcelable
