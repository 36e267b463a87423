/*
 * Carries the queue count, read as an Int from the JSON key "queueCount".
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName

public data class TmgNextDateQueueUpdatedMessage(
    @SerializedName("queueCount") val queueCount: Int
): TmgNextDateMessage()
