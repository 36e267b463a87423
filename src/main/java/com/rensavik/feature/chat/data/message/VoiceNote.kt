/*
 * Holds a voice note's optional playback and storage paths and its required duration; Moshi
 * generates its adapter.
 */
package com.rensavik.feature.chat.data.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VoiceNote(
    @Json(name = "playback_url")
    val downloadUrl: String?,
    @Json(name = "s3_path")
    val uploadUrl: String?,
    @Json(name = "playback_duration")
    val duration: Long,
)
