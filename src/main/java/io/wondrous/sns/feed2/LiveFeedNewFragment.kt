/*
 * Shows the newest tab of the live feed, handing the fresh data source factory to the view model,
 * with the new-feed theme and screen source "new".
 */
package io.wondrous.sns.feed2

import android.content.Context
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedFresh
import javax.inject.Inject
import sns.core.R

open class LiveFeedNewFragment : AbsLiveFeedFragment<LiveFeedNewFragment, LiveFeedViewModel>() {

    @Inject
    lateinit var mDataSourceFactory: SnsDataSourceLiveFeedFresh.Factory;

    override fun createInjector(): SnsInjector<LiveFeedNewFragment> {
        return SnsInjector { feedComponent().inject(it) }
    }

    /**
     * mDataSourceFactory must be injected before this runs, because reading an unset lateinit
     * property throws UninitializedPropertyAccessException.
     */
    override fun initializeDataSourceFactory() {
        viewModel.mDataSourceFactory.value = mDataSourceFactory
    }

    override fun onAttach(context: Context) {
        initTheme(R.attr.snsLiveFeedNewStyle, R.style.Sns_Feed_New)
        super.onAttach(context)
    }

    override val feedType = LiveFeedTab.NEWEST

    override fun getScreenSource() = "new"
}
