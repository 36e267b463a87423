/*
 * Presents a video built only from a VideoMetadata and a GuestVideoMetadata as an SnsVideo, so
 * code that expects a full video object can use it. The object id comes from the video metadata,
 * and the viewer count and user details come from the guest metadata. Every other getter returns a
 * fixed zero, false, true, empty or null value.
 */
package io.wondrous.sns.data.parse.converters

import io.reactivex.Single
import io.wondrous.sns.data.model.GuestVideoMetadata
import io.wondrous.sns.data.model.SnsLike
import io.wondrous.sns.data.model.SnsSocialNetwork
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.VideoMetadata
import java.util.Date

class MetadataSnsVideo(
    private val metadata: VideoMetadata,
    private val guestMetadata: GuestVideoMetadata
) : SnsVideo {

    override fun getBroadcasterLifetimeDiamonds(): Long = 0

    override fun getBroadcasterLifetimeFollowers(): Int = 0

    override fun getCreatedAt(): Date? = null

    override fun getEndedReason(): String? = null

    /**
     * Always reports active and loaded, whatever the metadata holds.
     */
    override fun isActive(): Boolean = true

    override fun isDataAvailable(): Boolean = true

    override fun isSubOnlyChatEnabled(): Boolean = false

    override fun getLikes(): SnsLike = SnsLike(0, 0)

    override fun getObjectId(): String = metadata.snsVideoId

    override fun getSocialNetwork(): SnsSocialNetwork? = null

    override fun getStreamDescription(): String? = null

    override fun getStreamTags(): List<String>? = null

    override fun getTotalDiamonds(): Long = 0

    override fun getTotalFollowers(): Int = 0

    override fun getTotalViewers(): Int = guestMetadata.viewersCount

    /**
     * A new Date on each call, so two calls return different times.
     */
    override fun getUpdatedAt(): Date = Date()

    override fun getUserDetails(): SnsUserDetails? = guestMetadata.userDetails

    /**
     * All data is already in memory, so it emits itself without loading anything.
     */
    override fun fetchIfNeededFromDisk(): Single<SnsVideo> {
        return Single.just(this)
    }
}
