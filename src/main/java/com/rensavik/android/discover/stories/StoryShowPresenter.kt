/*
 * Drives the story detail screen. Once the view exists and a session is available, it logs an
 * analytics event, loads the story through StoryInteractor and pushes it into StoryShowView. A
 * successful load keeps the story, marks the feed presenter's details as loaded, builds the web
 * URL, binds every field, reports the view to the API client and fetches a preview of the
 * followers. Follow, unfollow and navigation clicks each call the interactor or router. Every
 * subscription goes into the inherited compositeDisposable.
 */
package com.rensavik.android.discover.stories

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView

import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.profileId as profileIdParameter
import com.rensavik.android.analytics.storyId as storyIdParameter
import com.rensavik.android.analytics.storyTags as storyTagsParameter
import com.rensavik.android.core.CompositeLifecycleBoundPresenter
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.models.net.response.Story
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.Router
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.utils.openWebUrl
import com.rensavik.android.utils.subscribeBy
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.reactivex.completeInBackground
import com.rensavik.android.reactivex.subscribeAndIgnore

import io.reactivex.Single
import io.reactivex.rxkotlin.plusAssign

import javax.support.v8.lang.LongCompat

/**
 * The client defaults to the shared HornetApiClientImpl instance for the given context, and
 * feedPresenter is also handed to the composite parent.
 */
class StoryShowPresenter(
  val view: StoryShowView,
  val router: Router,
  val storyId: Long,
  val storySlug: String,
  val feedPresenter: StoryFeedPresenter,
  context: Context,
  client: HornetApiClient = HornetApiClientImpl.getInstance(context)
) : CompositeLifecycleBoundPresenter(context, client, feedPresenter) {

  /**
   * Built lazily, so the interactor is only created from the client, id and slug when a load or
   * click first needs it.
   */
  val storyInteractor by mainThreadLazy { StoryInteractor(client, storyId, storySlug) }

  /**
   * Null until the first successful load, so a follow tap before then logs null tags.
   */
  private var story: Story? = null
  /**
   * Assigned in setStoryUrl before bindStoryToView reads it. Reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var storyUrl: String
  /**
   * Non-null only between an onViewCreated that found a session and onDestroyView.
   */
  private var uriRouterService: UriRouterService? = null

  override fun onViewCreated() {
    super.onViewCreated()
    // Without a session nothing is logged or loaded.
    if (LifecycleBoundPresenter.ensureSessionExists(context, client)) {
      uriRouterService = UriRouterService(router, context, client.sessionKernel.session!!)
      Analytics.log(EventIn.Story.ReachedDetails(being(storyIdParameter, storyId)))
      fetchStoryDetails(storyInteractor.getStory())
    }
  }

  override fun onDestroyView() {
    uriRouterService = null
    super.onDestroyView()
  }

  /**
   * Same success and failure handling as the first load; only the source Single comes from
   * refreshStory.
   */
  fun refreshStoryData() {
    fetchStoryDetails(storyInteractor.refreshStory())
  }

  fun onFollowClick() {
    Analytics.log(EventIn.Story.TapOnLike(being(storyIdParameter, storyInteractor.storyId), being(storyTagsParameter, story?.hashtags)))
    view.showProgressIndicator()
    // The indicator is hidden in doFinally on both completion and error. An error is only logged,
    // so the follow state shown stays unchanged.
    compositeDisposable += storyInteractor.followStory()
        .doFinally { view.hideProgressIndicator() }
        .subscribeBy(onComplete = { view.onFollowStateChanged(true) }, onError = { Crashlytics.logException(it) })
  }

  /**
   * Logs the same TapOnLike event as onFollowClick.
   */
  fun onUnfollowClick() {
    Analytics.log(EventIn.Story.TapOnLike(being(storyIdParameter, storyInteractor.storyId), being(storyTagsParameter, story?.hashtags)))
    view.showProgressIndicator()
    compositeDisposable += storyInteractor.unfollowStory()
        .doFinally { view.hideProgressIndicator() }
        .subscribeBy(onComplete = { view.onFollowStateChanged(false) }, onError = { Crashlytics.logException(it) })
  }

  fun onFollowerClick(memberSearchResult: MemberList.MemberSearchResult) {
    // Results without an id are ignored. The opened list holds only that one member.
    if (memberSearchResult.id != null) {
      Analytics.log(EventIn.Story.TapOnGuy(being(profileIdParameter, memberSearchResult.id)))
      router.openProfileViewer(memberSearchResult.id!!, memberListId = MemberListId.Single(memberSearchResult.id!!))
    }
  }

  fun onFollowersCountClick() {
    router.openDiscoverGuysStandalone(MemberListId.StoryMembers(LongCompat.toUnsignedString(storyInteractor.storyId)))
  }

  fun onHashtagClick(hashtag: String) {
    context.openWebUrl(Uri.parse(hashtag), true)
  }

  //region private stuff

  private fun fetchStoryDetails(singleStory: Single<Story>) {
    // Retry resubscribes the same Single, so it repeats whichever source getStory or refreshStory
    // returned. Errors from the follower preview are swallowed and leave the list unset.
    compositeDisposable += singleStory.subscribeBy(
        onError = {
          Crashlytics.logException(it)
          view.onStoryLoadFailure(it,
                                  retryCallback = Runnable { fetchStoryDetails(singleStory) },
                                  cancelCallback = Runnable { view.cancelAndFinish() })
        },
        onSuccess = {
          story = it
          feedPresenter.storyDetailsLoaded = true
          view.onStoryLoadedListener?.storyLoaded(it)
          setStoryUrl(it)
          bindStoryToView(it)
          compositeDisposable += client.trackStoryView(it.id)
              .completeInBackground()
              .subscribeAndIgnore()
          compositeDisposable += storyInteractor.getStoryFollowersPreview(it, view.followersPreviewCount)
              .subscribeBy(onError = { }, onSuccess = { followers ->
                view.setFollowersList(followers)
              })
        }
    )
  }

  private fun setStoryUrl(story: Story) {
    val uri = Uri.parse(story.url)
    val tempUri = if (uri.host.endsWith("legacy-stories.example")) {
      Uri.parse(story.url.replace(Regex("(www\\.)?legacy-stories.example"), "app-host.example/stories"))
    } else uri
    storyUrl = tempUri.buildUpon().appendPath("v4").build().toString()
  }

  /**
   * The progress indicator is hidden first, and onStoryLoadFinished is called only after every
   * field is set.
   */
  private fun bindStoryToView(story: Story) {
    view.hideProgressIndicator()
    view.setHeaderImage(story.headerImageUrl)
    view.setHeadline(story.title)
    view.setAuthorAndDateInfo(story.author, story.authorThumbnail, story.authorHandle, story.authorRole, story.postedOnDate)
    view.setStoryUrl(storyUrl)
    view.setHashtags(story.hashtags.orEmpty())
    view.setFollowState(story.reactions.isLikedByUser)
    view.setFollowersCount(story.followersCount)
    view.onStoryLoadFinished()
  }
  //endregion


  //region WebViewClient
  fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
    return false
  }

  @Suppress("DEPRECATION")
  fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
    return false
  }
  //endregion
}
