/*
 * Turns user actions on a timeline feed (likes, follows, ignores, deletions, hearts and onboarding
 * objectives) into API or view calls, and reports the outcome back to the view. Most network calls
 * subscribe on the main thread, log failures to Crashlytics, and then call either a view method or
 * a callback from the caller. Subscriptions for reactions, ignores, deletions, hearts and bus
 * events are added to compositeDisposable, but follow, unfollow and carousel removal are not.
 * Event observation starts in onViewCreated only when a session exists. onActivityResult forwards
 * results to the image picker presenter that the upload-photo objective creates.
 */
package com.rensavik.android.fragments.activity

import android.content.Context
import android.content.Intent

import com.rensavik.android.analytics.FeedEventLogger
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.OnboardingObjectivesChangedEvent
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.commons.isSmsVerification
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.discover.guys.MemberInteractor
import com.rensavik.android.entities.feeds.FeedId
import com.rensavik.android.models.local.ShareObject
import com.rensavik.android.models.net.MemberIdWrapper
import com.rensavik.android.models.net.conversation.HeartMessage
import com.rensavik.android.models.net.request.ContentLike
import com.rensavik.android.models.net.response.Activities
import com.rensavik.android.models.net.response.OnboardingObjectives
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.presentation.shared.ImagePickerHostView
import com.rensavik.android.presentation.shared.ImagePickerPresenter
import com.rensavik.android.reactivex.completeInBackground
import com.rensavik.android.routing.Router
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.utils.subscribeBy
import com.rensavik.android.utils.subscribeWithApiError
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.helpers.toUnsignedString

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.rxkotlin.plusAssign

