package io.wondrous.sns.util

import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.userids.TmgUserId

/**
 * Null-safe accessors for Java: each returns null for a null video, and the user id also when user
 * details are null.
 */
object SnsUtils {

    /**
     * Returns user network id from a video.
     * From Kotlin, use `video?.userDetails?.tmgUserId` instead.
     */
    @JvmStatic
    @TmgUserId
    fun getTmgUserNetworkId(video: SnsVideo?): String? {
        return video?.userDetails?.tmgUserId
    }

    /**
     * Returns object id from video.
     * From Kotlin, use `video?.objectId` instead.
     */
    @JvmStatic
    fun getVideoObjectId(video: SnsVideo?): String? {
        return video?.objectId
    }
}
