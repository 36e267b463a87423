/*
 * Describes what a live preview is built from: either a generic list shaped by count, location and
 * filters, or explicit user IDs or video items, one at a time or as lists.
 */
package io.wondrous.sns.livepreview.data

import android.location.Location
import io.wondrous.sns.data.model.VideoItem
import io.wondrous.sns.data.model.feed.SnsSearchFilters
import io.wondrous.sns.data.model.userids.TmgUserId

sealed class LivePreviewInput {

    /**
     * Defaults ask for seven items with no location or filter.
     */
    data class GenericPreviewList(
        val count: Int = 7,
        val location: Location? = null,
        val filters: SnsSearchFilters? = null
    ) : LivePreviewInput()

    data class UserId(@TmgUserId val userId: String) : LivePreviewInput()
    data class UserIdList(val userIdList: List<String>) : LivePreviewInput()
    data class TmgVideoItem(val video: VideoItem) : LivePreviewInput()
    data class TmgVideoItemList(val videoList: List<VideoItem>) : LivePreviewInput()
}
