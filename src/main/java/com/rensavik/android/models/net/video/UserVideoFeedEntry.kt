/*
 * Groups one poster's videos into a feed entry parsed from JSON. user_videos holds wrappers, and
 * every read goes through videos, which unwraps them into a new list on each access.
 * addSingleVideo and removeUserVideo change the wrapper list directly, so later reads see the
 * change. Lookups by id scan the unwrapped list in order.
 */
package com.rensavik.android.models.net.video

import com.google.gson.annotations.SerializedName
import com.rensavik.android.entities.discover.guys.MicroMemberSearchResult
import com.rensavik.android.models.net.HornetThumbnailColour
import org.threeten.bp.ZonedDateTime

class UserVideoFeedEntry(
        val id: Long = 0,
        @SerializedName("last_viewed_user_video_id") @JvmField var lastViewedId: Long? = null,
        @SerializedName("last_viewed_user_video_timestamp") @JvmField var lastViewedTimestamp: ZonedDateTime? = null,
        @SerializedName("poster") @JvmField var profile: MicroMemberSearchResult = MicroMemberSearchResult(),
        @SerializedName("user_videos") private val videosWrapper: MutableList<UserVideoWrapper> = mutableListOf(),
        @SerializedName("thumbnail_url") @JvmField var thumbnail: String? = null,
        @SerializedName("owned_by_me") @JvmField val ownedByMe: Boolean = false,
        @SerializedName("has_private") @JvmField val hasPrivate: Boolean = false,
        @SerializedName("expires_at") @JvmField val expiresAt: ZonedDateTime? = null,
        @JvmField val analytics: Map<String, Any?> = hashMapOf(),
        @SerializedName("entry_color") @JvmField val thumbnailColor: HornetThumbnailColour? = null,
        @SerializedName("source") @JvmField val source: String? = null

) {

    /**
     * This is rebuilt on every access, and its positions match the order of videosWrapper.
     */
    val videos: List<UserVideo>
        get() {
            return videosWrapper.map { it.video }
        }

    val videoCount: Int
        get() {
            return videos.count()
        }

    /**
     * This is true only if some video's status is exactly "pending", and false for an empty entry.
     */
    val hasPendingVideo: Boolean
        get() {
            return videos.any { it.status == "pending" }
        }

    val hasSource: Boolean
        get() {
            return source != null
        }

    fun addSingleVideo(video: UserVideo) {
        videosWrapper.add(UserVideoWrapper(video = video))
    }

    /**
     * Returns the first position with a matching id, or -1 if there is none, so with duplicate ids
     * the earliest wins.
     */
    fun getUserVideoIndex(id: Long): Int {
        videos.forEachIndexed { index, userVideo ->
            if (userVideo.id == id) {
                return index
            }
        }

        return -1
    }

    fun getUserVideo(id: Long): UserVideo? {
        return videos.firstOrNull { it.id == id }
    }

    /**
     * Removes every wrapper whose id matches, not just the first, and returns whether any was
     * removed.
     */
    fun removeUserVideo(id: Long): Boolean {
        return videosWrapper.removeAll { it.video.id == id }
    }

    data class Pagination(@JvmField var previous: String? = null, @JvmField var next: String? = null)

    companion object {
        const val SINGLE_VIDEO_ID = -100L
        const val PER_PAGE = 10
    }
}
