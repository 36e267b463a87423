/*
 * Declares in-memory state for user videos: the progress of creating one video (upload, then
 * registration, then completion) and a store of feed entries keyed by id, with pagination,
 * per-video edits, reactions, a completion flag and a last-viewed mark.
 */
package com.rensavik.android.repositories.user_video

import com.rensavik.android.models.net.video.UserVideo
import com.rensavik.android.models.net.video.UserVideoFeedEntry

interface UserVideoRepository {

  /**
   * In UserVideoRepositoryImpl this is true only while the create status is uploading or
   * registering.
   */
  fun isCreatingUserVideo(): Boolean

  fun userVideoUploadStarted(videoFileName: String)
  fun userVideoRegistrationStarted(userVideoId: Long)
  fun userVideoCreationCompleted(userVideoUrl: String)

  fun clearUserVideoFeedEntries()
  fun getOwnUserVideoFeedId(): Long?

  fun getUserVideoFeedPagination(): UserVideoFeedEntry.Pagination?
  fun getUserVideoFeedEntries(): List<UserVideoFeedEntry>

  /**
   * In UserVideoRepositoryImpl these three getters create an empty slot for an unknown id, so they
   * return null, or a count of 0, instead of failing.
   */
  fun getUserVideoFeedEntryVideoCount(id: Long): Int?
  fun getUserVideoFeedEntry(id: Long): UserVideoFeedEntry?
  fun getUserVideoFeedSource(id: Long): String?
  fun setUserVideoFeedPagination(pagination: UserVideoFeedEntry.Pagination)
  fun addUserVideoFeedEntries(
    userVideoFeedEntries: List<UserVideoFeedEntry>,
    pagination: UserVideoFeedEntry.Pagination
  )
  fun addUserVideoFeedEntry(
    userVideoFeedEntry: UserVideoFeedEntry
  )

  fun userVideoFeedEntryCompleted(id: Long)
  fun isUserVideoFeedEntryCompleted(feedEntryId: Long): Boolean
  /**
   * In UserVideoRepositoryImpl the Boolean results are false whenever the feed entry id is not
   * cached.
   */
  fun updateUserVideo(feedEntryId: Long, userVideo: UserVideo): Boolean
  fun removeUserVideo(feedEntryId: Long, videoId: Long): Boolean
  fun getUserVideo(feedEntryId: Long, videoId: Long): UserVideo?
  fun updateUserVideoReaction(
    feedEntryId: Long,
    videoId: Long,
    liked: Boolean
  ): Boolean

  fun updateUserVideoLastViewed(feedEntryId: Long, videoId: Long)

  fun findUserVideo(id: Long): UserVideoFeedEntry?
}
