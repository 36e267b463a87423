/*
 * Parcelable arguments for the intro dialog, with a default that turns off last-seen tracking.
 */
package io.wondrous.sns.verification.photo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PhotoVerificationIntroDialogArgs(val shouldTrack: Boolean) : Parcelable {
    companion object {
        @JvmField
        val DEFAULT = PhotoVerificationIntroDialogArgs(shouldTrack = false)
    }
}
