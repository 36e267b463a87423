/*
 * Shows the nearby tab of the live feed. It hands the injected nearby data source factory to the
 * view model, applies the nearby theme, and reports tab NEARBY with screen source "nearby". When
 * the error view shows the profile roadblock variant, its button opens the roadblock dialog. A
 * child-fragment attach listener wires that dialog's callback, so finishing or failing the profile
 * edit reloads the feed.
 */
package io.wondrous.sns.feed2

import android.content.Context
import android.os.Bundle
import android.view.View
import io.wondrous.sns.EmptyScreenVariant
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedNearby
import io.wondrous.sns.profile.roadblock.ProfileRoadblockArgs
import io.wondrous.sns.profile.roadblock.SnsProfileRoadblockDialogFragment
import androidx.fragment.app.FragmentOnAttachListener
import javax.inject.Inject
import sns.core.R
import sns.profile.edit.page.SnsProfileEditPagerFragment

class LiveFeedNearbyFragment : AbsLiveFeedFragment<LiveFeedNearbyFragment, LiveFeedViewModel>() {

    @Inject
    lateinit var dataSourceFactory: SnsDataSourceLiveFeedNearby.Factory

    /**
     * Held so that onDestroyView can remove exactly the listener this view added.
     */
    private var roadblockAttachListener: FragmentOnAttachListener? = null

    override fun createInjector(): SnsInjector<LiveFeedNearbyFragment> {
        return SnsInjector { feedComponent().inject(it) }
    }

    override fun initializeDataSourceFactory() {
        viewModel.mDataSourceFactory.value = dataSourceFactory
    }

    override fun onAttach(context: Context) {
        initTheme(R.attr.snsLiveFeedNearbyStyle, R.style.Sns_Feed_Nearby)
        super.onAttach(context)
    }

    override val feedType = LiveFeedTab.NEARBY

    override fun getScreenSource() = "nearby"

    override fun onErrorVariant(variant: EmptyScreenVariant?) {
        super.onErrorVariant(variant)

        // Only the roadblock variant rewires the button; every other variant keeps the handling
        // from the superclass.
        if (variant == EmptyScreenVariant.NEARBY_PROFILE_ROADBLOCK) {
            errorView.setButtonClickListener {
                val args = ProfileRoadblockArgs("nearbyTab")
                SnsProfileRoadblockDialogFragment.show(childFragmentManager, args)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reload the feed once the profile roadblock dialog finishes or fails
        childFragmentManager.addFragmentOnAttachListener(FragmentOnAttachListener { _, fragment ->
            if (fragment is SnsProfileRoadblockDialogFragment) {
                // Setting the callback on attach, rather than when show is called, also reaches
                // dialog instances that the fragment manager restores after recreation.
                fragment.callback = object : SnsProfileEditPagerFragment.Callback {
                    override fun onFinish() {
                        viewModel.reload()
                    }

                    override fun onError() {
                        viewModel.reload()
                    }

                    // Cancelling leaves the feed without a reload.
                    override fun onCancel() {
                        // ignore
                    }
                }
            }
        }.also { roadblockAttachListener = it })
    }

    /**
     * onViewCreated adds a new listener each time the view is built, so removing it here keeps a
     * rebuilt view from stacking duplicate callbacks.
     */
    override fun onDestroyView() {
        roadblockAttachListener?.let { childFragmentManager.removeFragmentOnAttachListener(it) }
        roadblockAttachListener = null
        super.onDestroyView()
    }
}
