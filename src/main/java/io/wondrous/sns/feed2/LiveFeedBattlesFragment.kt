/*
 * Shows the battles tab of the live feed. Before attaching, it applies the battles theme. Dagger
 * injects a battle data source factory, which the fragment gives to the shared view model's data
 * source LiveData. On resume it reloads the parent's tab when the live flags call for a feed
 * refresh, and it spaces the grid by the theme's column settings.
 */
package io.wondrous.sns.feed2

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.selvetor.widget.recyclerview.GridItemDecoration

import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.feed2.datasource.usecase.SnsDataSourceLiveFeedBattle

import javax.inject.Inject

import sns.core.R

class LiveFeedBattlesFragment : AbsLiveFeedFragment<LiveFeedBattlesFragment, LiveFeedViewModel>() {

    @Inject
    lateinit var dataSourceFactory: SnsDataSourceLiveFeedBattle.Factory

    override fun createInjector(): SnsInjector<LiveFeedBattlesFragment> = SnsInjector { feedComponent().inject(it) }

    override val feedType: LiveFeedTab = LiveFeedTab.BATTLES

    override fun getScreenSource() = "battles"

    override fun onAttach(context: Context) {
        initTheme(R.attr.snsLiveFeedBattlesStyle, R.style.Sns_Feed_Battles)
        super.onAttach(context)
    }

    override fun onResume() {
        // The flag is read before super.onResume(), so the reload choice uses its value from
        // before the base class resumes.
        val shouldForceRefresh = liveFlags.isNeedsRefreshFeed
        super.onResume()
        if (shouldForceRefresh) {
            parentViewModel.onTabReload()
        }
    }

    override fun initializeDataSourceFactory() {
        viewModel.mDataSourceFactory.value = dataSourceFactory
    }

    override fun listItemDecorator(): RecyclerView.ItemDecoration {
        // Passes the full column spacing and half of it, for example 16 and 8; integer division
        // turns an odd spacing of 15 into 7.
        return GridItemDecoration(feedTheme.mColumnSpacing, feedTheme.mColumnSpacing / 2, feedTheme.mColumnSpan, false, false)
    }
}
