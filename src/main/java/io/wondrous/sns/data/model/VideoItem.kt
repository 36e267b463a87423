/*
 * Wraps a video and its metadata as a feed item whose equality and hash rest only on the video's
 * objectId. Items for the same video therefore compare equal even when their metadata differs.
 */
package io.wondrous.sns.data.model

import io.wondrous.sns.data.model.feed.FeedContentItem
import kotlin.jvm.JvmField

class VideoItem(
    @JvmField val video: SnsVideo,
    @JvmField val metadata: VideoMetadata
) : FeedContentItem() {
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other is VideoItem) {
            video.objectId == other.video.objectId
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return video.objectId.hashCode()
    }
}
