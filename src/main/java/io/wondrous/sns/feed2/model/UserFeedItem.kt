/*
 * Feed entry pairing user details with video metadata, as a LiveFeedItem subtype.
 */
package io.wondrous.sns.feed2.model

import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.VideoMetadata

data class UserFeedItem(
    val user: SnsUserDetails,
    val metadata: VideoMetadata
) : LiveFeedItem()
