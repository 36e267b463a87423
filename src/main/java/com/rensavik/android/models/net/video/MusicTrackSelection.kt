/*
 * Describes a music track chosen for a user video, with Gson mapping the snake_case JSON keys onto
 * shorter property names.
 */
package com.rensavik.android.models.net.video

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

@StabilityInferred(parameters = 1)
class MusicTrackSelection(
    val id: Long? = null,
    @SerializedName("source_s3_path")
    @JvmField
    val path: String? = null,
    @SerializedName("ai_music_track_style_id")
    @JvmField
    val trackId: Int,
    @SerializedName("user_video_uuid")
    @JvmField
    val videoId: String,
    @SerializedName("result_url")
    @JvmField
    val resultUrl: String? = null,
    @SerializedName("file_format")
    @JvmField
    val format: String = "m4a"
)
