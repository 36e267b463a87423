/*
 * Drives a paged list of either top or latest stories. onViewCreated runs only when a session
 * exists. It subscribes to the shared list-id subject, which swaps in a new interactor and resets
 * the view on a real change. It also subscribes to the view's paging stream, which loads a first
 * or next page through fetchStories. The hasMorePages flag is shared by paging, fetchStories and
 * onRefresh, and stops requests after a short or empty page. Click handlers log analytics, open
 * stories, share, like and route to the likers list.
 */
package com.rensavik.android.discover.stories.index

import android.content.Context
import android.net.Uri
import android.util.Log

import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.storyId
import com.rensavik.android.analytics.storyTags
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.domain.discover.stories.StoryListId
import com.rensavik.android.models.local.ShareObject
import com.rensavik.android.models.net.request.ContentLike
import com.rensavik.android.models.net.response.Story
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.reactivex.completeInBackground
import com.rensavik.android.routing.Router
import com.rensavik.android.utils.openWebUrl
import com.rensavik.android.utils.subscribeBy

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.Subject

import javax.support.v8.lang.LongCompat

class StoriesListPresenter(
    val view: StoriesListView,
    val router: Router,
    val storyListIdSubject: Subject<StoryListId>,
    context: Context,
    client: HornetApiClient = HornetApiClientImpl.getInstance(context)
) : LifecycleBoundPresenter(context, client), StoriesListListener {

    /**
     * Assigned only by the list-id subscription, so the subject must emit an accepted id before
     * any paging event or onRefresh reads this lateinit property.
     */
    private lateinit var storiesIndexInteractor: StoriesIndexInteractor
    override var currentStoryListId: StoryListId? = null
    /**
     * Cleared by fetchStories after a short or empty page. While it is false, paging events are
     * ignored until onRefresh sets it back.
     */
    private var hasMorePages = true

    override fun onViewCreated() {
        super.onViewCreated()

        // When ensureSessionExists returns false, no subscriptions are made, so list-id changes
        // and paging events go unhandled.
        if (ensureSessionExists(context, client)) {
            // Only TopStories and LatestStories are accepted; any other id is logged as a warning
            // and leaves the current list untouched.
            compositeDisposable += storyListIdSubject.subscribeBy(onNext = { newStoryListId ->
                if (newStoryListId == StoryListId.TopStories || newStoryListId == StoryListId.LatestStories) {
                    // Re-emitting the current id does nothing, so duplicates neither rebuild the
                    // interactor nor reset the list.
                    if (currentStoryListId != newStoryListId) {
                        // Captured before the overwrite: the first accepted id only creates the
                        // interactor, while a later switch also resets what the view shows.
                        val hadStoryListId = currentStoryListId != null

                        currentStoryListId = newStoryListId
                        storiesIndexInteractor = StoriesIndexInteractor(client, newStoryListId)

                        if (hadStoryListId) {
                            // A list was already shown for another id, so reset it
                            view.setRefreshingIndicator(true)
                            view.onListReset()
                        }
                    }
                } else {
                    Crashlytics.log(Log.WARN, "HornetApp", "${javaClass.simpleName} does not accept $newStoryListId")
                }
            })

            // shownItems is compared with emptyListCount. With emptyListCount 2, a value of 2
            // loads the first page, while 22 asks for more, starting at displayedStoriesCount.
            compositeDisposable += view.pagingObservable.subscribeBy(onNext = { shownItems ->
                if (hasMorePages) {
                    val maybeStories = if (shownItems <= view.emptyListCount) {
                        // Initial refresh
                        storiesIndexInteractor.getStories(view.perPage)
                    } else {
                        // On paging
                        storiesIndexInteractor.getMoreStories(view.displayedStoriesCount, view.perPage)
                    }

                    fetchStories(maybeStories)
                }
            })
        }
    }

    /**
     * With perPage 20, a page of 20 keeps paging on, while 19 ends the list. onComplete, when the
     * Maybe yields nothing, also ends paging and logs a warning. onError only logs and stops the
     * refresh indicator, leaving hasMorePages as it was, so the next paging event tries again.
     */
    private fun fetchStories(maybeStories: Maybe<List<Story>>) {
        compositeDisposable += maybeStories.subscribeBy(
            onSuccess = { stories ->
                view.onStoriesLoadSuccess(stories)

                hasMorePages = stories.size >= view.perPage
                if (!hasMorePages) {
                    view.onReachedEndOfStoriesList()
                }
            },
            onComplete = {
                hasMorePages = false
                view.onReachedEndOfStoriesList()

                Crashlytics.log(
                    Log.WARN, "HornetApp",
                    "${javaClass.simpleName} expected a list of stories but got an empty one instead"
                )
            },
            onError = {
                Crashlytics.logException(it)
                view.setRefreshingIndicator(false)
            }
        )
    }

    /**
     * Logs the tap with the story id. External stories open their url through openWebUrl; others
     * open in the story viewer for the current list id.
     */
    override fun onStoryClick(story: Story) {
        Analytics.log(
            EventIn.Stories.TapOnStory(
                being(storyId, story.id)
            )
        )
        if (story.external) {
            val storyExternalUrl = Uri.parse(story.url)
            context.openWebUrl(storyExternalUrl, false)
        } else {
            // Open story detail view here
            router.openStoryViewer(story.id, currentStoryListId!!)
        }
    }

    /**
     * Pushes the selection through the same subject, so it takes the identical path as any list-id
     * change handled in onViewCreated.
     */
    override fun onStoryListIdSelected(storyListId: StoryListId) {
        storyListIdSubject.onNext(storyListId)
    }

    /**
     * Re-enables paging after the end of the list was reached and asks the current interactor to
     * clear its stories.
     */
    fun onRefresh() {
        hasMorePages = true
        storiesIndexInteractor.clearStories()
    }

    override fun onStoryShareClick(story: Story, onFail: () -> Unit) {
        view.shareObject(ShareObject.create(story))
    }

    /**
     * Sends the story's current isLikedByUser value as the ContentLike, in the background, with
     * results observed on the main thread. On error, the view gets a retry that reruns this method
     * with the same story and onFail, and onFail as the cancel action.
     */
    override fun onStoryLikeClick(story: Story, onFail: () -> Unit) {
        val likeAction = story.reactions.isLikedByUser

        // Analytics event
        Analytics.log(
            EventIn.Stories.TapOnLike(
                being(storyId, story.id),
                being(storyTags, story.hashtags)
            )
        )

        val storyLikeCompletable = client.reactToStory(story.id, ContentLike(likeAction))
            .completeInBackground()
            .observeOn(AndroidSchedulers.mainThread())

        compositeDisposable += storyLikeCompletable.subscribeBy(onError = {
            Crashlytics.logException(it)
            view.onStoryLikeFailure({ onStoryLikeClick(story, onFail) }, onFail)
        }, onComplete = {})
    }

    override fun onStoryLikesListClick(story: Story) {
        // The id is passed as an unsigned decimal string, so a negative long such as -1 becomes
        // "18446744073709551615".
        router.openDiscoverGuysStandalone(MemberListId.StoryMembers(LongCompat.toUnsignedString(story.id)))
    }

    private fun getAnalyticsStoriesFlavour(): String {
        return when (currentStoryListId) {
            StoryListId.LatestStories -> "Recent stories"
            StoryListId.TopStories -> "Top stories"
            else -> throw IllegalStateException("Unsupported stories flavour ${currentStoryListId}")
        }
    }
}
