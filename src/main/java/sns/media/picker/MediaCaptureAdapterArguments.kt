/*
 * Parcelable picker arguments holding only the capture type, photo or video.
 */
package sns.media.picker

import kotlinx.parcelize.Parcelize

@Parcelize
data class MediaCaptureAdapterArguments(
    val type: CaptureMediaType
) : MediaPickerArgs()
