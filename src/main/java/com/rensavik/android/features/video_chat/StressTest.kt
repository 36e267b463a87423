/*
 * A Parcelable choice between no stress test and a room switch carrying two tokens.
 */
package com.rensavik.android.features.video_chat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class StressTest : Parcelable {
    @Parcelize
    object None : StressTest()

    @Parcelize
    data class SwitchRoom(val firstToken: String, val secondToken: String) : StressTest()
}
