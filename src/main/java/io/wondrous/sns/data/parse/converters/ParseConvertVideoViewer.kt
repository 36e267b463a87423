/*
 * Adapts a Parse video viewer to SnsVideoViewer through properties that read the Parse object on
 * each access. The broadcast and userDetails pointers are converted through the shared converter
 * every time. subsBadgeType is not read from Parse; it comes from the constructor argument.
 * Equality and hashing use objectId only.
 */
package io.wondrous.sns.data.parse.converters

import io.wondrous.sns.api.parse.model.ParseSnsUserDetails
import io.wondrous.sns.api.parse.model.ParseSnsVideo
import io.wondrous.sns.api.parse.model.ParseSnsVideoViewer
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.SnsVideoViewer

internal class ParseConvertVideoViewer(
        private val viewer: ParseSnsVideoViewer,
        private val converter: ParseConverter,
        private val subscriberBadgeType: String
) : SnsVideoViewer {
    /**
     * The "broadcast" pointer must hold a ParseSnsVideo, or the cast throws. A new conversion runs
     * on every read.
     */
    override val broadcast: SnsVideo
        get() = converter.convert(viewer.requireParseObject("broadcast") as ParseSnsVideo)
    override val objectId: String
        get() = viewer.objectId

    override val subsBadgeType: String
        get() = subscriberBadgeType

    override val totalDiamonds: Int
        get() = viewer.getSafeInt("totalDiamonds")
    override val totalLikes: Int
        get() = viewer.getSafeInt("totalLikes")
    override val userDetails: SnsUserDetails
        get() = converter.convert(viewer.requireParseObject("userDetails") as ParseSnsUserDetails)

    override val isBlocked: Boolean
        get() = viewer.getSafeBoolean("isBlocked")
    override val isDataAvailable: Boolean
        get() = viewer.isDataAvailable
    /**
     * Backed by the "isFollowing" key, not "isFollowed".
     */
    override var isFollowed: Boolean
        get() = viewer.getSafeBoolean("isFollowing")
        set(value) {
            // Changes only the in-memory Parse object. Nothing here saves it.
            viewer.put("isFollowing", value)
        }

    /**
     * Any SnsVideoViewer with the same objectId counts as equal, whatever its other fields hold.
     */
    override fun equals(other: Any?): Boolean {
        return other is SnsVideoViewer && other.objectId == objectId
    }

    override fun hashCode(): Int {
        return objectId.hashCode()
    }
}
