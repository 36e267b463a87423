/*
 * Keeps one process-wide, in-memory LruCache of up to 200 feed entries, along with the current
 * video creation status and the feed pagination. Each entry is wrapped in UserVideoFeedEntryData,
 * which takes an index from a shared counter. getUserVideoFeedEntries sorts by that index to
 * return entries in the order they were added, even though the cache reorders them on access.
 * Per-video operations look up the wrapper by feed entry id and delegate to it. They return false
 * or null when that entry is absent or has been evicted.
 */
package com.rensavik.android.repositories.user_video

import androidx.collection.LruCache
import com.rensavik.android.models.net.video.UserVideo
import com.rensavik.android.models.net.video.UserVideoCreateStatus
import com.rensavik.android.models.net.video.UserVideoFeedEntry

object UserVideoRepositoryImpl : UserVideoRepository {

  private var userVideoCreateStatus = UserVideoCreateStatus()
  private var userVideoFeedPagination: UserVideoFeedEntry.Pagination? = null
  /**
   * Insertion-order counter, advanced only by the wrapper's default index. Clearing the cache does
   * not reset it, so only the relative order of indexes matters.
   */
  private var nextUserVideoFeedEntryIndex = 0

  /**
   * The when is exhaustive over the status values, so adding a status forces a decision here.
   */
  override fun isCreatingUserVideo(): Boolean =
    when (userVideoCreateStatus.uploadStatus) {
      UserVideoCreateStatus.Status.UPLOADING, UserVideoCreateStatus.Status.REGISTERING -> true
      UserVideoCreateStatus.Status.COMPLETE, UserVideoCreateStatus.Status.REFRESHED, UserVideoCreateStatus.Status.NONE -> false
    }

  override fun userVideoUploadStarted(videoFileName: String) {
    userVideoCreateStatus.uploadStarted(videoFileName)
  }

  override fun userVideoRegistrationStarted(userVideoId: Long) {
    userVideoCreateStatus.registrationStarted(userVideoId)
  }

  override fun userVideoCreationCompleted(userVideoUrl: String) {
    userVideoCreateStatus.completed(userVideoUrl)
  }

  private fun userVideoCreationRefreshed() {
    userVideoCreateStatus.refresh()
  }


  /**
   * Snapshot order runs from least to most recently accessed. If several entries are ownedByMe,
   * the one returned depends on access history. Placeholders with no entry are skipped.
   */
  override fun getOwnUserVideoFeedId(): Long? =
    userVideoFeedEntryLruCache.snapshot().values
      .mapNotNull { it.userVideoFeedEntry }
      .firstOrNull { it.ownedByMe }?.id

  /**
   * Sorting restores insertion order: wrappers with indexes 7, 2, 5 come back as 2, 5, 7.
   * Placeholders are dropped after sorting.
   */
  override fun getUserVideoFeedEntries(): List<UserVideoFeedEntry> =
    userVideoFeedEntryLruCache.snapshot().values
      .sortedBy { it.index }
      .mapNotNull { it.userVideoFeedEntry }

  override fun clearUserVideoFeedEntries() {
    userVideoCreationRefreshed()
    userVideoFeedEntryLruCache.evictAll()
    userVideoFeedPagination = null
  }

  override fun getUserVideoFeedPagination(): UserVideoFeedEntry.Pagination? =
    userVideoFeedPagination

  private fun getUserVideoFeedEntryCount(): Int = userVideoFeedEntryLruCache.size()

  /**
   * Each wrapper counts as 1, so adding a 201st entry evicts the least recently accessed one. Its
   * completion flag and local edits are lost with it.
   */
  private val userVideoFeedEntryLruCache =
    LruCache<Long, UserVideoFeedEntryData>(200)

  override fun getUserVideoFeedEntryVideoCount(id: Long): Int? {
    // Needed so the non-null assertion below holds. For an unknown id this yields 0, not null.
    ensureUserVideoFeedEntryData(id)
    return userVideoFeedEntryLruCache[id]!!.getVideoCount()
  }

  override fun getUserVideoFeedSource(id: Long): String? {
    ensureUserVideoFeedEntryData(id)
    return userVideoFeedEntryLruCache[id]!!.getSource()
  }

  override fun getUserVideoFeedEntry(id: Long): UserVideoFeedEntry? {
    ensureUserVideoFeedEntryData(id)
    return userVideoFeedEntryLruCache[id]!!.userVideoFeedEntry
  }

  /**
   * The placeholder consumes a fresh index and counts toward the 200-entry capacity, so it can
   * evict a real entry.
   */
  private fun ensureUserVideoFeedEntryData(id: Long) {
    if (userVideoFeedEntryLruCache[id] == null) {
      userVideoFeedEntryLruCache.put(id, UserVideoFeedEntryData())
    }
  }

  override fun setUserVideoFeedPagination(pagination: UserVideoFeedEntry.Pagination) {
    userVideoFeedPagination = pagination
  }

  override fun addUserVideoFeedEntries(
    userVideoFeedEntries: List<UserVideoFeedEntry>,
    pagination: UserVideoFeedEntry.Pagination
  ) {
    // Each put replaces any wrapper with the same id. A re-fetched entry therefore gets a new
    // index, moves to the end of the order, and loses isCompleted.
    userVideoFeedEntries.forEach { videoFeedEntry ->
      userVideoFeedEntryLruCache.put(videoFeedEntry.id, UserVideoFeedEntryData(videoFeedEntry))
    }
    setUserVideoFeedPagination(pagination)
  }

