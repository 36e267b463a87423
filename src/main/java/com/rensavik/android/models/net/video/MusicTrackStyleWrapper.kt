/*
 * Unwraps a single MusicTrackStyle from the ai_music_track_style key, which is the form each list
 * item takes in MusicTrackStylesWrapper.
 */
package com.rensavik.android.models.net.video

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

@StabilityInferred(parameters = 0)
class MusicTrackStyleWrapper(
    @JvmField
    @SerializedName("ai_music_track_style")
    val musicStyleTrack: MusicTrackStyle
)
