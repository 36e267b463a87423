/*
 * Builds and posts a feed moment: a caption, an optional cropped photo, and optionally a shared
 * story or activity. The view pushes edits through updateMomentPhoto and updateMomentCaption,
 * which store them in a private Moment and notify the view. postMoment chooses one of three upload
 * paths from the runtime type of shareObject. Each path adds an Rx call observed on the main
 * thread to compositeDisposable and reports success or a retryable error to the view. Afterwards
 * the global feed is marked as behind.
 */
package com.rensavik.android.activity.feeds

import android.content.Context
import android.graphics.Rect
import android.os.Parcelable
import android.util.Log

import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.source
import com.rensavik.android.analytics.storyId
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.CompositeLifecycleBoundPresenter
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.entities.feeds.FeedId
import com.rensavik.android.models.local.ActivityShareData
import com.rensavik.android.models.local.StoryShareData
import com.rensavik.android.models.net.response.FeedMomentUploadResult
import com.rensavik.android.models.net.stories.ActivityShare
import com.rensavik.android.models.net.stories.StoryShare
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.services.ActivitiesService
import com.rensavik.android.services.TimelineLoadState
import com.rensavik.android.utils.subscribeBy
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.helpers.plusAssign

import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File

/**
 * Only the view, context and client are used directly here; any extra presenters are handed to the
 * composite base with the context and client.
 */
