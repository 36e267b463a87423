/*
 * Carries the user's own place in the queue, read as an Int from "numberInQueue".
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName

public data class TmgNextDateQueueUpdatePersonalMessage(
    @SerializedName("numberInQueue") val numberInQueue: Int
): TmgNextDateMessage()
