/*
 * Presents one feed entry of user videos, which is either a single wrapped video or a full entry.
 * It loads the entry, starts at the video after the last one viewed, and steps through the videos
 * until it hands off to the next entry. The shared state is userVideoEntry, activeUserVideoIndex,
 * playStarted and viewedVideoIds. Playback starts only after the entry is retrieved and while the
 * view is in focus, and every change of video goes through updateActiveUserVideo. That method also
 * replaces the comments interactor, so the comment, like, award and deletion handlers always act
 * on the active video.
 */
package com.rensavik.android.user_video.consume

import android.content.Context
import android.os.Bundle
import android.os.Handler
import com.rensavik.android.activity.comments.CommentsInteractor
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.AwardsEventLogger
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.contentType
import com.rensavik.android.analytics.profile_Id
import com.rensavik.android.analytics.video_Id
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.commons.extensions.debugx
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.discover.guys.MemberInteractor
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.features.awards.AwardsInteractor
import com.rensavik.android.features.awards.get_awards.UserAward
import com.rensavik.android.features.awards.get_awards.UserAwardsList
import com.rensavik.android.features.awards.user_awards.UserAwardsBottomSheet
import com.rensavik.android.models.net.HornetThumbnailColour
import com.rensavik.android.models.net.lookup.ReportLookup
import com.rensavik.android.models.net.request.ReportRequest
import com.rensavik.android.models.net.response.Comment
import com.rensavik.android.models.net.video.UserVideo
import com.rensavik.android.models.net.video.UserVideoFeedEntry
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.openMemberByUsername
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.user_video.UserVideoInteractor
import com.rensavik.android.user_video.comments.UserVideoCommentsBottomSheet
import com.rensavik.android.utils.subscribeBy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

/**
 * The client defaults to the shared API client instance built from context, and the default awards
 * interactor targets videos. isOwnProfile is used only when blocking a member.
 */
