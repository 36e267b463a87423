package io.wondrous.sns.data.parse.converters

import io.reactivex.Single
import io.wondrous.sns.data.model.GuestVideoMetadata
import io.wondrous.sns.data.model.SnsLike
import io.wondrous.sns.data.model.SnsSocialNetwork
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.VideoMetadata
import java.util.Date

/**
 * This SnsVideo is built from metadata alone. Only objectId, totalViewers and userDetails carry
 * data, and all other fields are fixed defaults.
 */
class MetadataSnsVideo(
    private val metadata: VideoMetadata,
    private val guestMetadata: GuestVideoMetadata
) : SnsVideo {

    override val broadcasterLifetimeDiamonds: Long
        get() = 0

    override val broadcasterLifetimeFollowers: Int
        get() = 0

    override val createdAt: Date?
        get() = null

    override val endedReason: String?
        get() = null

    /**
     * It is always treated as live and fully loaded, so no fetch is attempted.
     */
    override val isActive: Boolean
        get() = true

    override val isDataAvailable: Boolean
        get() = true

    override val isSubOnlyChatEnabled: Boolean
        get() = false

    override val likes: SnsLike
        get() = SnsLike(0, 0)

    override val objectId: String
        get() = metadata.snsVideoId

    override val socialNetwork: SnsSocialNetwork?
        get() = null

    override val streamDescription: String?
        get() = null

    override val streamTags: List<String>?
        get() = null

    override val totalDiamonds: Long
        get() = 0

    override val totalFollowers: Int
        get() = 0

    override val totalViewers: Int
        get() = guestMetadata.viewersCount

    /**
     * Each read returns the current time, so two reads differ.
     */
    override val updatedAt: Date
        get() = Date()

    override val userDetails: SnsUserDetails?
        get() = guestMetadata.userDetails

    /**
     * There is nothing to load, so it emits itself.
     */
    override fun fetchIfNeededFromDisk(): Single<SnsVideo> {
        return Single.just(this)
    }
}
