/*
 * Shows one feed activity and its comment thread as a single list, with the activity at row 0, an
 * optional load-more row at row 1 and comments below, read from CommentsInteractor. After the
 * session check, lifecycle callbacks create the URI router service, load the activity, fetch the
 * first page of older comments and subscribe to comment events from the event bus. Three counters
 * (past-loaded, new-loaded and removed) give the number of visible comments. The conversions
 * between list positions and interactor comment indexes depend on those counters and on
 * hasMoreComments. Requests are added to compositeDisposable, and their results become insert,
 * remove or change notifications on the view.
 */
package com.rensavik.android.activity.feeds

import android.content.Context
import android.net.Uri

import com.rensavik.android.activity.comments.CommentsInteractor
import com.rensavik.android.adapter.TimelineFeedAdapter
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.FeedEventLogger
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.CommentCreatedEvent
import com.rensavik.android.bus.events.CommentDeletedEvent
import com.rensavik.android.bus.events.CommentEvent
import com.rensavik.android.bus.events.CommentUpdatedEvent
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.commons.isSmsVerification
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.fragments.activity.BaseFeedPresenter.Companion.logContentEvent
import com.rensavik.android.fragments.activity.BaseFeedPresenter.Companion.logPhotoClick
import com.rensavik.android.fragments.activity.BaseFeedPresenter.Companion.logRouterUrlClick
import com.rensavik.android.models.local.ShareObject
import com.rensavik.android.models.net.request.ContentLike
import com.rensavik.android.models.net.request.ReportRequest
import com.rensavik.android.models.net.response.Activities.Activity
import com.rensavik.android.models.net.response.Comment
import com.rensavik.android.models.net.response.MemberList.MemberSearchResult
import com.rensavik.android.models.net.response.Photo
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.reactivex.completeInBackground
import com.rensavik.android.routing.adaptLaunchHookToRouter
import com.rensavik.android.routing.openMemberByUsername
import com.rensavik.android.routing.Router
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.services.UriRouterService.NavigateToOnboardingAction
import com.rensavik.android.services.UriRouterService.ShowEventAction
import com.rensavik.android.services.UriRouterService.ShowPlaceAction
import com.rensavik.android.services.UriRouterService.ShowStoryAction
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.subscribeBy
import com.rensavik.android.utils.subscribeWithApiError

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.rxkotlin.plusAssign

import org.threeten.bp.ZonedDateTime

/**
 * The client defaults to the shared instance for the given context, so passing a client is only
 * needed to supply a different one.
 */
