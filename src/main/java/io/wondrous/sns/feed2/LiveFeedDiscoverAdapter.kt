/*
 * Adapts the live feed for the discover screen. When holders are created it gives stories,
 * multirow and nested-list holders their shared dependencies. A nested list's scroll state is
 * saved by holder id when it is recycled and restored by that id when it is bound. While attached
 * to a RecyclerView, a live-preview auto-load helper listens to its scrolling, takes its enabled
 * flag from config and loads again on each list change. Each new list gets a callback that, on
 * inserts, records the index of the first FEED-layout video item, which limits which default card
 * holders may auto-load a preview.
 */
package io.wondrous.sns.feed2

import android.graphics.Rect
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.wondrous.sns.data.model.discover.DiscoverLayoutType
import io.wondrous.sns.feed2.model.DiscoverUserVideoFeedItem
import io.wondrous.sns.feed2.model.LiveFeedItem
import io.wondrous.sns.feed2.stories.DiscoverStoriesViewHolder
import io.wondrous.sns.feed2.stories.StoriesListener
import io.wondrous.sns.livepreview.feed.DefaultLivePreviewAutoLoadHelper
import io.wondrous.sns.livepreview.feed.LivePreviewFeedItem
import io.wondrous.sns.util.extensions.orFalse

class LiveFeedDiscoverAdapter @JvmOverloads constructor(
        layoutInflater: LayoutInflater,
        viewHolderFactory: LiveFeedViewHolder.Factory,
        config: LiveFeedViewHolderConfig =  LiveFeedViewHolderDefaultConfig(),
        private val feedTheme: LiveFeedThemeHelper,
        private val recycledViewPool: RecyclerView.RecycledViewPool,
        private val viewModel: DiscoverViewModel,
        private val lifecycle: Lifecycle,
        private val storiesListener: StoriesListener
) : LiveFeedAdapter(layoutInflater, viewHolderFactory, config) {

    private var activeRecyclerView: RecyclerView? = null
    /**
     * Keyed by holder id. Null is stored when the holder has no layout manager, and bind then
     * treats it as no saved state.
     */
    private val layoutManagerStates = HashMap<String, Parcelable?>()
    private val autoLoadHelper = DefaultLivePreviewAutoLoadHelper().apply {
        // Decides whether the holder at the given adapter position may auto-load a preview.
        // Holders that do not implement LivePreviewFeedItem are never allowed.
        checkLoadPreviewAvailableForHolder = { position, rv, requireFullVisible ->
            val vh = rv.findViewHolderForAdapterPosition(position)
            var isAllowed = false
            if (vh is LivePreviewFeedItem) {
                // When full visibility is required, nested-list holders must pass a visibility
                // check, while other non-default preview holders pass at once.
                if (requireFullVisible && vh !is DefaultLiveFeedViewHolder) {
                    when (vh) {
                        is NestedRecyclerViewViewHolder -> {
                            val layoutManager = vh.layoutManager
                            val recyclerView = vh.nestedRecyclerView
                            val horizontal = layoutManager as? LinearLayoutManager
                            var first: View? = null
                            val rect = Rect()
                            // A horizontal list is measured as the whole nested RecyclerView;
                            // otherwise its first child is measured. If the layout manager is not
                            // linear, first stays null and the check fails.
                            if (horizontal?.orientation == LinearLayoutManager.HORIZONTAL) {
                                first = recyclerView
                            } else {
                                first = horizontal?.getChildAt(0)
                            }

                            val visible = first?.getGlobalVisibleRect(rect).orFalse()
                            // Counts as fully visible only when the on-screen rect is as tall as
                            // the view; for example, a 300px row clipped to 120px fails.
                            if (visible && first?.height == rect.height()) {
                                isAllowed = true
                            }
                        }
                        else -> isAllowed = true
                    }

                } else {
                    // Default holders pass only at firstFeedItem. With firstFeedItem at 3,
                    // position 3 passes and position 5 fails; while it is -1, none pass.
                    isAllowed = if (vh is DefaultLiveFeedViewHolder && position != firstFeedItem) {
                        false
                    } else {
                        true
                    }
                }
            }

            isAllowed
        }
    }

    /**
     * Index of the first FEED-layout video item in the current list; it stays -1 until an insert
     * finds one.
     */
    private var firstFeedItem = -1

    /**
     * Strong reference to the callback registered on the current list.
     */
    private var listCallback: PagedList.Callback? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(autoLoadHelper.discoverScrollListener)
        activeRecyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveFeedViewHolder {
        return onCreateViewHolder(viewType, parent)
    }

    override fun onCurrentListChanged(previousList: PagedList<LiveFeedItem>?, currentList: PagedList<LiveFeedItem>?) {
        super.onCurrentListChanged(previousList, currentList)
        val isLivePreviewEnabled = config.livePreviewConfig.isLivePreviewEnabled
        autoLoadHelper.enabled = isLivePreviewEnabled

        // activeRecyclerView is null before attach and after detach, and it is passed to the
        // helper as it is.
        autoLoadHelper.loadInitial(activeRecyclerView)

        // addWeakCallback keeps only a weak reference, so listCallback holds the callback alive.
        // Reassigning it on each list change releases the previous one.
        currentList?.addWeakCallback(null, object : PagedList.Callback() {
            override fun onChanged(position: Int, count: Int) {}

            override fun onInserted(position: Int, count: Int) {
                // Rescans the whole list on every insert, not only the inserted range.
                firstFeedItem = currentList.indexOfFirst { it is DiscoverUserVideoFeedItem && it.layoutType == DiscoverLayoutType.FEED }
            }

            override fun onRemoved(position: Int, count: Int) {}
        }.also { listCallback = it })
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Undoes the attach step so the helper stops getting scroll events from a RecyclerView
        // this adapter no longer feeds.
        recyclerView.removeOnScrollListener(autoLoadHelper.discoverScrollListener)
        this.activeRecyclerView = null
    }
    
    override fun onBindViewHolder(holder: LiveFeedViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        if (holder is NestedRecyclerViewViewHolder) {
            // Restoring saved state, or else scrolling to 0, keeps a reused holder from showing
            // another row's scroll offset.
            holder.layoutManager?.let { layoutManager ->
                layoutManagerStates[holder.id]?.let {
                    layoutManager.onRestoreInstanceState(it)
                } ?: run {
                    layoutManager.scrollToPosition(0)
                }

            }
        }

        if (item is DiscoverUserVideoFeedItem && holder is DefaultLiveFeedViewHolder) {
            val badge = holder.followingBadgeView
            if (badge != null) {
                val isBadgeEnabled = config.discoverFollowingBadgeEnabledByCardType.contains(item.cardType)
                // This only hides the badge; nothing here makes it visible for enabled card types.
                if (!isBadgeEnabled) {
                    badge.visibility = View.GONE
                }
            }
        }

    }

    override fun onCreateViewHolder(viewType: Int, parent: ViewGroup): LiveFeedViewHolder {
        val vh = super.onCreateViewHolder(viewType, parent)
        // Stories holders get the view model and listener and are registered as lifecycle
        // observers.
        if (vh is DiscoverStoriesViewHolder) {
            vh.viewModel = viewModel
            vh.let { lifecycle?.addObserver(it) }
            vh.storiesListener = storiesListener
        }
        (vh as? DiscoverLiveMultirowViewHolder)?.apply {
            // The span count comes from the theme's mColumnSpan and falls back to 2 columns when
            // that is null.
            this.feedTheme = this@LiveFeedDiscoverAdapter.feedTheme
            (recyclerView.layoutManager as GridLayoutManager).spanCount =
                    this@LiveFeedDiscoverAdapter.feedTheme?.mColumnSpan ?: 2
        }
        (vh as? NestedRecyclerViewViewHolder)?.run {
            // A shared pool lets nested lists reuse child views across rows.
            setRecycledViewPool(recycledViewPool)
        }
        return vh
    }

    override fun onViewRecycled(holder: LiveFeedViewHolder) {
        if (holder is NestedRecyclerViewViewHolder) {
            // State is saved before the superclass recycles the holder, so the same row can
            // restore its scroll position when it is bound again.
            val lm = holder.layoutManager?.onSaveInstanceState()
            layoutManagerStates[holder.id] = lm
        }

        if (holder is LivePreviewFeedItem) {
            // Stops any running preview before the holder is reused.
            holder.removeLivePreview()
        }

        super.onViewRecycled(holder)
    }
}
