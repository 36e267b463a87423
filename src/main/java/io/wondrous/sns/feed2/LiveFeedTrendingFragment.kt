/*
 * Shows the trending tab of the live feed on top of AbsLiveFeedFragment. The injected trending
 * data source factory is handed to the shared view model, and the trending theme is applied before
 * attach. When the grid layout is in use, tiles of one view type stretch across the whole row. On
 * resume, a reload is requested from the parent view model if the refresh flag was set.
 */
package io.wondrous.sns.feed2

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedTrending

import javax.inject.Inject

import sns.core.R

/**
 * Trending tab.
 *
 */
class LiveFeedTrendingFragment : AbsLiveFeedFragment<LiveFeedTrendingFragment, LiveFeedViewModel>() {

    @Inject
    lateinit var dataSourceFactory: SnsDataSourceLiveFeedTrending.Factory

    override val feedType: LiveFeedTab = LiveFeedTab.TRENDING

    override fun getScreenSource() = SCREEN_SOURCE

    /**
     * Reads the lateinit factory, so injection must already have run; reading it earlier throws.
     */
    override fun initializeDataSourceFactory() {
        viewModel.mDataSourceFactory.value = dataSourceFactory
    }

    override fun createInjector(): SnsInjector<LiveFeedTrendingFragment> = SnsInjector { feedComponent().inject(it) }

    override fun onAttach(context: Context) {
        // Applied ahead of super.onAttach, so the trending style is in place before the base class
        // attaches.
        initTheme(R.attr.snsLiveFeedTrendingStyle, R.style.Sns_Feed_Trending)
        super.onAttach(context)
    }

    override fun onResume() {
        // The flag is read before super.onResume() is called
        val needsRefreshFeed = liveFlags.isNeedsRefreshFeed
        super.onResume()
        // Uses the value captured earlier, not the flag as it stands after super.onResume().
        if (needsRefreshFeed) {
            parentViewModel.onTabReload()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // Tiles of view type 6 take the full column span, all other tiles take one column
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Without an adapter, every position falls back to a single column.
                    val adapter = recyclerView.adapter ?: return 1
                    return when (adapter.getItemViewType(position)) {
                        // For example, with a column span of 2, such a tile fills a whole row by
                        // itself.
                        6 -> feedTheme.mColumnSpan
                        else -> 1
                    }
                }
            }
        }
    }

    override fun listItemDecorator(): RecyclerView.ItemDecoration {
        // The internal margin is converted to pixels, while spacing and span come from the same
        // theme as the span lookup.
        return DiscoverMarqueeItemDecoration(
            resources.getDimensionPixelSize(R.dimen.sns_discover_category_feed_internal_margin),
            feedTheme.mColumnSpacing,
            feedTheme.mColumnSpan)
    }

    companion object {
        const val SCREEN_SOURCE = "trending"
    }
}
