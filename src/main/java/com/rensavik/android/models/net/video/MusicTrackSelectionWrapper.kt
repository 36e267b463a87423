/*
 * Nests a MusicTrackSelection built from the constructor arguments under the ai_music_track key,
 * leaving its id and format at their defaults.
 */
package com.rensavik.android.models.net.video

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

@StabilityInferred(parameters = 1)
class MusicTrackSelectionWrapper(
    path: String? = null,
    trackId: Int,
    videoId: String,
    resultUrl: String = ""
) {
    @SerializedName("ai_music_track")
    @JvmField
    val musicTrackSelection = MusicTrackSelection(path = path, trackId = trackId, videoId = videoId, resultUrl = resultUrl)
}
