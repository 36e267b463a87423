/*
 * Feed entry pairing a video with its metadata, as a LiveFeedItem subtype.
 */
package io.wondrous.sns.feed2.model

import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.VideoMetadata

data class UserVideoFeedItem(
    val video: SnsVideo,
    val metadata: VideoMetadata
) : LiveFeedItem()