class FeedPostMomentPresenter(
    val view: FeedPostMomentView,
    context: Context,
    client: HornetApiClient = HornetApiClientImpl.getInstance(context),
    vararg presenters: LifecycleBoundPresenter
) : CompositeLifecycleBoundPresenter(context, client, *presenters) {

    companion object {

        /**
         * Each entry carries a lowercase label in source.
         */
        enum class PhotoSource(val source : String) {
            TEXT("text"),
            CAMERA("camera"),
            GALLERY("gallery"),
        }

        /**
         * The value shareType reports; NONE covers both a null shareObject and any other
         * Parcelable type.
         */
        enum class ShareSource(val source : String) {
            NONE("none"),
            ACTIVITY("activity"),
            STORY("story"),
        }
    }

    /**
     * Resolved on first use, which in this class is the end of postMoment.
     */
    val activitiesService by mainThreadLazy { ActivitiesService.getInstance(context) }

    /**
     * Read once at construction; null when there is no session or no toggle, which makes
     * ambassadorToggleEnabled false.
     */
    val ambassadorToggle =
        client.sessionKernel.session?.ambassadorShareMomentToggle

    val ambassadorToggleEnabled = ambassadorToggle?.enabled ?: false

    /**
     * Draft written by the update methods and read by every upload path; nothing in this class
     * resets it.
     */
    private var momentPost = Moment()

    /**
     * Set true only by postContentMoment, and set false when any upload stream terminates or is
     * disposed.
     */
    var isUploadingMoment = false

    var selectedPhotoSource = PhotoSource.TEXT

    val canShareMoment: Boolean
        get() = momentHasCaption || momentHasPhoto

    val momentHasPhoto: Boolean
        get() = momentPost.photoFile != null

    /**
     * A null or empty caption counts as none, while whitespace counts: " " has length 1, so it
     * gives true.
     */
    val momentHasCaption: Boolean
        get() = momentPost.caption?.length?.let { it > 0 } ?: false

    override fun onViewCreated() {
        super.onViewCreated()

        // Without a session, setup stops before the profile image and the toggle are shown.
        if (!ensureSessionExists(context, client)) return

        view.showProfileImage(client.sessionKernel.primaryPhoto)

        Log.d("i-c", "*** ${client.sessionKernel.session?.ambassadorShareMomentToggle}")

        configureAmbassadorToggle()
    }

    private fun configureAmbassadorToggle() {
        // A null label or default state from the session falls back to an empty string or false.
        if (ambassadorToggle?.enabled == true) {
            view.showAmbassadorToggle(
                ambassadorToggle.text ?: "",
                ambassadorToggle.defaultState ?: false
            )
        } else {
            view.hideAmbssadorToggle()
        }
    }

    var shareObject: Parcelable? = null

    val shareType: ShareSource
        get() = when(shareObject) {
            is StoryShareData -> ShareSource.STORY
            is ActivityShareData -> ShareSource.ACTIVITY
            else -> ShareSource.NONE
        }

    /**
     * All four photo fields are overwritten together, so passing nulls clears the photo and makes
     * momentHasPhoto false; the view then hears of the photo and of the general change, so it can
     * re-check canShareMoment.
     */
    fun updateMomentPhoto(
        photoFile: File?,
        photoRect: Rect?,
        photoWidth: Int?,
        photoHeight: Int?
    ) {
        momentPost.photoFile = photoFile
        momentPost.photoRect = photoRect
        momentPost.photoWidth = photoWidth
        momentPost.photoHeight = photoHeight
        view.onPhotoAdded(photoFile, photoRect, photoWidth, photoHeight)
        view.onMomentChanged()
    }

    fun updateMomentCaption(caption: String?) {
        momentPost.caption = caption
       view.onMomentChanged()
    }

    /**
     * True only when both the view's switch and the session toggle are on; a switched-on view with
     * a disabled toggle gives false.
     */
    val publicShare: Boolean
        get() = view.publicShare && ambassadorToggleEnabled

    fun postMoment() {
        // A shareObject of some other Parcelable type matches no branch and posts nothing, but the
        // timeline is still marked behind.
        when(shareObject) {
            is StoryShareData -> {
                (shareObject as StoryShareData).apply {
                    // The source is "3rd_party" for external stories and "hornet" otherwise.
                    Analytics.log(
                        EventIn.Stories.TapOnShare(
                            storyId being id,
                            source being (if(isExternal) "3rd_party" else "hornet")
                        )
                    )
                }
                Log.d("i-c", "postStoryMoment")
                postStoryMoment()
            }
            is ActivityShareData -> {
                Log.d("i-c", "postActivityMoment")
                postActivityMoment()
            }
            null -> {
                Log.d("i-c", "postContentMoment")
                postContentMoment()
            }
        }
        // The global feed is now behind the newly posted content
        activitiesService.setTimelineLoadState(FeedId.Global, TimelineLoadState.BEHIND)
    }

    /**
     * The cast requires shareObject to still be StoryShareData, including on retry; a null caption
     * is sent as an empty string.
     */
    fun postStoryMoment() {
        view.onPostMomentStarted()

        compositeDisposable += client.shareStory(
                (shareObject as StoryShareData).id.toLong(),
                StoryShare((momentPost.caption ?: ""))
            )
                .observeOn(AndroidSchedulers.mainThread())
                .cache()
                .doFinally {
                    // doFinally runs on completion, on error and on disposal, so the flag clears
                    // in every case.
                    isUploadingMoment = false
                }
            .subscribeBy(
            onError = {
                view.showGenericErrorWithRetry {
                    // Retrying re-runs the whole method, issuing a new request with a new
                    // subscription.
                    postStoryMoment()
                }
            },
            onComplete = {
                view.onStoryShareSuccess()
            },
            retry = {
                postStoryMoment()
            }
        )
    }

    /**
     * Mirrors postStoryMoment with the activity id, and success goes through the same
     * onStoryShareSuccess callback.
     */
    fun postActivityMoment() {
        view.onPostMomentStarted()

        compositeDisposable += client.shareActivity(
                (shareObject as ActivityShareData).id,
                ActivityShare((momentPost.caption ?: ""))
            )
                .observeOn(AndroidSchedulers.mainThread())
                .cache()
                .doFinally {
                    isUploadingMoment = false
                }
            .subscribeBy(
            onError = {
                view.showGenericErrorWithRetry {
                    postActivityMoment()
                }
            },
            onComplete = {
                view.onStoryShareSuccess()
            },
            retry = {
                postActivityMoment()
            }
        )
    }

    /**
     * Whether a photo is attached decides which start callback the view gets.
     */
    fun postContentMoment() {
        isUploadingMoment = true

        if (momentPost.photoFile != null) {
            view.onPhotoUploadStart()
        } else {
            view.onPostMomentStarted()
        }

        // The photo fields and caption may each be null; publicShare is evaluated at this moment,
        // not when the draft was edited.
        compositeDisposable += client.uploadFeedMoment(
                momentPost.photoFile,
                momentPost.photoRect,
                momentPost.photoWidth,
                momentPost.photoHeight,
                momentPost.caption,
                publicShare
            )
                .observeOn(AndroidSchedulers.mainThread())
                .cache()
                .doFinally {
                    isUploadingMoment = false
                }
            .subscribeBy(
            onError = {
                view.showGenericErrorWithRetry {
                    postContentMoment()
                }
            },
            onSuccess = { result ->
                if (result is FeedMomentUploadResult) {
                    // The view gets the caption plus the result's id and state, while analytics
                    // uses the post id, which may be null.
                    if (result.photo != null) {
                        view.onPhotoUploadSuccess(momentPost.caption, result.id, result.state)
                        logMomentPosted(result.post?.id)
                    } else {
                        // With no photo and a null post, neither the view nor analytics is told of
                        // success.
                        result.post?.let {
                            view.onPostUploadSuccess(result.post)
                            logMomentPosted(it.id)
                        }
                    }
                } else {
                    Crashlytics.log(Log.ERROR, "HornetApp", "Wrong photo upload type used in feed photo crop/upload activity")
                }
            },
            retry = {
                postContentMoment()
            }
        )
    }

    /**
     * content_type is fixed to "moment"; activityId may be null.
     */
    private fun logMomentPosted(activityId: String?) {
        Analytics.log(EventIn.Feed.MomentPosted(
            "content_type" to "moment",
            "activityId" to activityId
        ))
    }

    /**
     * Every field defaults to null, so a fresh draft has no caption or photo and canShareMoment is
     * false.
     */
    private class Moment(
        var caption: String? = null,
        var photoFile: File? = null,
        var photoRect: Rect? = null,
        var photoWidth: Int? = null,
        var photoHeight: Int? = null
    )

}