  override fun addUserVideoFeedEntry(
    userVideoFeedEntry: UserVideoFeedEntry
  ) {
    // Unlike addUserVideoFeedEntries, this reuses the existing index so the entry keeps its
    // position. isCompleted is still reset, because a new wrapper is built.
    val existingEntryData = getUserVideoFeedEntryData(userVideoFeedEntry.id)
    userVideoFeedEntryLruCache.put(
      userVideoFeedEntry.id,
      if (existingEntryData != null) UserVideoFeedEntryData(
        userVideoFeedEntry,
        existingEntryData.index
      ) else {
        UserVideoFeedEntryData(userVideoFeedEntry)
      }
    )
  }

  override fun userVideoFeedEntryCompleted(feedEntryId: Long) {
    // Does nothing for ids that are not cached.
    userVideoFeedEntryLruCache[feedEntryId]?.isCompleted = true
  }

  override fun isUserVideoFeedEntryCompleted(feedEntryId: Long): Boolean =
    userVideoFeedEntryLruCache[feedEntryId]?.isCompleted ?: false

  override fun updateUserVideo(feedEntryId: Long, userVideo: UserVideo): Boolean =
    userVideoFeedEntryLruCache[feedEntryId]?.updateUserVideo(userVideo)
      ?: false

  override fun removeUserVideo(feedEntryId: Long, videoId: Long): Boolean =
    userVideoFeedEntryLruCache[feedEntryId]?.removeUserVideo(videoId) ?: false

  override fun getUserVideo(feedEntryId: Long, videoId: Long): UserVideo? =
    userVideoFeedEntryLruCache[feedEntryId]?.getUserVideo(videoId)

  override fun updateUserVideoReaction(
    feedEntryId: Long,
    videoId: Long,
    liked: Boolean
  ): Boolean =
    userVideoFeedEntryLruCache[feedEntryId]?.setUserVideoReaction(videoId, liked) ?: false

  override fun updateUserVideoLastViewed(feedEntryId: Long, videoId: Long) {
    userVideoFeedEntryLruCache[feedEntryId]?.setUserVideoLastViewed(videoId)
  }

  private fun getUserVideoFeedEntryData(id: Long): UserVideoFeedEntryData? =
    userVideoFeedEntryLruCache[id]

  /**
   * Linear scan over every cached wrapper. The id here is a video id, and the result is the feed
   * entry that contains that video.
   */
  override fun findUserVideo(id: Long): UserVideoFeedEntry? =
    userVideoFeedEntryLruCache.snapshot().values.firstOrNull { it.getUserVideo(id) != null }?.userVideoFeedEntry

  /**
   * A null entry marks a placeholder. The default index is evaluated only when no index is passed:
   * with the counter at 5, a new wrapper gets 5 and the counter becomes 6.
   */
  private class UserVideoFeedEntryData(
    var userVideoFeedEntry: UserVideoFeedEntry? = null,
    val index: Int = nextUserVideoFeedEntryIndex++
  ) {

    val pagination = UserVideoFeedEntry.Pagination(null)

    var isCompleted = false

    fun getUserVideo(id: Long) = userVideoFeedEntry?.getUserVideo(id)

    fun getId() = userVideoFeedEntry?.id

    fun getVideos() = userVideoFeedEntry?.videos ?: emptyList()
    fun getHasVideos() = userVideoFeedEntry?.videos ?: emptyList()

    fun getVideoCount() = userVideoFeedEntry?.videos?.size ?: 0
    fun getSource() = userVideoFeedEntry?.source

    /**
     * Replacement is remove-then-add. The Boolean comes from the removal, so a video that was not
     * already present still gets added.
     */
    fun updateUserVideo(userVideo: UserVideo): Boolean {
      return if (userVideoFeedEntry != null) {
        val removedVideo = userVideoFeedEntry!!.removeUserVideo(userVideo.id)
        userVideoFeedEntry!!.addSingleVideo(userVideo)
        return removedVideo
      } else false
    }

    fun removeUserVideo(videoId: Long): Boolean {
      val removed = userVideoFeedEntry?.removeUserVideo(videoId) ?: false
      // Also true when the entry had no videos to begin with.
      if (getVideoCount() == 0) {
        userVideoFeedEntry?.thumbnail = null
      }
      return removed
    }

    /**
     * Changes the cached video's reactions in place. Returns false, and creates nothing, when the
     * video or its reactions are missing.
     */
    fun setUserVideoReaction(videoId: Long, liked: Boolean): Boolean {
      val userVideo = getUserVideo(videoId)
      return if (userVideo?.reactions != null) {
        userVideo.reactions!!.isLikedByUser = liked
        return true
      } else false
    }

    /**
     * Stores the id without checking that the entry contains that video.
     */
    fun setUserVideoLastViewed(videoId: Long) {
      if (userVideoFeedEntry != null) {
        userVideoFeedEntry!!.lastViewedId = videoId
      }
    }
  }
}
