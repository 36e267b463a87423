/*
 * Shows a bottom sheet listing the top gifters of one broadcast, whose id must come in the
 * "broadcast_id" argument. Without that id, the sheet dismisses itself. The view model gets the id
 * first. A single config read then decides whether locations are shown, and only after it the
 * adapters, the retry helper and the paged data are wired up. Tapping a gifter opens a mini
 * profile, and follow toggles from it return as a fragment result that is passed to the view
 * model.
 */
package io.wondrous.sns.streamhistory.topgifters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.android.recyclerview.merge.RecyclerMergeAdapter
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.profileresult.UserProfileResult
import io.wondrous.sns.streamhistory.UserListBottomSheetFragment
import io.wondrous.sns.theme.SnsFeatureTheme
import io.wondrous.sns.ui.PageLoadRetryViewHelper
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager
import javax.inject.Inject
import sns.core.R

class StreamTopGiftersFragment : UserListBottomSheetFragment<StreamTopGiftersFragment>() {

    companion object {}

    override val titleRes: Int = R.string.sns_stream_history_top_gifters
    override fun createInjector(): SnsInjector<StreamTopGiftersFragment> =
        SnsInjector { snsComponent().streamOverviewComponent().inject(it) }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The lazy delegate reads viewModelFactory on first access, so the view model must not be
     * touched before injection.
     */
    val viewModel by viewModels<StreamTopGiftersViewModel> { viewModelFactory }

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @Inject
    lateinit var miniProfileManager: ConfigurableMiniProfileFragmentManager

    /**
     * These three are assigned only inside the config observer, so reading them before the first
     * config value arrives throws.
     */
    lateinit var mergeAdapter: RecyclerMergeAdapter
    lateinit var adapter: StreamTopGiftersAdapter
    lateinit var pageLoadRetryViewHelper: PageLoadRetryViewHelper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val snsFeatureTheme = SnsFeatureTheme(
            featureOverlayThemeRes = R.attr.snsStreamTopGiftersMainFragmentStyle,
            featureOverlayThemeDefaultStyle = R.style.Sns_MultiStateView_StreamTopGifters
        )

        // The cloned inflater uses the themed context, so the layout inflated by the base class
        // takes the top gifters feature style.
        return super.onCreateView(
            inflater.cloneInContext(snsFeatureTheme.wrap(requireContext(), null)),
            container,
            savedInstanceState
        )
    }

    /**
     * The base class's try-again action calls refresh, not the retryLoadPage used by the page
     * retry row.
     */
    override fun onTryAgainClick() = viewModel.refresh()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val broadcastId = arguments?.getString("broadcast_id")
        if (broadcastId == null) {
            dismiss()
            return
        }

        // The broadcast id is set on the source factory before any data observer is registered.
        viewModel.sourceFactory.broadcastId = broadcastId
        viewModel.contentState.observe(viewLifecycleOwner) { onContentStateChanged(it) }

        // The list is only built once it is known whether gifters' locations are shown
        viewModel.configRepository.liveConfig
            .map { it.isLocationDisplayEnabled }
            .onErrorReturn { false }
            .take(1L)
            .subscribeOn(Schedulers.io())
            .observe(viewLifecycleOwner) { locationDisplayEnabled ->

                adapter = StreamTopGiftersAdapter(imageLoader, locationDisplayEnabled) {
                    // Each tap opens a mini profile for that gifter's user id, shown from this
                    // fragment.
                    miniProfileManager.create(it.userId, null, null, false, false, true, false, false, null).show(this)
                }

                mergeAdapter = RecyclerMergeAdapter().apply {
                    setDataAdapter(adapter)
                }
                pageLoadRetryViewHelper = PageLoadRetryViewHelper(requireContext(), mergeAdapter) {
                    viewModel.retryLoadPage()
                }
                // Because take(1L) lets this block run at most once per view, these observers are
                // registered once. They are added only after the helper and adapter they call
                // exist.
                viewModel.pageLoadState.observe(viewLifecycleOwner) { pageLoadRetryViewHelper.onPageStateChanged(it) }

                view.findViewById<RecyclerView>(R.id.sns_stream_user_recycler_view).adapter = mergeAdapter
                viewModel.data.observe(viewLifecycleOwner) { adapter.submitList(it) }
            }


        // Each favorited event shows a short toast.
        viewModel.userFavorited.observe(viewLifecycleOwner) {
            toast(R.string.sns_favorites_added, Toast.LENGTH_SHORT)
        }

        // The mini profile's follow button leaves the request to this list, which sends it
        setFragmentResultListener("com.meetme.intent.action.TOGGLE_FOLLOW") { _, bundle ->
            bundle.getParcelable<UserProfileResult>("com.meetme.intent.extra.profileIntentResult")?.let {
                // A result bundle without a profile result is ignored.
                viewModel.updateFollowStatus(it)
            }
        }
    }
}
