/*
 * Voice note payload; Gson maps download_url to "playback_url", upload_url to "s3_path" and
 * duration to "playback_duration".
 */
package com.rensavik.android.models.net.conversation

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class VoiceNoteWrapper(
	@SerializedName("playback_url")
	@JvmField
	val download_url: String,
	@SerializedName("s3_path")
	@JvmField
	val upload_url: String,
	@SerializedName("playback_duration")
	@JvmField
	val duration: Long
)
