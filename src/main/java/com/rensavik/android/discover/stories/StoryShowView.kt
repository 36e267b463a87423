/*
 * Screen contract driven by StoryShowPresenter: it binds a loaded story's fields, toggles progress
 * and follow state, shows follower previews and reports load failures with retry and cancel
 * actions.
 */
package com.rensavik.android.discover.stories

import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.models.net.response.Story

import org.threeten.bp.ZonedDateTime

interface StoryShowView {

  /**
   * Told about each successfully loaded story before its fields are bound.
   */
  var onStoryLoadedListener: OnStoryLoadedListener?

  val followersPreviewCount: Int

  fun setHeaderImage(headerImageUrl: String)

  fun setHeadline(headline: String)

  fun setAuthorAndDateInfo(authorName: String, authorThumbnailUrl: String?, authorHandle: String?, authorRole: String?, postedOn: ZonedDateTime)

  fun setStoryUrl(storyUrl: String)

  fun setHashtags(hashtags: List<Story.HashtagData>)

  fun setFollowersCount(followersCount: Int?)

  fun setFollowersList(followers: List<MemberList.MemberSearchResult>)

  fun setStoryNativeAd()

  fun onFollowStateChanged(followingNow: Boolean)

  fun setFollowState(followingNow: Boolean)

  fun showProgressIndicator()

  fun hideProgressIndicator()

  /**
   * Retry resubscribes the same load, and cancel calls cancelAndFinish.
   */
  fun onStoryLoadFailure(error: Throwable, retryCallback: Runnable, cancelCallback: Runnable)

  fun cancelAndFinish()

  fun onStoryLoadFinished()

}