class UserVideoEntryFragmentPresenter(
    val view: UserVideoEntryContract.UserVideoEntryView,
    val router: Router,
    val userVideoEntryId: Long,
    val isOwnProfile: Boolean,
    context: Context,
    client: HornetApiClient = HornetApiClientImpl.getInstance(context),
    val userVideoInteractor:
        UserVideoInteractor = UserVideoInteractor(context),
    val awardsInteractor:
        AwardsInteractor =
        AwardsInteractor(
            context,
            awardTarget =
                AwardsInteractor.AwardTarget.VIDEO),
    val isSingleVideo: Boolean = false,
    val isInsightsMode: Boolean = false) :
    LifecycleBoundPresenter(context, client),
    UserVideoCommentsBottomSheet.UserVideoCommentsController,
    UserAwardsBottomSheet.UserAwardsController,
    UserVideoEntryContract.UserVideoFeedPresenter {
  init {
    debugx(javaClass.simpleName)
  }

  /**
   * Set only in the success handler of requestVideosForFeedEntry. It keeps onResume or inFocus
   * from starting playback before the entry has loaded.
   */
  private var feedEntryRetrieved = false

  var isDeleting: Boolean = false
  private var userVideoEntry: UserVideoFeedEntry? = null
  private var uriRouterService: UriRouterService? = null
  private var commentsInteractor: CommentsInteractor? = null
  var editingComment: Comment? = null
  /**
   * Keeps repeated resume or focus calls from restarting the active video. playNext resets it only
   * when the entry runs out of videos.
   */
  private var playStarted: Boolean = false

  /**
   * This set is cleared in onStop, disposed in onDestroy and recreated in onStart if it was
   * disposed. It holds subscriptions that should live only while the view is started.
   */
  private var onStopCompositeDisposable = CompositeDisposable()

  /**
   * Setting this value does no bounds check. The getters below use getOrNull, so an index past the
   * end makes the active and next video null.
   */
  internal var activeUserVideoIndex = 0

  fun isOwnedByMe(): Boolean {
    // The elvis operator binds tighter than ||. The result is true if the entry says it is owned
    // by me or if the interactor recognises the active video as mine.
    return userVideoEntry?.ownedByMe ?: false || isActiveUserVideoOwn()
  }

  val profileThumbnailColour: HornetThumbnailColour? get() =
      userVideoEntry?.thumbnailColor

  val activeUserVideo: UserVideo? get() =
      userVideoEntry?.videos?.getOrNull(activeUserVideoIndex)

  fun isActiveUserVideoOwn(): Boolean =
      activeUserVideo?.let { userVideoInteractor.isOwnUserVideo(it) } ?:
          false

  /**
   * Kotlin's toString on a null id gives the text "null", so this never returns null. It is used
   * as the activity id for all comment calls.
   */
  val activeUserVideoId: String get() =
      activeUserVideo?.id.toString()

  val nextUserVideo: UserVideo? get() =
      userVideoEntry?.videos?.getOrNull(activeUserVideoIndex + 1)

  /**
   * Picks the start index after the last viewed video and wraps to 0 at the end. With 3 videos,
   * last viewed at index 1 gives 2, and last viewed at index 2 gives 3, which is not below 3, so
   * 0. A null id or a missing entry also gives 0.
   */
  private fun getNextVideoFromLastViewed(lastViewedVideoId: Long?): Int {
    return lastViewedVideoId?.let {
      val entry = userVideoEntry ?: return 0
      var index = entry.getUserVideoIndex(it) + 1
      return if(index < entry.videoCount) { index } else { 0 }
    } ?: 0
  }

  /**
   * A video's id is appended each time it starts, including repeats. Each pause sends the whole
   * accumulated list.
   */
  private val viewedVideoIds: MutableList<Long> = mutableListOf()

  /**
   * If no session exists, uriRouterService stays null and no feed request is made, so link and
   * reaction routing become silent no-ops.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    if (ensureSessionExists(context, client)) {
      uriRouterService = UriRouterService(router, context, client.sessionKernel.session!!)
      requestVideosForFeedEntry()
    }
  }

  //region User Videos vvv
  override fun onResume() {
    super.onResume()
    // Playback begins here only if the entry is already loaded, the view is in focus and play has
    // not started.
    beginUserVideoFeedEntry()
  }

  override fun onPause() {
    super.onPause()
    // Leaving the foreground reports the videos viewed so far.
    outOfFocus()
  }

  fun inFocus () {
    beginUserVideoFeedEntry()
  }

  fun outOfFocus () {
    markUserVideosViewed()
  }

  //region Presenter Callback

  fun onTapLike(isLiked: Boolean) {
    // Analytics is logged only when liking, but the reaction request is sent in both directions.
    if (isLiked) {
      UserVideoAnalyticsLogger
          .tapOnLike(activeUserVideo, userVideoEntry)
    }
    activeUserVideo?.let { likeUserVideoTapped(it) }
  }

  override fun tapOnLikeComment(id: Long, isLiked: Boolean) {
    if (isLiked) {
      UserVideoAnalyticsLogger
          .tapOnLikeComment(activeUserVideo, userVideoEntry)
    }
    likeComment(id, isLiked)
  }


  //endregion

  val userThumbnail: String get() {
    return client.sessionKernel.primaryPhoto.thumbnailLarge.orEmpty()
  }

  fun getUserVideo(index: Int): UserVideo? {
    // An index at or past the count, or any index when there is no entry (count treated as 0),
    // returns null. For example, with 3 videos, index 3 gives null.
    if (index < userVideoEntry?.videoCount ?: 0) {
      return userVideoEntry?.videos?.get(index)
    }

    return null
  }

  //region Deletion

  fun deleteUserVideo() {
    // The deleting flag and the loader are set before the active video is checked. The error
    // handler restores both, and success continues in prepareVideoDeletion.
    isDeleting = true
    view.showLoading()

    val userVideo = activeUserVideo ?: return

    userVideoInteractor
        .deleteUserVideo(userVideo.id)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
            onError = { error ->
              view.hideLoading()
              isDeleting = false
              Crashlytics.logException(error)
            },
            onComplete = {
              prepareVideoDeletion(userVideo)
            }
        )
  }

  /**
   * Removes the video locally, tells the view which index went away, then re-evaluates after 2000
   * ms. With 3 videos, deleting index 2 leaves 2 and 2 >= 2, so the view moves to the next entry.
   * Deleting the only video leaves 0, so the entry is deleted. Deleting index 0 of 3 keeps index
   * 0, which now holds the following video, so it plays.
   */
  internal fun prepareVideoDeletion(userVideo: UserVideo) {
    val entry = userVideoEntry ?: return

    entry.removeUserVideo(userVideo.id)
    view.videoDeleted(activeUserVideoIndex)

    Handler().postDelayed({
      view.bindVideoFeedEntry(entry)
      view.hideLoading()

      when {
        activeUserVideoIndex >= entry.videoCount -> {
          if (entry.videoCount == 0) {
            view.deleteOwnEntry()
          } else {
            view.moveToNextEntry()
          }
        }
        else -> {
          updateActiveUserVideo(activeUserVideoIndex)
          view.resumeVideo()
        }
      }
    }, 2000)
  }

  //endregion

  internal fun updateActiveUserVideo(index: Int) {
    // The index is stored before the null check, so an out-of-range index still becomes active
    // with no video.
    activeUserVideoIndex = index
    val userVideo = activeUserVideo?: return
    // A comments interactor is fetched per video id and seeded with the video's comment total, so
    // comment counts follow the active video.
    commentsInteractor = CommentsInteractor.getInstance(
        context, userVideo.id.toString(), CommentsInteractor.CommentType.VIDEO, false)
    commentsInteractor?.setActivityCommentsCount(
        userVideo.id.toString(),
        userVideo.comments.total)

    view.activeUserVideoChanged(index)
    // Logs the view and records the id for markUserVideosViewed.
    userVideoStartedPlaying()
  }

  private fun userVideoStartedPlaying() {
    activeUserVideo?.let { userVideo ->
      UserVideoAnalyticsLogger.videoViewed(userVideo, userVideoEntry)
      viewedVideoIds.add(userVideo.id)
    }
  }

  private fun markUserVideosViewed() {
    // Sends the entry id with every id collected in viewedVideoIds.
    userVideoInteractor.markVideosViewed(userVideoEntryId.toString(), viewedVideoIds)
  }
  //endregion

  //region Likes vvv

  fun likeUserVideoTapped(userVideo: UserVideo) {
    // After the reaction succeeds, the video is fetched again so the view binds the server's
    // reaction state. Refetch errors are ignored. On failure the view is rebound with the
    // unchanged local video.
    userVideoInteractor
        .reactToUserVideo(userVideoEntryId, userVideo.id)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
            onError = { err ->
              Crashlytics.logException(err)
              view.commentPostedFailure(err.localizedMessage)
              view.bindVideoReactions(userVideo)
            },
            onComplete = {
              userVideoInteractor.getUserVideo(userVideoEntryId, userVideo.id)
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribeBy(
                      onError = {},
                      onSuccess = { view.bindVideoReactions(it) }
                  )
            }
        )
  }

  fun openUserVideoReactionList() {
    val userVideo = activeUserVideo ?: return
    val id = userVideo.id
    // Routed through the URI service, so nothing happens when onCreate found no session.
    uriRouterService?.handleUri("user_videos/$id/reactions")
  }

  //endregion

  fun grantPrivateVideoPermission() {
    // Mutates the local video, then re-announces the same index so the view rebinds it with the
    // new permission.
    activeUserVideo?.grantPermission()
    view.activeUserVideoChanged(activeUserVideoIndex)
  }
  //endregion

  //region User Profile
  override fun onUserProfileTapped(id: Long) {
    // The event records the active video and the entry's owner, while the profile opened is the
    // tapped id.
    Analytics.log(EventIn.Video.TapOnGuy(
        contentType being "user_video",
        video_Id being activeUserVideo?.id,
        profile_Id being userVideoEntry?.profile?.id
    ))
    router.openProfileViewer(
        profileId = id,
        memberListId = MemberListId.Single(id))
  }

  override fun hashtagClicked(hashtag: String) {
    router.openDiscoverGuys(MemberListId.SearchHashtagsQuery(hashtag))
  }

  override fun usernameClicked(username: String) {
    // Logged as an award-list tap with the active video id, or 0 when there is none.
    AwardsEventLogger.awardsListTapOnGuy(activeUserVideo?.id
        ?: 0L, AwardsInteractor.AwardTarget.VIDEO)
    openMemberByUsername(router, username)
  }

  override fun hornetLinkClicked(url: String) {
    // Only URLs containing "member" are logged as award-list profile taps, but every URL is
    // routed.
    if (url.contains("member")) {
      AwardsEventLogger.awardsListTapOnGuy(activeUserVideo?.id
          ?: 0L, AwardsInteractor.AwardTarget.VIDEO)
    }
    uriRouterService?.handleUri(url)
  }
  //endregion

  override fun onDestroy() {
    // Disposes the onStop set for good. onStart recreates it if the presenter starts again.
    if (onStopCompositeDisposable.isDisposed.not()) {
      onStopCompositeDisposable.dispose()
    }
  }

  // MARK: UserVideoFeedPresenter

  override fun onTapNext(): Boolean {
    // Always returns true because playNext either advances or moves to the next entry.
    return playNext()
  }
  override fun onTapPrevious(): Boolean {
    // Returns false at the first video, leaving the tap unhandled.
    return playPrevious()
  }
  override fun onTouchHold(): Boolean {
    view.pauseVideo()
    return true
  }
  override fun onTouchRelease(): Boolean {
    view.resumeVideo()
    return true
  }
  //endregion

  //region Awards

  private val userAwardsList = UserAwardsList()

  val isEditingComment
    get() = editingComment != null

  fun onTapGiveAward() {
    // Owners see the list of awards they received, and others see the give-award sheet. The
    // analytics profile id falls back to the video's own profile when the entry has none.
    if (isOwnedByMe()) {
      activeUserVideo?.let {
        UserVideoAnalyticsLogger.tapOnAwardList(it,
            client.sessionKernel.session?.profile?.id ?: 0)

      }
      view.showBottomSheetUserAwards()
    } else {
      activeUserVideo?.let {
        UserVideoAnalyticsLogger.tapGiveAward(it, (userVideoEntry?.profile?.id
            ?: it.profile.id))
      }
      view.showBottomSheetGiveAwards()
    }
  }

  fun onTapComments() {
    UserVideoAnalyticsLogger
        .tapOnComments(activeUserVideo, userVideoEntry)
    view.showBottomSheetComments()
  }


  //region Interactions

  private fun fetchNextAwardsListPage() {
    // The page number comes from how many awards are already loaded. With 20 loaded and perPage
    // 10, page 3 is requested.
    userVideoInteractor
        ?.getUserVideoAwardsList(
            activeUserVideo?.id.toString(),
            (userAwardsList.awards.size / view.perPage) + 1,
            view.perPage)
        ?.observeOn(AndroidSchedulers.mainThread())
        ?.let {
          compositeDisposable += it.subscribeBy(
              onError = { err->
                Crashlytics.logException(err)
              },
              onSuccess = { newAwardList ->
                addLoadedUserAwards(newAwardList)
              }
          )
        }
  }

  /**
   * Merges the page, then reports the old and new local sizes so the view can insert that range.
   */
  private fun addLoadedUserAwards(awardsList: UserAwardsList) {
    val oldCount = userAwardsList.awards.size
    userAwardsList.combineAwardsList(awardsList)
    val newCount = userAwardsList.awards.size
    view.newUserAwardsAdded(oldCount, newCount)
  }

  override fun loadNextAwardsPage() {
    // Clearing first makes the local size 0, so the request is for page 1 and the list rebuilds
    // from the start.
    userAwardsList.clear()
    fetchNextAwardsListPage()
  }

  fun loadComments() {
    // Cached comments for the active video are dropped before the first page is requested again.
    activeUserVideo?.let {
      commentsInteractor?.removeCommentsLocally(it.id.toString())
    }
    fetchNextCommentsPage()
  }

  override fun moreAwardsLoadable(): Boolean = moreUserAwards

  override  fun getAwardAt(index: Int): UserAward = userAwardsList.getAward(index)

  override fun getTotalAwardCount(): Int = userAwardsList.awardsCount

  override fun getLocalAwardCount(): Int = userAwardsList.awards.size

  override fun tapOnLikeAward(id: Long, isLiked: Boolean) {
    AwardsEventLogger.awardsListTapOnLike(activeUserVideo?.id
        ?: 0L, AwardsInteractor.AwardTarget.VIDEO)
    awardsInteractor.likeAward(id, isLiked)?.let {
      compositeDisposable += it
          .subscribeBy(
              onError = {
                Crashlytics.logException(it)
                view.commentPostedFailure(it.localizedMessage) },
              onComplete = {
                userAwardsList.getAward(id)?.liked = isLiked
                view.awardLiked(userAwardsList.indexOfAwardId(id))
              }
          )
    }
  }

  override fun sendAwardMessage(id: Long) {
    AwardsEventLogger.awardsListTapOnChat(activeUserVideo?.id
        ?: 0L, AwardsInteractor.AwardTarget.VIDEO)
    router.openChat(id)
  }

  override fun onUserAwardsClosed() {
    view.onUserAwardsClosed()
  }

  val moreUserAwards: Boolean
    get() = (userAwardsList.awardsCount != userAwardsList.awards.size)

  //endregion

  //endregion

  //region Comments vvv
  private fun fetchNextCommentsPage() {
    // Always asks for page 0 of previous comments. The interactor stores them and emits how many
    // were added.
    commentsInteractor?.let {
      compositeDisposable += it.getPreviousCommentsForActivity(
          activityId = activeUserVideo?.id.toString(),
          page = 0,
          perPage = view.perPage
      )
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeBy(
              onError = { err->
                Crashlytics.logException(err)
              },
              onSuccess = { newCommentCount ->
                addLoadedComments(newCommentCount, true)
              }
          )
    }
  }

  /**
   * Reports the range the new comments occupy in local storage. With 25 stored locally after a
   * load of 10, the view gets newCommentsAdded(15, 25).
   */
  private fun addLoadedComments(newCommentCount: Int, isTopComment: Boolean = false) {
    val oldCount = getLocalCommentCount()
    // The loaded comments are already stored locally; report the range they occupy.
    val newCount = (oldCount - newCommentCount)
    view.newCommentsAdded(newCount, oldCount)
  }

  override  fun loadNextCommentsPage() {
    fetchNextCommentsPage()
  }

  override fun getCommentAt(index: Int): Comment? {
    return commentsInteractor?.getComment(activeUserVideo?.id.toString(), index)
  }

  override fun getTotalCommentCount(): Int {
    return commentsInteractor?.getActivityCommentsCount(activeUserVideoId) ?: 0
  }

  override fun getLocalCommentCount(): Int {
    return commentsInteractor?.getActivityLocalCommentsCount(activeUserVideoId) ?: 0
  }

  override fun moreCommentsLoadable(): Boolean {
    // Compares the server total with one page, not with the loaded count. A total of 12 with
    // perPage 10 gives true.
    return getTotalCommentCount() > view.perPage
  }

  override fun postTextComment(text: String) {
    commentsInteractor?.let {
      // On success a single comment is reported as inserted at position 0. The video is rebound so
      // its counts refresh.
      compositeDisposable += it
          .postTextComment(activityId = activeUserVideoId, body = text)
          .subscribeBy(
              onError = { err ->
                Crashlytics.logException(err)
                view.commentPostedFailure(err.localizedMessage)
              },
              onComplete = {
                UserVideoAnalyticsLogger.commentPosted(activeUserVideo, userVideoEntry)
                val currentLocalCount = getLocalCommentCount()
                view.newCommentsAdded(0, 1)
                view.commentPostedSuccess()
                activeUserVideo?.let {
                  view.bindVideoReactions(it)
                }
              }
          )
    }
  }

  override fun deleteComment(id: Long) {
    commentsInteractor?.let {
      compositeDisposable += it
          .deleteComment(activityId = activeUserVideoId, commentId = id)
          .subscribeBy(
              onError = { err->
                Crashlytics.logException(err)
                view.commentPostedFailure(err.localizedMessage)
              },
              onSuccess = { view.commentDeleted(it) }
          )
    }
  }

  override fun editComment(id: Long, text: String) {
    commentsInteractor?.let {
      compositeDisposable += it
          .editComment(activeUserVideoId, id, text)
          .subscribeBy(
              onError = { err ->
                Crashlytics.logException(err)
                view.commentPostedFailure(err.localizedMessage)
              },
              onSuccess = {
                view.commentEdited(it)
                view.commentPostedSuccess()
              }
          )
    }
  }

  /**
   * The caller's callback gets false before the failure message is shown, and true on completion.
   */
  override fun reportComment(id: Long, report: ReportRequest, completeCallback: ((Boolean) -> Unit)) {
    commentsInteractor?.let {
      compositeDisposable += it
          .reportComment(activeUserVideoId, id, report)
          .subscribeBy(
              onError = { err ->
                Crashlytics.logException(err)
                completeCallback(false)
                view.commentPostedFailure(err.localizedMessage)
              },
              onComplete = {
                completeCallback(true)
              }
          )
    }
  }

  private fun likeComment(id: Long, like: Boolean) {
    commentsInteractor?.let {
      // The interactor may return null here, and then no request is made.
      it.likeComment(activeUserVideo?.id.toString(), id, like)
          ?.let {
            compositeDisposable += it.subscribeBy(
                onError = { err->
                  Crashlytics.logException(err)
                  view.commentPostedFailure(err.localizedMessage) },
                onSuccess = { view.commentLiked(it) }
            )
          }
    }
  }

  override fun onEditCommentClicked(commentId: Long) {
    commentsInteractor?.let { interactor ->
      interactor.getComment(activeUserVideo?.id.toString(), commentId)?.let {
        editingComment = it
        view.editSelectedComment(it, 0)
      }
    }
  }

  override fun onCommentsClosed() {
    view.onCommentsClosed()
  }

  //endregion

  private fun beginUserVideoFeedEntry() {
    val uve = userVideoEntry
    uve?.let { entry ->
      val entries = entry.videos
      // Requires a loaded entry with at least one video, a focused view and a completed retrieval.
      // playStarted then ensures the active video is started once.
      if (entries != null && entries.size > 0 && view.inFocus && feedEntryRetrieved) {
        if (userVideoEntry == null) {
          view.moveToNextEntry()
        } else {
          if (!playStarted) {
            playStarted = true
            updateActiveUserVideo(activeUserVideoIndex)
          }
        }
      }
    }
  }

  fun playbackCompleted(userVideo: UserVideo) {
    // Only the active video's completion advances playback, so a late callback from another video
    // is ignored.
    if (userVideo == activeUserVideo) {
      playNext()
    }
  }

  private fun playNext(): Boolean {
    // Advances within the entry. At the last video, playStarted is reset so that returning to this
    // entry can start playback again.
    if (nextUserVideo != null) {
      updateActiveUserVideo(activeUserVideoIndex + 1)
    } else {
      playStarted = false
      view.moveToNextEntry()
    }
    return true
  }

  //region Helpers
  private fun playPrevious(): Boolean {
    // Steps back only from index 1 or later.
    if (activeUserVideoIndex > 0) {
      updateActiveUserVideo(activeUserVideoIndex - 1)
      return true
    }
    return false
  }

  private fun requestVideosForFeedEntry() {
    // A single video is wrapped into an entry, and otherwise the full entry is fetched from its
    // recorded source.
    var single = if (isSingleVideo) {
      userVideoInteractor.getWrappedSingleUserVideo(userVideoEntryId)
    } else {
      userVideoInteractor.getFullUserVideoFeedEntry(userVideoEntryId,
          userVideoInteractor.getUserVideoFeedEntrySource(userVideoEntryId))
    }

    single = single.observeOn(AndroidSchedulers.mainThread())

    // On success the start index is chosen before binding, then playback is attempted. On error
    // only a log is written and feedEntryRetrieved stays false, so playback never begins.
    compositeDisposable += single.subscribeBy(
      onSuccess = {
        feedEntryRetrieved = true
        userVideoEntry = it
        activeUserVideoIndex = getNextVideoFromLastViewed(it.lastViewedId)
        view.bindVideoFeedEntry(it)
        beginUserVideoFeedEntry()
      },
      onError = {
        Crashlytics.logException(it)
      }
    )
  }
  //endregion

  override fun onStart() {
    if (ensureSessionExists(context, client)) {
      // The set is recreated only after onDestroy disposed it. onStop merely clears it, which
      // keeps it reusable.
      if (onStopCompositeDisposable.isDisposed) {
        onStopCompositeDisposable = CompositeDisposable()
      }
      observeEvents()
    }
  }

  override fun onStop() {
    super.onStop()
    onStopCompositeDisposable.clear()
  }

  fun onShareClick() {
  }

  fun awardGiven() {
    activeUserVideo?.let {
      view.bindVideoReactions(it)
    }
  }

  fun onBlockMemberClick() {
    // Returns early when the entry has no profile, so the id below is non-null when read.
    userVideoEntry?.profile ?: return
    view.showLoadingIndicator()
    val id = userVideoEntry?.profile?.id
    // doFinally hides the indicator on both completion and error.
    MemberInteractor(client, id!!, isOwnProfile)
        .blockMember()
        .doFinally { view.hideLoadingIndicator() }
        .subscribeBy(
            onComplete = { view.showLoadingIndicator() },
            onError = {
              view.hideLoadingIndicator()
              Crashlytics.logException(it) }
        )
  }

  fun onReportUserVideoClicked(userVideo: UserVideo, reportReason: ReportLookup, reportText: String) {
    // Advances first, then asks the view to send the report with the entry and video ids.
    playNext()
    view.sendReport(userVideoEntryId, userVideo.id, reportReason, reportText)
  }

  fun onHashtagClick(hashtag: String) {
    router.openDiscoverGuys(MemberListId.SearchHashtagsQuery(hashtag))
  }

  private fun observeEvents() {
    // Kept in the onStop set, so onStop clears this subscription and onStart subscribes again.
    onStopCompositeDisposable.plusAssign(
        RxEventBus.observable
            .filter { true}
            .subscribeBy(
                onNext = { }
            )
    )
  }

  fun userVideoCommentsTapped(userVideo: UserVideo) {
  }
}
