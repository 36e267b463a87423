/*
 * Closed, parcelable choice between photo and video capture, where each case is a stateless
 * singleton.
 */
package sns.media.picker

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed interface CaptureMediaType : Parcelable {
    @Parcelize
    object CapturePhoto : CaptureMediaType

    @Parcelize
    object CaptureVideo : CaptureMediaType
}