class SingleActivityPresenter(
        private val view: SingleActivityView,
        private val router: Router,
        private val activityId: String,
        context: Context,
        client: HornetApiClient = HornetApiClientImpl.getInstance(context)
) : LifecycleBoundPresenter(context, client) {
    /**
     * Stays null until onViewCreated finds a session, and is cleared again in onDestroyView. Every
     * routing call uses ?., so clicks outside that window do nothing.
     */
    private var uriRouterService: UriRouterService? = null
    /**
     * Created on first use on the main thread and scoped to this activityId.
     */
    private val commentsInteractor: CommentsInteractor by mainThreadLazy {
        CommentsInteractor.getInstance(context, activityId = activityId)
    }

    /**
     * Null until the fetch succeeds, and reset to null by refreshSingleActivity. While it is null,
     * itemCount is 0.
     */
    var singleActivity: Activity? = null
        private set

    /**
     * Set by onEditCommentClicked and cleared by onPostCommentClick once the edit is sent or
     * cancelled.
     */
    var editingComment: Comment? = null

    val activityCreator: String?
        get() = singleActivity?.profile?.displayName
    val isOwnActivity: Boolean
        get() = singleActivity?.isOwnedByMe == true

    /**
     * Comments inserted above the existing ones by older-page loads.
     */
    private var pastLoadedComments = 0
    /**
     * Comments appended at the bottom, either by posting or by next-page loads.
     */
    private var newLoadedComments = 0
    /**
     * Comments removed after a successful delete.
     */
    private var removedComments = 0
    /**
     * For example, 10 past plus 2 new minus 1 removed gives 11 comment rows.
     */
    private val visibleCommentsCount get() = pastLoadedComments + newLoadedComments - removedComments
    /**
     * The number of comments the interactor holds. getCommentIndex uses it to reverse the list
     * order.
     */
    private val localCommentsCount get() = commentsInteractor.getActivityLocalCommentsCount(activityId = activityId)
    /**
     * The server-side total. Both null and negative values become 0.
     */
    val totalCommentsCount get() = (commentsInteractor.getActivityCommentsCount(activityId = activityId) ?: 0).coerceAtLeast(0)
    /**
     * Takes the larger of the server total and the loaded count, then subtracts removals. For
     * example, a total of 5 with 3 loaded and 1 removed gives 4, which is true.
     */
    val hasComments get() = Math.max(totalCommentsCount, pastLoadedComments + newLoadedComments) - removedComments > 0
    /**
     * Set once a page returns fewer than perPage comments, which stops the load-more row from
     * coming back.
     */
    private var commentsReachedEnd = false
    /**
     * Whether row 1 is the load-more row. Only updateList recomputes it, and it shifts every
     * comment position by one.
     */
    private var hasMoreComments = false
    val isEditingComment get() = editingComment != null

    override fun onViewCreated() {
        super.onViewCreated()
        // Everything below needs a session. The router service is built from the session object
        // itself.
        if (LifecycleBoundPresenter.ensureSessionExists(context, client)) {
            val session = client.sessionKernel.session!!

            uriRouterService = UriRouterService(router, context, session)
            refreshSingleActivity()
            val photo = client.sessionKernel.primaryPhoto
            view.setUserThumbnail(photo)
            view.bindCommentBar()
            view.setHornetBadge(isHornetBadgeVerified())
        }
    }

    /**
     * A missing session, profile or level counts as 0, so the badge shows only for a positive
     * level.
     */
    private fun isHornetBadgeVerified() = (client.sessionKernel.session?.profile?.verificationLevel ?: 0) > 0

    override fun onResume() {
        super.onResume()
        if (LifecycleBoundPresenter.ensureSessionExists(context, client)) {
            commentsInteractor.onResume(context)
        }
    }

    override fun onStart() {
        super.onStart()
        if (LifecycleBoundPresenter.ensureSessionExists(context, client)) {
            observeEvents()
            // Subscribes to comment events each time the presenter starts, then tells the
            // interactor the app is in the foreground.
            commentsInteractor.onApplicationForegrounded(context)
        }
    }

    override fun onStop() {
        super.onStop()
        if (LifecycleBoundPresenter.ensureSessionExists(context, client)) {
            commentsInteractor.onApplicationBackgrounded()
        }
    }

    private fun observeEvents() {
        // Only CommentEvent instances pass the filter. Created events pull the next page, deleted
        // events mark the row, and updated events rewrite it in place. Any other subtype falls
        // through the when.
        compositeDisposable += RxEventBus.observable.filter {
            it is CommentEvent
        }.subscribeBy(onNext = {
            when (it) {
                is CommentCreatedEvent -> fetchNextCommentsPage()
                is CommentDeletedEvent -> markCommentDeleted(it.commentId)
                is CommentUpdatedEvent -> editCommentLocally(it.commentId, it.body, it.updated_at)
            }
        })
    }

    /**
     * Skips comments already flagged as deleting, which deleteComment sets before its own request.
     * The row is only redrawn here, and removedComments is left unchanged.
     */
    private fun markCommentDeleted(commentId: Long) {
        commentsInteractor.getComment(activityId, commentId)?.let { comment ->
            if (!comment.isDeleting) {
                val index = commentsInteractor.markCommentAsDeleted(activityId, commentId)
                if (index >= 0) {
                    view.updateItem(start = getListIndex(index), count = 1)
                }
            }
        }
    }

    private fun editCommentLocally(commentId: Long, commentBody: String, editedDate: ZonedDateTime) {
        // The interactor returns the comment index, or a negative value when it has nothing to
        // edit. That value is mapped to a list position, with -1 for no update.
        val listIdx = commentsInteractor.editCommentLocally(activityId, commentId, commentBody, editedDate).let {
            if (it >= 0) getListIndex(it) else -1
        }

        if (listIdx >= 0) view.updateItem(listIdx, 1)
    }

    /**
     * Clears local comments and all counters before fetching, because later page loads add to the
     * counters and build positions from them.
     */
    fun refreshSingleActivity() {
        singleActivity = null
        view.setRefreshingIndicator(true)
        commentsInteractor.removeCommentsLocally(activityId)
        pastLoadedComments = 0
        newLoadedComments = 0
        removedComments = 0
        commentsReachedEnd = false
        hasMoreComments = false

        fetchSingleActivity()
    }

    private fun fetchSingleActivity() {
        // On failure, the retry dialog either repeats the fetch or closes the view. On success,
        // the total is stored in the interactor so totalCommentsCount reflects it. The view then
        // redraws the activity and the first page of older comments is requested.
        compositeDisposable += client.getActivity(activityId).observeOn(AndroidSchedulers.mainThread()).subscribeBy({ error ->
            Crashlytics.logException(error)

            view.setRefreshingIndicator(false)
            view.showRetryDialog(::fetchSingleActivity, view::closeView)
        }, {
            singleActivity = it.activity
            singleActivity?.apply {
                commentsInteractor.setActivityCommentsCount(id, totalComments)
            }
            view.activityChanged()
            fetchPreviousCommentsPage()
        })
    }

    /**
     * The success value is the number of comments loaded. A short page marks the end. doFinally
     * hides the indicator and runs the callback on both success and error.
     */
    private fun fetchPreviousCommentsPage(completeCallback: () -> Unit = {}) {
        view.setRefreshingIndicator(true)
        compositeDisposable += commentsInteractor.getPreviousCommentsForActivity(activityId, 0, view.perPage)
                .doFinally {
                    view.setRefreshingIndicator(false)
                    completeCallback()
                }
                .subscribeBy(onError = {
                    Crashlytics.logException(it)
                }, onSuccess = {
                    if (it < view.perPage) {
                        commentsReachedEnd = true
                    }
                    addLoadedComments(it)
                })
    }

    /**
     * Newer comments are appended at the bottom through addLoadedComments with newComment set.
     */
    private fun fetchNextCommentsPage() {
        compositeDisposable += commentsInteractor.getNextCommentsForActivity(activityId, 0, view.perPage)
                .subscribeBy(onError = {
                    Crashlytics.logException(it)
                }, onSuccess = {
                    addLoadedComments(it, true)
                })
    }

    private fun postComment(body: String) {
        view.setRefreshingIndicator(true)
        // On completion one row is appended at the end, the activity row is redrawn for the new
        // count, and the post is logged.
        compositeDisposable += commentsInteractor.postTextComment(activityId, body)
                .doFinally {
                    view.setRefreshingIndicator(false)
                }
                .subscribeBy(onError = {
                    Crashlytics.logException(it)
                }, onComplete = {
                    addNewComment()
                    newCommentAdded()
                    FeedEventLogger.commentPosted(singleActivity)
                })
    }

    private fun deleteComment(commentId: Long) {
        view.setRefreshingIndicator(true)
        // Flagged as deleting before the request, so a CommentDeletedEvent for it is ignored. The
        // flag is reset if the request fails.
        commentsInteractor.markCommentAsDeleting(activityId, commentId, true)
        compositeDisposable += commentsInteractor.deleteComment(activityId, commentId).observeOn(AndroidSchedulers.mainThread()).doFinally {
            view.setRefreshingIndicator(false)
        }.subscribeBy({
            Crashlytics.logException(it)
            commentsInteractor.markCommentAsDeleting(activityId, commentId, false)
        }, {
            // The interactor returns the comment index. It is mapped to a list position before
            // removeDeletedComment increments removedComments, because getListIndex depends on
            // visibleCommentsCount.
            removeDeletedComment(getListIndex(it))
            commentDeleted()
        })
    }

    private fun updateHeader() {
        // Row 0 is always the activity.
        view.updateItem(0, 1)
    }

    private fun editComment(commentId: Long, body: String) {
        view.setRefreshingIndicator(true)
        // The success value is the edited comment's index, which is mapped to a list position for
        // the redraw.
        compositeDisposable += commentsInteractor.editComment(activityId, commentId, body).observeOn(AndroidSchedulers.mainThread()).doFinally {
            view.setRefreshingIndicator(false)
        }.subscribeBy(onError = {
            Crashlytics.logException(it)
        }, onSuccess = {
            view.updateItem(getListIndex(it), 1)
        })
    }

    private fun reportComment(commentId: Long, report: ReportRequest, closeDialogCallback: () -> Unit) {
        // closeDialogCallback runs through doFinally whether the report succeeds or fails. On
        // error, the retry dialog resends the same report, and its cancel action does nothing.
        compositeDisposable += client.reportComment(
                activityId,
                commentId,
                report
        ).observeOn(AndroidSchedulers.mainThread())
                .doFinally(closeDialogCallback)
                .subscribeBy(onError = {
                    Crashlytics.logException(it)
                    view.showRetryDialog(
                            { reportComment(commentId, report, closeDialogCallback) },
                            {}
                    )
                }, onComplete = {})
    }

    private fun reactToComment(commentId: Long, like: Boolean) {
        // Sets the like state and redraws the row before the request is sent. If the request
        // fails, the dialog either retries or restores the previous state and redraws again. If
        // likeComment returns null, nothing is subscribed.
        commentsInteractor.getComment(activityId, commentId)?.let { comment ->
            comment.reactions?.isLikedByUser = like

            itemsChanged(listIndex = getListIndex(commentsInteractor.getCommentIndex(activityId, commentId)), listCount = 1)
            commentsInteractor.likeComment(activityId, commentId, like)?.subscribeBy(onError = {
                Crashlytics.logException(it)
                view.showRetryDialog(
                        { reactToComment(commentId, like) },
                        {
                            comment.reactions?.isLikedByUser = !like
                            itemsChanged(listIndex = getListIndex(commentsInteractor.getCommentIndex(activityId, commentId)), listCount = 1)
                        }
                )
            }, onSuccess = {})
        }
    }

    fun getItemAt(position: Int): Any? {
        // Row 0 is the activity, row 1 is a LoadItem while hasMoreComments is true, and every
        // other row is a comment looked up by its converted index.
        return if (position == 0) {
            singleActivity!!
        } else if (position == 1 && hasMoreComments) {
            SingleActivityView.SingleActivityItem.LoadItem()
        } else {
            commentsInteractor.getComment(activityId, position = getCommentIndex(position))
        }
    }

    /**
     * Maps a list row to a comment index in reverse order. With 5 local comments and the load row
     * shown, row 2 gives 4 - 0 = 4 and row 6 gives 4 - 4 = 0. Results below 0 are raised to 0.
     * Boolean.compareTo(false) is 1 for true and 0 for false.
     */
    private fun getCommentIndex(listIndex: Int) = 0.coerceAtLeast(-(listIndex - 1 - hasMoreComments.compareTo(false)) + (localCommentsCount - 1))
    /**
     * The inverse of getCommentIndex, built from visibleCommentsCount. With 5 visible comments and
     * the load row shown, comment 4 maps to row 2 and comment 0 maps to row 6.
     */
    internal fun getListIndex(commentIndex: Int) = (visibleCommentsCount - 1).minus(commentIndex) + 1 + hasMoreComments.compareTo(false)
    /**
     * One row for the activity, one for the load row when shown, plus the visible comments. For
     * example, 5 comments with the load row gives 7.
     */
    val itemCount: Int get() = if (singleActivity == null) 0 else visibleCommentsCount + 1 + hasMoreComments.compareTo(false)
    fun getItemViewType(position: Int): Int {
        return when (position) {
            // youtube_content_share activities use the video layout. Every other type uses the
            // plain activity layout.
            0 -> when (singleActivity?.activityType) {
                "youtube_content_share" -> SingleActivityActivity.ItemViewType.VIDEO.itemType
                else -> SingleActivityActivity.ItemViewType.ACTIVITY.itemType
            }
            1 -> if (hasMoreComments) SingleActivityActivity.ItemViewType.LOAD.itemType else SingleActivityActivity.ItemViewType.COMMENT.itemType
            else -> SingleActivityActivity.ItemViewType.COMMENT.itemType
        }
    }

    fun onThumbnailClicked(profileId: Long?) {
        // Routes through the member path. Nothing happens when the id or the router service is
        // null.
        profileId?.let { id -> uriRouterService?.handleUri("/members/$id") }
    }

    fun onFetchPreviousCommentsPageClicked(completeCallback: () -> Unit = {}) = fetchPreviousCommentsPage(completeCallback)

    fun onPostCommentClick() {
        view.commentEditorText?.let { commentText ->
            if (isEditingComment) {
                if (!commentText.isBlank()) {
                    if (editingComment!!.body != commentText) {
                        editComment(editingComment!!.id, commentText)
                    } else {
                        view.cancelEditComment()
                    }
                } else {
                    view.cancelEditComment()
                }
                editingComment = null
                view.commentEditorText = ""
            } else if (!commentText.isBlank()) {
                postComment(commentText)
                view.commentEditorText = ""
            }
        }
    }

    fun onDeleteCommentClicked(commentId: Long) = deleteComment(commentId)


    fun onEditCommentClicked(commentId: Long) {
        commentsInteractor.getComment(activityId, commentId)?.let { comment ->
            editingComment = comment
            // Hands the view the comment body and its current list position so it can open the
            // editor at that row.
            view.editComment(comment.body, index = getListIndex(commentsInteractor.getCommentIndex(activityId, comment.id)))
        }
    }

    fun onReportCommentClicked(commentId: Long, report: ReportRequest, closeDialogCallback: () -> Unit)
        = reportComment(commentId, report, closeDialogCallback)

    fun onReactToCommentClicked(activity: Activity, commentId: Long, liked: Boolean) {
        FeedEventLogger.tapOnLikeComment(activity)
        reactToComment(commentId, liked)
    }

    fun onHashtagClick(hashtag: String) {
        router?.openDiscoverGuys(MemberListId.SearchHashtagsQuery(hashtag))
    }

    fun onUsernameClick(username: String) {
        view?.apply {
            // Calls the openMemberByUsername extension with this presenter as its receiver.
            this@SingleActivityPresenter.openMemberByUsername(router, username)
        }
    }

    fun onHornetLinkClick(hornetLink: Uri) {
        uriRouterService?.handleUri(hornetLink.adaptLaunchHookToRouter())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Later router-based clicks become no-ops because callers use ?.
        uriRouterService = null
    }

    private fun addLoadedComments(commentsCount: Int, newComment: Boolean = false) {
        if (commentsCount > 0) {
            if (newComment) {
                // Both insert positions are read before the counters change. New comments go at
                // the current end (itemCount). Older ones go just below the activity and any load
                // row, for example at row 2 when the load row is shown.
                view.addItems(itemCount, commentsCount, true)
                newLoadedComments += commentsCount
            } else {
                view.addItems(1 + hasMoreComments.compareTo(false), commentsCount)
                pastLoadedComments += commentsCount
            }
        }
        // Runs even when nothing was loaded, so a short empty page can still remove the load row.
        updateList()
    }

    private fun addNewComment() {
        // itemCount is read before newLoadedComments is incremented, so the insert lands at the
        // old end of the list.
        view.addNewComment(itemCount)
        newLoadedComments += 1
        updateList()
    }

    private fun removeDeletedComment(position: Int) {
        view.removeItems(position, 1)
        removedComments += 1
        updateList()
    }

    private fun updateList() {
        val noActivities = !hasComments
        when {
            noActivities && !noActivities -> view.removeItems(1, 1)
            !noActivities && noActivities -> view.addItems(1, 1)
            else -> {
            }
        }
        // The load row is shown only while the activity is loaded, fewer past comments are loaded
        // than its total, and the end has not been reached. For example, a total of 30 with 20
        // loaded gives true. A change in that state inserts or removes row 1.
        val pastComments = hasMoreComments
        hasMoreComments = singleActivity != null && pastLoadedComments < singleActivity!!.totalComments && !commentsReachedEnd
        when {
            pastComments != hasMoreComments && hasMoreComments -> view.addItems(1, 1)
            else -> {
            }
        }
        when {
            pastComments != hasMoreComments && !hasMoreComments -> view.removeItems(1, 1)
            else -> {
            }
        }
    }

    /**
     * @param updateActivity whether the view is refreshed right after the like state changes
     */
    fun reactToActivity(activity: Activity, like: Boolean = !activity.reactions!!.isLikedByUser, updateActivity: Boolean = true) {
        // Updates the state first, and the view only if updateActivity is set. The default like
        // value toggles the current state.
        activity.reactions!!.isLikedByUser = like

        if (updateActivity) view.activityChanged()

        // retry repeats the call with the same arguments. On success, the view gets the final like
        // state.
        compositeDisposable += client.reactToActivity(activity.id, ContentLike(like)).completeInBackground().observeOn(AndroidSchedulers.mainThread()).subscribeWithApiError(object : DisposableCompletableObserver() {
            override fun onComplete() {
                view.onActivityReactionSuccess(like)
            }

            override fun onError(error: Throwable) {
                // An SMS verification error reverts the state without a dialog. Any other error is
                // logged and offers retry, or a revert on cancel.
                if (error.isSmsVerification()) {
                    undoLikeState()
                } else {
                    Crashlytics.logException(error)
                    view.showRetryDialog(
                            { reactToActivity(activity, like, updateActivity) },
                            { undoLikeState() }
                    )
                }
            }

            fun undoLikeState() {
                // Restores the opposite of the requested state and redraws the activity.
                activity.reactions!!.isLikedByUser = !like
                view.activityChanged()
            }
        }, retry = {
            reactToActivity(activity, like, updateActivity)
        })
    }

    private fun newCommentAdded() = view.activityChanged()

    private fun commentDeleted() = view.activityChanged()

    internal fun itemsChanged(listIndex: Int, listCount: Int) = view.updateItem(listIndex, listCount)

    fun handleFeedCampaignClicked(routeUrl: String?, clickKind: TimelineFeedAdapter.RouterUrlClickKind, confirmEndpoint: String?) {
        // The campaign confirmation is sent without waiting for its result, and errors are only
        // logged. Routing then runs independently with a null payload.
        confirmEndpoint?.let {
            compositeDisposable += client.confirmFeedCampaign(it).observeOn(AndroidSchedulers.mainThread()).subscribe({}, { error -> Crashlytics.logException(error) })
        }
        routeUrl?.let {
            handleRouterUrl(it, clickKind, null)
        }
    }

    fun handleRouterUrl(
            routeUrl: String,
            clickKind: TimelineFeedAdapter.RouterUrlClickKind,
            payload: Any?) {
        // The click is logged under single_activity even when the router service is null and no
        // navigation happens.
        uriRouterService?.handleUri(routeUrl, payload)
        logRouterUrlClick(context, "single_activity", routeUrl, clickKind, payload)
    }

    fun handleHashtag(hashtag: String) {
        router?.openDiscoverGuys(MemberListId.SearchHashtagsQuery(hashtag))
    }

    fun handlePhotoClick(activity: Activity, photo: Photo, member: MemberSearchResult?, screenName: String) {
        // Onboarding, place, event and story actions are logged and run. Any other action, or no
        // match at all, opens the photo viewer. The photo click is logged in every case.
        val action = uriRouterService?.matchUri(activity.action)

        if (action is NavigateToOnboardingAction || action is ShowPlaceAction || action is ShowEventAction || action is ShowStoryAction) {
            logContentEvent(activity.action, screenName, activity)
            action?.run()
        } else {
            view.openPhotoView(photo, member)
        }

        logPhotoClick(context, screenName)
    }

    fun handleShareClick(shareable: ShareObject) {
        view.shareObject(shareable)
    }

    fun logTapOnGuyInMomentInComments(routeUrl: String, screenName: String) {
        // The id is the last path segment parsed as a Long, so /members/42 gives 42 and a
        // non-numeric segment gives null.
        val id = routeUrl.split("/").last().toLongOrNull()
        Analytics.log(FeedEventLogger.getTapOnGuy(singleActivity, id, "comment"))
    }
}