open class TimelineFeedPresenter(
    override val view: TimelineFeedView,
    router: Router,
    feedId: FeedId,
    context: Context,
    client: HornetApiClient = HornetApiClientImpl.getInstance(context),
    vararg presenters: LifecycleBoundPresenter
) : BaseFeedPresenter(view, router, feedId, context, client, *presenters) {

    /**
     * Built on first access on the main thread, and the session is force-unwrapped, so that first
     * access throws if no session exists.
     */
    private val uriRouterService by mainThreadLazy { UriRouterService(router, context, client.sessionKernel.session!!) }

    /**
     * Assigned only by uploadProfilePhoto and read by onActivityResult, so activity results reach
     * a picker only after that objective has been handled.
     */
    internal var imagePickerPresenter: ImagePickerPresenter? = null

    /**
     * Null when there is no session or the session has no profile.
     */
    val profileId: Long?
        get() = client.sessionKernel.session?.profile?.id

    override val screenName: String get() = "Feed"

    /**
     * By default like inverts the current state: if isLikedByUser is true, like becomes false and
     * the call unlikes. reactions must be non-null. The state is changed locally before the
     * request, so the UI updates optimistically.
     */
    fun reactToActivity(activity: Activities.Activity, like: Boolean = !activity.reactions!!.isLikedByUser, updateActivity: Boolean = true) {
        activity.reactions!!.isLikedByUser = like

        if (like) {
            FeedEventLogger.tapOnLike(activity)
        }

        if (updateActivity) {
            view.notifyActivityChanged(activity)
        }

        // The trailing lambda passed to subscribeWithApiError repeats this call with the same like
        // and updateActivity values.
        compositeDisposable += client.reactToActivity(activity.id, ContentLike(like))
            .completeInBackground()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithApiError(object: DisposableCompletableObserver() {
                override fun onComplete() {
                    view.onActivityReactionSuccess(like)
                }

                override fun onError(e: Throwable) {
                    Crashlytics.logException(e)
                    // An SMS-verification error reverts the like without prompting. Any other
                    // error offers a retry with the same arguments, or a cancel that reverts.
                    if (e.isSmsVerification()) {
                        undoLikeState()
                    } else {
                        view.showRetryReactionDialog(
                            { reactToActivity(activity, like, updateActivity) },
                            { undoLikeState() }
                        )
                    }
                }

                // Restores !like, the state before this attempt, and redraws the item.
                fun undoLikeState() {
                    activity.reactions!!.isLikedByUser = !like
                    view.notifyActivityChanged(activity)
                }
            }, { reactToActivity(activity, like, updateActivity) })
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // Without a session, bus events are never observed, so onboarding changes will not refresh
        // the feed.
        if (LifecycleBoundPresenter.ensureSessionExists(context, client)) {
            observeEvents()
        }
    }

    /**
     * The subscription is not kept in compositeDisposable, so callbacks can still fire after the
     * presenter is torn down.
     */
    fun followMember(memberId: Long, callback: () -> Unit, failCallback: () -> Unit) {
        MemberInteractor(client, memberId, false)
            .followMember()
            .subscribeBy(
                onError = {
                    Crashlytics.logException(it)
                    failCallback()
                },
                onSuccess = { callback() }
            )
    }

    fun unfollowMember(memberId: Long, callback: () -> Unit, failCallback: () -> Unit) {
        MemberInteractor(client, memberId, false)
            .unfollowMember()
            .subscribeBy(
                onError = {
                    Crashlytics.logException(it)
                    failCallback()
                },
                onComplete = { callback() }
            )
    }

    /**
     * The id is sent as an unsigned string, so negative Long values map to their unsigned decimal
     * form.
     */
    fun removeMemberFromCarousel(memberId: Long, callback: () -> Unit, failCallback: () -> Unit) {
        client.removeUserWaitingForResponse(memberId.toUnsignedString())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Crashlytics.logException(it)
                    failCallback()
                },
                onComplete = { callback() }
            )
    }

    /**
     * Reads the follow status stored locally by MemberInteractor and issues no request here.
     */
    fun isMemberFollowed(memberId: Long) = MemberInteractor(client, memberId, false).localMemberFollowedStatus

    /**
     * On failure, retry reruns this method with the same id and cancel does nothing.
     */
    fun ignoreActivityMember(memberId: Long) {
        compositeDisposable += client.ignoreActivityMember(MemberIdWrapper(memberId))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Crashlytics.logException(it)
                    view.showRetryReactionDialog(
                        { ignoreActivityMember(memberId) }, {}
                    )
                },
                onComplete = {
                    view.onIgnoreMemberSuccess()
                }
            )
    }

    fun deleteOwnActivity(activityId: String) {
        // The view is told deletion has started before the request, and failure hands it back the
        // activity id together with the error.
        view.onActivityDeletionStart()
        compositeDisposable += activitiesService.deleteOwnActivityFromAllTimelineFeeds(activityId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Crashlytics.logException(it)
                    view.onActivityDeletionFailure(activityId, it)
                },
                onComplete = {
                    view.onActivityDeletionSuccess()
                }
            )
    }

    fun isOwnProfile(): Boolean {
        // Returns false for any feed that is not a member feed. Otherwise it compares the feed's
        // timelineId with the session profile id.
        return feedId is FeedId.Member && feedId.timelineId == client?.sessionKernel?.session?.profile?.id
    }

    fun openPostMoment() {
        router.openPostMoment()
    }

    /**
     * Has an effect only on member feeds: it sends a HeartMessage to the feed's timeline owner
     * from the session profile. It needs both a session and a profile id, and it ignores success.
     */
    fun stingMember() {
        if (feedId is FeedId.Member) {
            compositeDisposable += client.chatsInteractor
                .sendMessage(HeartMessage(feedId.timelineId, client.sessionKernel.session!!.profile.id!!))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        Crashlytics.logException(it)
                    },
                    onSuccess = {}
                )
        }
    }

    private fun observeEvents() {
        // Any OnboardingObjectivesChangedEvent reloads the feed data, and all other bus events are
        // dropped.
        compositeDisposable += RxEventBus.observable
            .filter { it is OnboardingObjectivesChangedEvent }
            .subscribeBy(onNext = { refreshFeedData() })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Counts the child presenters that handled the result. The sequence holds at most the one
        // image picker, and is empty when no picker exists.
        var result = 0
        sequenceOf(imagePickerPresenter).filterNotNull().forEach {
            if (it.onActivityResult(requestCode, resultCode, data)) {
                result++
            }
        }

        // Checked independently of requestCode and of whether the picker consumed the result, so
        // any caller returning this code refreshes the feed.
        if (resultCode == REFRESH_FEED_RESULT) {
            view.refreshFeed()
        }

        // True when at least one child presenter reported that it handled the result.
        return result >= 1
    }

    fun onActivityShared(shareable: ShareObject, onFail: () -> Unit) {
        view.onActivityShare(shareable, onFail)
    }
    fun handleOnboardingObjective(objective: OnboardingObjectives.OnboardingObjective) {
        // Objectives not listed here fall into the empty else branch and are ignored.
        when (objective) {
            OnboardingObjectives.OnboardingObjective.DISPLAY_NAME -> setUserDisplayName()
            OnboardingObjectives.OnboardingObjective.UPLOAD_PHOTO -> uploadProfilePhoto()
            OnboardingObjectives.OnboardingObjective.FOLLOW_GUYS -> followNearbyGuys()
            OnboardingObjectives.OnboardingObjective.POST_MOMENT -> view.postMoment()
            else -> {}
        }
    }

    private fun uploadProfilePhoto() {
        // The view is cast to ImagePickerHostView, so a view that does not implement it throws
        // here. Each call replaces any earlier picker presenter.
        imagePickerPresenter = ImagePickerPresenter(view as ImagePickerHostView, context, client)
        imagePickerPresenter?.showImagePicker(true)
    }

    fun setUserDisplayName() {
        view.setDisplayName()
    }

    fun followNearbyGuys() {
        view.followNearbyGuys()
    }

    companion object {

        // Result code that makes the feed reload
        val REFRESH_FEED_RESULT = 8972
    }
}
