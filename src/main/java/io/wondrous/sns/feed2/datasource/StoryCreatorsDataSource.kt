/*
 * Pages the story-creator row of discover: the first page is a fixed list with a known next
 * cursor, and later pages are fetched from the repository by source. Before each page reaches the
 * paging library, every item passes through three extension updates in a fixed order (unseen
 * stories, has stories, uploads) that patch it with local state from dynamicState. Factory builds
 * a fresh data source on each create call, which the paging library repeats after an invalidate,
 * and publishes it through sourceCreatedSubject so observers can reach that source's nextCursor.
 * Subscriptions made by loadAfter live in disposables until invalidate clears them.
 */
package io.wondrous.sns.feed2.datasource

import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.feed2.model.DiscoverStoryItem
import io.wondrous.sns.feed2.stories.StoriesMarqueeDynamicState
import javax.inject.Inject
import sns.mixins.RxDisposables
import sns.option.Option
import sns.option.toOption

class StoryCreatorsDataSource @Inject constructor(
    private val videoRepository: VideoRepository,
    private val initialList: List<DiscoverStoryItem>,
    private val initialCursor: String? = null,
    private val sourceParam: String? = null,
    private val dynamicState: StoriesMarqueeDynamicState
) : PageKeyedDataSource<String, DiscoverStoryItem>(),
    RxDisposables by RxDisposables.Mixin() {

    /**
     * Emits the cursor of each page loaded by loadAfter, wrapped with toOption; as a
     * BehaviorSubject it replays the latest cursor to new subscribers.
     */
    val nextCursorSubject: BehaviorSubject<Option<String>> = BehaviorSubject.create<Option<String>>()
    /**
     * Read-only view of nextCursorSubject, so outside code can observe cursors but cannot push
     * them.
     */
    val nextCursor: Observable<Option<String>> = nextCursorSubject.hide()

    class Factory(
        private val initialList: List<DiscoverStoryItem>,
        private val initialCursor: String? = null,
        private val sourceParam: String? = null,
        private val videoRepository: VideoRepository,
        private val dynamicState: StoriesMarqueeDynamicState
    ) : DataSource.Factory<String, DiscoverStoryItem>() {

        // The most recently created source; null until create has run once.
        var source: StoryCreatorsDataSource? = null
        val sourceCreatedSubject = BehaviorSubject.create<StoryCreatorsDataSource>()

        override fun create(): DataSource<String, DiscoverStoryItem> {
            source = StoryCreatorsDataSource(
                videoRepository = videoRepository,
                initialList = this.initialList,
                initialCursor = this.initialCursor,
                sourceParam = this.sourceParam,
                dynamicState = this.dynamicState
            )
            // Each new source is emitted, and the subject replays the latest one to late
            // subscribers.
            sourceCreatedSubject.onNext(this.source!!)
            return this.source!!
        }
    }

    override fun invalidate() {
        super.invalidate()
        // Clears pending loadAfter requests so their results are not delivered for a source the
        // paging library has dropped.
        disposables.clear()
    }

    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<String, DiscoverStoryItem>
    ) {
        // Order matters: for the current user, a local unseen flag first sets hasStories to true,
        // then a storyCreatorHasStories entry can override it. Example: hasUnseenStoriesLocal is
        // true and the map holds false for this user, so the item ends with hasUnSeenStories true
        // and hasStories false.
        val enrichedList = initialList
            .map { it.updateHasUnseenStoriesIfNeeded() }
            .map { it.updateHasStoriesIfNeeded() }
            .map { it.updateIsCurrentUserIfNeeded() }
        // No previous key because loadBefore does nothing; a null initialCursor means the paging
        // library asks for no further page.
        callback.onResult(enrichedList, null, initialCursor)
    }

    fun DiscoverStoryItem.updateHasStoriesIfNeeded(): DiscoverStoryItem {
        // A user with no entry in the map keeps the item as it is.
        val newState = dynamicState.storyCreatorHasStories[userId]
        return if (newState != null) copy(hasStories = newState) else this
    }

    fun DiscoverStoryItem.updateHasUnseenStoriesIfNeeded(): DiscoverStoryItem {
        val newState = dynamicState.storyCreatorViewState[userId]
        // Applies only to the current user, and the local unseen flag takes priority over the map
        // entry.
        return if (isCurrentUser && dynamicState.hasUnseenStoriesLocal) {
            copy(hasUnSeenStories = true, hasStories = true)
        } else if (isCurrentUser && newState != null) {
            copy(hasUnSeenStories = newState)
        } else this
    }

    /**
     * Only the current user's item is copied, and only when its upload flag differs from
     * dynamicState; otherwise the same instance is returned.
     */
    private fun DiscoverStoryItem.updateIsCurrentUserIfNeeded(): DiscoverStoryItem = if (hasInProcessUploads != dynamicState.hasInProgressUploads && isCurrentUser) {
        copy(hasInProcessUploads = dynamicState.hasInProgressUploads)
    } else this

    override fun loadBefore(
        params: LoadParams<String>,
        callback: LoadCallback<String, DiscoverStoryItem>
    ) {
        // no-op
    }

    override fun loadAfter(
        params: LoadParams<String>,
        callback: LoadCallback<String, DiscoverStoryItem>
    ) {
        // The key is the cursor that the previous page returned; without a sourceParam no request
        // is made.
        val currentCursorKey = params.key
        sourceParam?.let { source ->
            disposables += videoRepository.getDiscoverItemsBySource(currentCursorKey, 20, source, null)
                .subscribe({ pageResult ->
                    callback.onResult(pageResult.items.map { DiscoverStoryItem(it.firstName, it.userId, it.profilePicSquare, it.hasUnSeenStories, true) }.map { it.updateHasUnseenStoriesIfNeeded() }.map { it.updateHasStoriesIfNeeded() }.map { it.updateIsCurrentUserIfNeeded() }, pageResult.cursor)
                    // The cursor is published after the page has been handed to the callback.
                    nextCursorSubject.onNext(pageResult.cursor.toOption())
                }, { })
        }
    }
}
