/*
 * Gson maps each JSON string to a constant by its SerializedName value. A string that matches no
 * constant decodes as null.
 */
package io.wondrous.sns.api.tmg.leaderboards.model

import com.google.gson.annotations.SerializedName

enum class LeaderBoardPillType {
    @SerializedName("diamonds")
    DIAMONDS,
    @SerializedName("xp")
    XP,
    @SerializedName("subscribers")
    SUBSCRIBERS,
    @SerializedName("uniqueGifter")
    UNIQUE_GIFTER
}
