/*
 * Shows the Next Date live feed tab as a grid of streams with a horizontal marquee row placed in
 * the same list, or swaps the grid for a child dates fragment when the parent's selected sub-tab
 * changes. mergeAdapter is shared state: the marquee helper adds the marquee section to it when
 * the helper is first accessed, and onBindAdapter sets the feed adapter on it. The grid decoration
 * and the span lookup both treat position 0 as the marquee. LiveData from the parent view model
 * drives sub-tab switching, marquee items and label visibility, and whether the video list is
 * empty is reported back to the parent.
 */
package io.wondrous.sns.feed2

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.android.FragmentBuilder
import io.wondrous.sns.data.model.VideoItem
import com.meetme.util.android.Fragments
import com.meetme.util.android.Views
import com.meetme.util.android.recyclerview.merge.RecyclerMergeAdapter
import com.meetme.util.android.recyclerview.merge.RecyclerViewAdapter
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.config.NextDateLiveFeedConfig
import io.wondrous.sns.data.model.VideoMetadata
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedNextDate
import io.wondrous.sns.marquee.ItemDataProvider
import io.wondrous.sns.marquee.MarqueeItemDecoration
import io.wondrous.sns.marquee.NearbyMarqueeAdapter
import io.wondrous.sns.marquee.NearbyMarqueeVideoTileHolder
import io.wondrous.sns.nextdate.dateshistory.DatesFragment
import io.wondrous.sns.nextdate.marquee.NextDateTab
import io.wondrous.sns.ui.MarqueeTileItemDecoration
import io.wondrous.sns.ui.decorations.DrawDecorationStrategyFactory
import io.wondrous.sns.ui.decorations.EnabledItemDecorations
import io.wondrous.sns.util.extensions.orFalse
import io.wondrous.sns.util.extensions.setVisible
import javax.inject.Inject
import sns.core.R

private typealias DataSourceFactory = SnsDataSourceLiveFeedNextDate.Factory

internal class LiveFeedNextDateFragment : AbsLiveFeedFragment<LiveFeedNextDateFragment, LiveFeedViewModel>() {

    @Inject
    lateinit var dataSourceFactory: DataSourceFactory

    @Inject
    lateinit var imageLoader: SnsImageLoader

    private val mergeAdapter = RecyclerMergeAdapter()
    /**
     * The child fragment shown for the MY_DATE sub-tab, or null while the grid is shown; activity
     * results are forwarded to it.
     */
    private var subTabFragment: Fragment? = null

    private lateinit var subTabFragmentContainer: FrameLayout

    /**
     * Creating the helper has side effects: it inflates the marquee layout, needs an attached
     * context, and adds a section to mergeAdapter.
     */
    private val nextDateMarquee: NextDateMarqueeHelper by lazy { NextDateMarqueeHelper() }

    override val screenLayout: Int = R.layout.sns_fragment_next_date_feed
    override val feedType: LiveFeedTab = LiveFeedTab.NEXT_DATE
    override fun getScreenSource(): String = "nd_hot"
    override fun createInjector(): SnsInjector<LiveFeedNextDateFragment> = SnsInjector { feedComponent().inject(it) }

    /**
     * The observer removes itself after the first non-null config, so the factory is configured
     * once per view and later config changes are ignored.
     */
    override fun initializeDataSourceFactory() {
        val nextDateConfig = viewModel.mNextDateLiveFeedConfig
        nextDateConfig.observe(viewLifecycleOwner, object : Observer<NextDateLiveFeedConfig> {
            override fun onChanged(config: NextDateLiveFeedConfig) {
                val newConfig = config ?: return
                nextDateConfig.removeObserver(this)
                dataSourceFactory.also {
                    it.minMarqueeToShow = newConfig.minCount
                    it.mergeNearMeToFeed = newConfig.mergeNearMeToHot
                    it.marqueePageSize = newConfig.size
                    it.showDistance = newConfig.showDistanceBadge
                    it.distanceKm = newConfig.maxDistance
                }
                // Published only after every factory field is set, so observers of
                // mDataSourceFactory receive a fully configured factory.
                viewModel.mDataSourceFactory.value = this@LiveFeedNextDateFragment.dataSourceFactory
            }
        })
    }

    override fun listItemDecorator(): RecyclerView.ItemDecoration {
        return LiveGridWithMarqueeItemDecoration(
            feedTheme.mColumnSpacing, feedTheme.mColumnSpan
        ).also {
            it.flushToSide = feedTheme.mColumnSpacingFlushToSides
            it.flushToTop = feedTheme.mColumnSpacingFlushToTop
        }
    }

