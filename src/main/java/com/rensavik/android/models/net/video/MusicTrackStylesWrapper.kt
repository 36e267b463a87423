/*
 * Maps the ai_music_track_styles array, whose elements are objects that each wrap a style under
 * ai_music_track_style, so the items are MusicTrackStyleWrapper.
 */
package com.rensavik.android.models.net.video

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import kotlin.jvm.JvmField

@StabilityInferred(parameters = 0)
class MusicTrackStylesWrapper(
    @JvmField
    @SerializedName("ai_music_track_styles")
    val musicTrackStyles: ArrayList<MusicTrackStyleWrapper>
)
