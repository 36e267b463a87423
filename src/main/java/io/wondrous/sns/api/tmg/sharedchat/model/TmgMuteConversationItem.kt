/*
 * Mute entry for one conversation that turns an optional millisecond duration into the seconds
 * value sent as until.
 */
package io.wondrous.sns.api.tmg.sharedchat.model

import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit

class TmgMuteConversationItem(
    @SerializedName("conversationId") val conversationId: String,
    duration: Long?
) {
    /**
     * The conversion truncates, so 90500 ms gives 90; a null duration leaves until null.
     */
    @SerializedName("until") val untilInSeconds = duration?.let {
        TimeUnit.MILLISECONDS.toSeconds(duration)
    }
}
