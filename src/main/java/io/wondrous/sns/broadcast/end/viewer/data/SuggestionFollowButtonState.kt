/*
 * Pairs a suggested video item with its followed flag.
 */
package io.wondrous.sns.broadcast.end.viewer.data

import io.wondrous.sns.data.model.VideoItem

data class SuggestionFollowButtonState(
    val videoItem: VideoItem,
    val isFollowed: Boolean
)