    /**
     * Assumes the base layout manager is a GridLayoutManager; any other type fails the cast with a
     * ClassCastException.
     */
    override fun listLayoutManager(): RecyclerView.LayoutManager {
        return super.listLayoutManager().also {
            (it as GridLayoutManager).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Delegate to the merge adapter, so the marquee row can span
                    // feedTheme.mColumnSpan while the data rows keep their own span.
                    override fun getSpanSize(position: Int): Int = mergeAdapter.getSpanSize(position)
                }
            }
        }
    }

    override fun listOverlayItemDecorator(): RecyclerView.ItemDecoration {
        return LiveFeedDateTabItemDecoration(
            feedTheme.let { DrawDecorationStrategyFactory(it.getThemedContext(it.mCardTheme)) }
        )
    }

    /**
     * Results delivered to this fragment are passed on to the current sub-tab fragment, if one is
     * attached.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        subTabFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        initTheme(
            R.attr.snsLiveFeedNextDateStyle,
            R.style.Sns_Feed_NextDate
        )
        super.onAttach(context)
    }

    /**
     * The list shows the merge adapter rather than the feed adapter, so the marquee row and the
     * feed rows scroll as one list.
     */
    override fun onBindAdapter() {
        mergeAdapter.setDataAdapter(adapter)
        recyclerView.adapter = mergeAdapter
    }

    override fun onResume() {
        super.onResume()
        parentViewModel.onTabReload()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subTabFragmentContainer = view.findViewById(R.id.sns_feed_next_date_fragment_container)
        // Both branches first clear any existing child. MY_DATE then attaches a DatesFragment by
        // tag, so findOrReplace can reuse an existing instance with that tag.
        parentViewModel.mSelectedNextDateTab.observe(viewLifecycleOwner) { tab ->
                when (tab) {
                    NextDateTab.NEXT_DATE -> this.prepareContentForNewSubTab(isSubTab = false)
                    NextDateTab.MY_DATE -> {
                        prepareContentForNewSubTab(isSubTab = true)
                        subTabFragment = FragmentBuilder.builder(context)
                            .apply { parent(this@LiveFeedNextDateFragment) }
                            .childFragment(DatesFragment())
                            .tag(DatesFragment::class.java.simpleName)
                            .findOrReplace(R.id.sns_feed_next_date_fragment_container)
                    }
                }.also { }
            }

        // Observe marquee updates
        parentViewModel.mNextDateMarquee.observe(viewLifecycleOwner) { pair ->
            val first = pair?.first
            // Emissions that lack either the item list or the display config are skipped, leaving
            // the marquee unchanged.
            val second = pair?.second
            if (first == null || second == null) {
                return@observe
            }

            nextDateMarquee.apply {
                // A null adapter marks the first emission, which builds the adapter with the
                // config's settings. Later emissions keep the same adapter and only replace its
                // config and items.
                val adapter = recyclerView.adapter
                if (adapter == null) {
                    recyclerView.adapter = NearbyMarqueeAdapter(
                        imageLoader,
                        second.maxDistanceKm,
                        second.displaySize,
                        false,
                        false,
                        second.isBlindDateEnabled,
                        second.isStreamerAgeEnabled,
                        second.isDistanceDisplayEnabled,
                        false
                    ) { parentViewModel.nextDateStreamerClickedSubject.onNext(it) }
                    // Marquee decorations are configured only here, when the adapter is created
                    // and blind date is enabled.
                    if (second.isBlindDateEnabled) {
                        nearbyMarqueeItemDecoration.enabledDecorations = EnabledItemDecorations(
                            isBlindDateEnabled = second.isBlindDateEnabled
                        )
                    }
                    (recyclerView.adapter as? NearbyMarqueeAdapter)?.setItems(first)
                } else if (adapter is NearbyMarqueeAdapter) {
                    adapter.mConfig = NearbyMarqueeVideoTileHolder.Config(
                        second.displaySize,
                        false,
                        second.maxDistanceKm,
                        false,
                        false,
                        second.isStreamerAgeEnabled,
                        second.isDistanceDisplayEnabled,
                        false
                    )
                    adapter.setItems(first)
                }
            }
        }

        // Observe near me label visibility
        parentViewModel.mShowNextDateNearMeLabel.observe(viewLifecycleOwner) { showNearMeLabel ->
            nextDateMarquee.apply {
                // The label and marquee list are shown together only when the flag is true and the
                // marquee holds at least one item. For example, a true flag with 0 items hides
                // both.
                val nearMeLabelVisible = showNearMeLabel
                        && recyclerView.adapter != null
                        && recyclerView.adapter?.itemCount ?: 0 > 0

                Views.setVisible(nearMeLabelVisible, nearMeLabel, recyclerView)
            }
        }

        // Observe the "HOT" label visibility
        parentViewModel.mShowNextDateHotLabel.observe(viewLifecycleOwner) { showHotLabel ->
            Views.setVisible(showHotLabel, nextDateMarquee.hotLabel)
        }

        // Observe any changes to the videos LiveData to determine and provide Next Date's visibility state to the Tabs view model.
        viewModel.mVideos.observe(viewLifecycleOwner) {
            // A null list becomes false through orFalse, the same result as an empty list.
            val hasData = it?.isNotEmpty()

            parentViewModel.nextDateDataLoadedSubject.onNext(hasData.orFalse())
        }
    }

    /**
     * The old child is removed through its own fragment manager, if it still has one. Then exactly
     * one of the child container and the grid's refresh layout is made visible.
     */
    fun prepareContentForNewSubTab(isSubTab: Boolean) {
        subTabFragment?.fragmentManager?.let {
            Fragments.remove(it, subTabFragment)
        }
        subTabFragment = null
        subTabFragmentContainer.setVisible(isSubTab)
        refreshLayout.setVisible(!isSubTab)
    }

    /**
     * The parent tab reload is requested before the base class refresh runs.
     */
    override fun requestDataRefresh() {
        parentViewModel.onTabReload()
        super.requestDataRefresh()
    }


    /**
     * Owns the marquee views and decoration. Its init must run while the fragment has a context,
     * because it calls requireContext().
     */
    private inner class NextDateMarqueeHelper {

        val hotLabel: View
        val recyclerView : RecyclerView
        val nearMeLabel: TextView
        val nearbyMarqueeItemDecoration: MarqueeItemDecoration

        init {
            // The provider looks up the adapter at call time. It returns null when the attached
            // adapter is not a NearbyMarqueeAdapter or the item is not a VideoItem.
            nearbyMarqueeItemDecoration = MarqueeItemDecoration(
                DrawDecorationStrategyFactory(requireContext()),
                EnabledItemDecorations(),
                object : ItemDataProvider {
                    override fun provideMetadata(position: Int): VideoMetadata? {
                        return (recyclerView.adapter as? NearbyMarqueeAdapter)
                            ?.mItems?.get(position)?.let { it as? VideoItem }?.metadata
                    }

                }
            )

            // The layout is inflated without a parent and then wrapped as a single merge-adapter
            // section.
            val nearbyView = View.inflate(context, R.layout.sns_live_next_date_marquee, null)
            hotLabel = nearbyView.findViewById(R.id.sns_next_date_marquee_hot_label)
            recyclerView = nearbyView.findViewById(R.id.sns_next_date_marquee_list)
            nearMeLabel = nearbyView.findViewById(R.id.sns_next_date_marquee_near_me)

            // Add the "Nearby Marquee" merge adapter
            object : RecyclerViewAdapter(nearbyView, R.id.sns_next_date_marque_view_type) {
                // The marquee section spans feedTheme.mColumnSpan, so it fills a whole grid row.
                override fun getSpanSize(position: Int): Int = feedTheme.mColumnSpan
            }.apply {
                mergeAdapter.add(this)
            }

            // The marquee scrolls horizontally inside the vertical grid.
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.addItemDecoration(
                MarqueeTileItemDecoration(
                    recyclerView.context.resources
                        .getDimensionPixelOffset(R.dimen.sns_marquee_tile_margin)
                )
            )
            // Added after the tile-margin decoration, so the marquee decoration is registered
            // second.
            recyclerView.addItemDecoration(nearbyMarqueeItemDecoration)
        }

    }

    /**
     * Extends the grid spacing so the first adapter position gets no side spacing, and columns for
     * later positions are counted from position 1.
     */
    class LiveGridWithMarqueeItemDecoration internal constructor(
        spacing: Int,
        numColumns: Int
    ) : LiveGridDecoration(spacing, numColumns) {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            // Add offsets that override the previous ones;
            // the marquee shouldn't have any offets and should rest at the left/right edges
            val position = parent.layoutManager?.getPosition(view) ?: 0
            when (position) {
                // Only left and right are zeroed here; top and bottom keep the values computed by
                // super.
                0 -> {
                    // This is the marquee; do not include any margins
                    outRect.left = 0
                    outRect.right = 0
                }
                else -> {
                    // This is the merged list; perform normal margin calculations
                    val index = position - 1
                    val normalizedColumn = index % mNumColumns

                    // Integer division spreads the spacing across columns. A computed 0 marks an
                    // outer edge, which gets the full spacing unless flushToSide keeps the 0.
                    outRect.left = (normalizedColumn * mHorizontalSpace / mNumColumns)
                        .takeIf { it > 0 || flushToSide } ?: mHorizontalSpace

                    outRect.right = (mHorizontalSpace - (normalizedColumn + 1) * mHorizontalSpace / mNumColumns)
                        .takeIf { it > 0 || flushToSide } ?: mHorizontalSpace
                }
            }
        }
    }
}
