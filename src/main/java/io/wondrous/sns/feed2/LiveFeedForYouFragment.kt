/*
 * Drives the for-you tab of the live feed on top of the shared feed fragment base. It supplies its
 * own adapter, the injected data source factory, a theme and screen-source tags. It forwards each
 * loaded list of video items to the parent view model. When the config enables preview and the
 * screen counts as portrait, it hides the first feed item through the adapter's hidden count.
 */
package io.wondrous.sns.feed2

import io.wondrous.sns.data.rx.Result
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedForYou
import io.wondrous.sns.feed2.model.LiveFeedItem
import io.wondrous.sns.feed2.model.UserVideoFeedItem

import javax.inject.Inject

import sns.core.R
import io.wondrous.sns.di.SnsInjectable

class LiveFeedForYouFragment : AbsLiveFeedFragment<LiveFeedForYouFragment, LiveFeedForYouViewModel>() {

    override val viewModelClass: Class<LiveFeedForYouViewModel> = LiveFeedForYouViewModel::class.java

    override val feedType: LiveFeedTab = LiveFeedTab.FOR_YOU

    override fun createAdapter(
        inflater: LayoutInflater,
        viewHolderFactory: LiveFeedViewHolder.Factory
    ): LiveFeedAdapter {
        return LiveFeedForYouAdapter(inflater, viewHolderFactory)
    }

    @Inject
    lateinit var dataSourceFactory: SnsDataSourceLiveFeedForYou.Factory

    override fun createInjector(): SnsInjector<LiveFeedForYouFragment> = SnsInjector { feedComponent().inject(it) }

    override fun getScreenSource(): String {
        return "for_you"
    }

    /**
     * Combines the recommendation flag and whether the viewer follows into one of four tags. For
     * example, a recommended, followed stream yields for_you_recommended_favorite, and any item
     * that is not a user video gets the plain tab tag.
     */
    override fun getScreenSourceForVideoItem(videoItem: LiveFeedItem): String {
        if (videoItem is UserVideoFeedItem) {
            val metadata = videoItem.metadata
            val isRecommendation = metadata.isRecommendation
            val isFollowing = metadata.isFollowing.isTrue()
            return when {
                isRecommendation && isFollowing -> "for_you_recommended_favorite"
                isRecommendation && !isFollowing -> "for_you_recommended"
                !isRecommendation && isFollowing -> "for_you_fallback_favorite"
                else -> "for_you_fallback"
            }
        } else {
            return "for_you"
        }
    }

    override fun initializeDataSourceFactory() {
        // Reads the injected dataSourceFactory, so injection must already have filled that
        // lateinit field.
        viewModel.mDataSourceFactory.setValue(dataSourceFactory)
    }

    override fun onAttach(context: Context) {
        // Runs before super.onAttach, so the theme is set before the base class attaches.
        initTheme(sns.core.R.attr.snsLiveFeedForYouStyle, R.style.Sns_Feed_ForYou)
        super.onAttach(context)
    }

    override fun onResume() {
        // The flag is captured before super.onResume, which may change it, so the value from
        // before resume decides whether the parent reloads the tab.
        val needsReload = liveFlags.isNeedsRefreshFeed
        super.onResume()
        if (needsReload) {
            parentViewModel.onTabReload()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = viewModel as LiveFeedForYouViewModel
        viewModel.mVideos.observe(
            viewLifecycleOwner
        ) { pagedList ->
            val followingList = pagedList?.let {
                ArrayList(it).filterIsInstance<UserVideoFeedItem>()
            }
            // A null paged list returns from the observer without emitting. Otherwise the parent
            // receives a success result holding only the user video items.
            parentViewModel.forYouData.onNext(Result.success(followingList ?: return@observe))
        }

        viewModel.previewAvailable.observe(
            viewLifecycleOwner
        ) { (previewAvailable, isPortrait) ->
            // Tall screens are treated as portrait as well
            val isPortraitActual = isPortrait || requireContext().resources.displayMetrics.let { displayMetrics ->
                displayMetrics.heightPixels / displayMetrics.widthPixels.toFloat() > 1.8f
            }
            // Worked example: a 1080x2160 display has a ratio of 2.0, above 1.8, so with preview
            // enabled one item is hidden even when isPortrait is false.
            val itemCount = if (previewAvailable && isPortraitActual) 1 else 0
            val adapter = adapter as LiveFeedForYouAdapter
            // Setting 0 restores the full list; setting 1 shifts every position by one.
            adapter.hiddenItemCount = itemCount
        }
    }

    companion object
}
