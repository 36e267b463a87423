/*
 * Shows a horizontal, paged row of story creators inside the discover feed and reports when the
 * current user's own entry is fully visible. Each bind builds a new adapter and a paged list from
 * a StoryCreatorsDataSource factory, stores that factory on viewModel, and subscribes to the list
 * stream and to cursor updates after clearing the previous bind's subscriptions. The eligibility
 * check runs when scrolling goes idle, when the adapter's data observer fires, and on lifecycle
 * resume. It sends at most one StoriesEligibleToPostEvent per correlation id. Subscriptions are
 * disposed when the lifecycle owner is destroyed.
 */
package io.wondrous.sns.feed2.stories

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.androidx.recyclerview.SimpleAdapterDataObserver
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.feed2.DiscoverViewModel
import io.wondrous.sns.feed2.LiveFeedViewHolder
import io.wondrous.sns.feed2.LiveFeedViewHolderConfig
import io.wondrous.sns.feed2.NestedRecyclerViewViewHolder
import io.wondrous.sns.feed2.datasource.StoryCreatorsDataSource
import io.wondrous.sns.feed2.model.DiscoverFeedStoriesMarqueeItem
import io.wondrous.sns.feed2.model.LiveFeedItem
import io.wondrous.sns.tracker.SnsTracker
import sns.core.R
import sns.mixins.RxDisposables
import sns.option.Option
import sns.stories.data.tracking.StoriesEligibleToPostEvent

class DiscoverStoriesViewHolder(
    private val view: View,
    private val imageLoader: SnsImageLoader,
    private val liveFeedListener: LiveFeedViewHolder.Listener,
    private val snsTracker: SnsTracker
) : LiveFeedViewHolder(view),
    NestedRecyclerViewViewHolder,
    DefaultLifecycleObserver,
    RxDisposables by RxDisposables.Mixin() {

    /**
     * Read only inside bind when the adapter is built, so a listener set later reaches the row
     * only on the next bind.
     */
    var storiesListener: StoriesListener? = null
    private val categoryView: TextView = view.findViewById(R.id.category_name)
    private val recyclerView: RecyclerView = view.findViewById(R.id.discover_items)
    private var item: DiscoverFeedStoriesMarqueeItem? = null
    private lateinit var adapter: DiscoverStoryItemsAdapter
    /**
     * Correlation id of the last event sent; a matching id makes later checks skip, which stops
     * duplicate events.
     */
    private var previousSessionId: String? = null

    // Also the nested list's layout manager that the feed reads (set on recyclerView below).
    override val layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false).apply {
        isItemPrefetchEnabled = true
        initialPrefetchItemCount = 5
    }

    /**
     * Registered on every adapter that bind creates, so each data change the adapter reports
     * re-runs the eligibility check.
     */
    private val adapterDataSetChangedObserver = SimpleAdapterDataObserver {
        this.trackCurrentUserIsEligibleToPostStories()
    }

    init {
        // Re-check eligibility whenever horizontal scrolling settles
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    trackCurrentUserIsEligibleToPostStories()
                }
            }
        })
        recyclerView.layoutManager = layoutManager
    }

    /**
     * Must be assigned before bind, because bind reads its repository, state and factory slot.
     */
    lateinit var viewModel: DiscoverViewModel

    override fun bind(item: LiveFeedItem?, position: Int, config: LiveFeedViewHolderConfig) {
        // Any other item type, or null, fails this cast.
        this.item = (item as DiscoverFeedStoriesMarqueeItem)
        categoryView.text = item.title ?: view.context.getText(sns.stories.res.R.string.sns_stories)
        val adapter = DiscoverStoryItemsAdapter(imageLoader, liveFeedListener, storiesListener, item.source).apply {
            registerAdapterDataObserver(adapterDataSetChangedObserver)
        }
        recyclerView.adapter = adapter
        this.adapter = adapter
        // Drops the previous bind's subscriptions so an older paged list or cursor stream cannot
        // write into the new adapter.
        disposables.clear()

        val items = item.storyCreatorItems
        val nextCursor = item.nextCursor
        val source = item.source
        val factory = StoryCreatorsDataSource.Factory(items, nextCursor, source, viewModel.videoRepository, viewModel.dynamicState)
        // The first load asks for exactly the preloaded count, and later pages hold 20. For
        // example, 12 preloaded creators load 12 first, then pages of 20. With placeholders off,
        // the list size equals the loaded items.
        val pagedListConfig = PagedList.Config.Builder()
            .setPageSize(20)
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(items.size)
            .build()

        viewModel.dataSourceFactory = factory
        // LATEST keeps only the newest PagedList when the main thread falls behind, so stale
        // snapshots are dropped.
        val sourceDisposable = RxPagedListBuilder(factory, pagedListConfig)
            .buildFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                adapter.submitList(it)
            }) {
                it.printStackTrace()
            }
        disposables += sourceDisposable

        // Each emission that is an Observable is flattened into its cursor values, and other
        // emissions are ignored. An empty Option sets the adapter's cursor to null.
        val cursorDisposable = (viewModel.dataSourceFactory?.sourceCreatedSubject ?: Observable.empty())
            .flatMap { it as? Observable<Option<String>> ?: Observable.empty() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { cursor ->
                adapter.nextCursor = cursor.orNull()
            }
        disposables += cursorDisposable

        // Turns nested scrolling off on the inner list; the flag is written only when it is
        // currently on.
        if (ViewCompat.isNestedScrollingEnabled(recyclerView)) {
            ViewCompat.setNestedScrollingEnabled(recyclerView, false)
        }
    }

    override fun setRecycledViewPool(recycledViewPool: RecyclerView.RecycledViewPool) {
        recyclerView.setRecycledViewPool(recycledViewPool)
    }

    override val nestedRecyclerView: RecyclerView get() = recyclerView
    /**
     * Falls back to "stories" until an item has been bound.
     */
    override val id: String get() = item?.source ?: "stories"

    fun trackCurrentUserIsEligibleToPostStories() {
        val correlationId = item?.correlationId
        // Proceeds only with a correlation id that has not been tracked yet and after bind has
        // created an adapter.
        if (correlationId != null && previousSessionId != correlationId && ::adapter.isInitialized) {
            val currentList = adapter.currentList
            if (currentList == null || currentList.isEmpty()) {
                return
            }
            layoutManager.let { layoutManager ->
                val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()

                // These lookups return a negative position when no item is fully visible, so the
                // check is posted to run again later.
                if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0) {
                    // Not laid out yet; retry after the next layout pass
                    itemView.post { trackCurrentUserIsEligibleToPostStories() }
                    return
                }

                // The range is inclusive, so positions 1..3 give three items.
                val visibleItems = currentList.slice(firstVisibleItemPosition..lastVisibleItemPosition)

                val eligibleStory = visibleItems.firstOrNull { it.isCurrentUser }

                if (eligibleStory != null) {
                    // The id is recorded only when an event is sent, so a row without the user's
                    // item keeps being checked.
                    previousSessionId = correlationId
                    val event = StoriesEligibleToPostEvent(correlationId)
                    snsTracker.track(event)
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        clearDisposables()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        trackCurrentUserIsEligibleToPostStories()
    }
}
