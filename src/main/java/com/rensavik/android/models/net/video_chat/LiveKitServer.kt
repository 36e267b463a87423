/*
 * Carries the LiveKit server endpoint for a direct call and is parcelled along with it.
 */
package com.rensavik.android.models.net.video_chat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LiveKitServer(
    val endpoint: String
) : Parcelable
