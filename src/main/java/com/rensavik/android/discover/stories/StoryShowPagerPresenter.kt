/*
 * Drives a paged story viewer. It fetches pages of story IDs through the index interactor and
 * passes them to the view. It also tracks which story is current and caches each loaded story's
 * URL, so that sharing can be enabled. onViewCreated loads the first page and picks the starting
 * story, and handleShouldLoadNextViewPage requests more pages until an empty or short page clears
 * hasMorePages. storyLoaded and onStoryIdSelected both update currentStoryId and the URL cache,
 * which onShareClick reads. The current ID is saved in the instance-state bundle and restored
 * before the superclass restore runs.
 */
package com.rensavik.android.discover.stories

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.rensavik.android.R
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.storyId
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.discover.stories.index.StoriesIndexInteractor
import com.rensavik.android.domain.discover.stories.StoryListId
import com.rensavik.android.models.local.ShareObject
import com.rensavik.android.models.net.response.Story
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl

import io.reactivex.Maybe
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

class StoryShowPagerPresenter(val view: StoryShowPagerView,
                              val storyListId: StoryListId,
                              val selectedStoryId: Long,
                              val selectedStorySlug: String,
                              context: Context,
                              client: HornetApiClient = HornetApiClientImpl.getInstance(context))
    : LifecycleBoundPresenter(context, client), OnStoryLoadedListener {

    val storyPreviewsInteractor = StoriesIndexInteractor(client, storyListId)

    private var currentStoryId = 0L
    /**
     * Maps a story ID to its share URL and is filled only by storyLoaded. The view's share
     * availability is on only while the current ID has an entry here.
     */
    private var shareUrlMap = HashMap<Long, String>()
    /**
     * Starts true so that the first paging request is allowed, and only fetchStoryIds changes it
     * afterwards.
     */
    private var hasMorePages = true

    override fun onViewCreated() {
        super.onViewCreated()

        // When ensureSessionExists returns false, nothing is fetched and no current story is set.
        if (LifecycleBoundPresenter.ensureSessionExists(context, client)) {
            fetchStoryIds(storyPreviewsInteractor.getInternalStoryIds(view.perPage))
            when {
                // A restored ID takes precedence over the constructor's selectedStoryId, and 0
                // means "none" for both.
                currentStoryId != 0L -> view.setCurrentStoryId(currentStoryId)
                selectedStoryId != 0L -> {
                    currentStoryId = selectedStoryId
                    view.setCurrentStoryId(selectedStoryId)
                }
            }
        }
    }

    /**
     * Returns true when a fetch was started and false once paging is exhausted. It passes the
     * view's displayed count and page size to getMoreStoryIds.
     */
    fun handleShouldLoadNextViewPage(): Boolean {
        if (hasMorePages) {
            fetchStoryIds(storyPreviewsInteractor.getMoreStoryIds(view.displayedStoriesCount, view.perPage))
            return true
        }
        return false
    }

    override fun storyLoaded(story: Story) {
        shareUrlMap.put(story.id, story.url)
        // The first story to load becomes current when no story was selected or restored.
        if (currentStoryId == 0L){
            this.currentStoryId = story.id
        }
        // This is recomputed on every load, because the story that just loaded may not be the
        // current one.
        view.isShareUrlAvailable = shareUrlMap.containsKey(this.currentStoryId)
    }

    // Opens the system share chooser with the current story's URL, if known
    fun onShareClick() {
        val url = shareUrlMap[currentStoryId]
        if (url != null) {
            Analytics.log(EventIn.Story.TapOnShare(storyId being currentStoryId))
            val sharingIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, url)
                type = "text/plain"
            }
            startActivity(Intent.createChooser(sharingIntent, getString(R.string.discover_story_share_via)))
        }
    }

    /**
     * Opens the chooser first, then fetches the current story again and hands a ShareObject built
     * from it to the view. Errors from this fetch are ignored.
     */
    fun onShareStory() {
        onShareClick()
        val storyInteractor = StoryInteractor(client, currentStoryId, "")
        compositeDisposable += storyInteractor.getStory()
                .subscribeBy(
                        onError = { },
                        onSuccess = { story ->
                            view.onStoryShared(ShareObject.create(story)) {}
                        }
                )
    }

    fun onStoryIdSelected(storyId: Long) {
        this.currentStoryId = storyId
        // Sharing stays off for a selected story until its URL arrives through storyLoaded.
        view.isShareUrlAvailable = shareUrlMap.containsKey(storyId)
    }

    fun storySwiped(storyId: Long, direction: String) {
        Analytics.log(EventIn.Story.Swipe("direction" being direction))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("currentStoryId", currentStoryId)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Checking for the key first keeps the existing currentStoryId when the bundle has no
        // saved value.
        if(savedInstanceState.containsKey("currentStoryId")) {
            currentStoryId = savedInstanceState.getLong("currentStoryId", 0L)
        }
        super.onRestoreInstanceState(savedInstanceState)
    }


    // PRIVATES

    private fun fetchStoryIds(maybeResponse: Maybe<List<Long>>) {
        // Retry resubscribes to the same Maybe, so it repeats the same request instead of asking
        // for a new page. An empty completion (onComplete) also ends paging. For example, with
        // perPage 20, a page of 20 IDs keeps paging on and a page of 15 turns it off.
        compositeDisposable += maybeResponse
                .subscribeBy(
                        onError = { error ->
                            Crashlytics.logException(error)
                            view.onStoryIdsLoadFailure(
                                    retryCallback = { fetchStoryIds(maybeResponse) },
                                    cancelCallback = view::cancelAndFinish)
                        },
                        onComplete = {
                            hasMorePages = false
                        },
                        onSuccess = { storyIds ->
                            view.addStoryIds(storyIds)
                            // A short page means there is nothing more to load
                            hasMorePages = storyIds.size >= view.perPage
                        }
                )
    }

}
