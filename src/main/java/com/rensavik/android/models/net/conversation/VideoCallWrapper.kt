/*
 * Holds the DirectVideoCall that Gson reads from and writes to the "direct_video_call" JSON key.
 */
package com.rensavik.android.models.net.conversation

import com.google.gson.annotations.SerializedName
import com.rensavik.android.models.net.video_chat.DirectVideoCall
import kotlin.jvm.JvmField

class VideoCallWrapper(
	@SerializedName("direct_video_call")
	@JvmField
	val directVideoCall: DirectVideoCall
)
