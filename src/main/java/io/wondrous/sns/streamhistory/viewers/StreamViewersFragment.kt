/*
 * Shows a bottom sheet list of the viewers of one broadcast, whose id is read from the fragment
 * arguments. onCreateView inflates the base layout through a themed context, then onViewCreated
 * points the view model's data source factory at the broadcast and observes content state. Only
 * after the first config value arrives does it build the chain of viewers adapter, merge adapter
 * and page retry helper, and start feeding paged data into it. Follow toggles from the mini
 * profile and the try-again action both reload the list through the view model.
 */
package io.wondrous.sns.streamhistory.viewers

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
import io.wondrous.sns.streamhistory.StreamViewersDataSource
import io.wondrous.sns.streamhistory.UserListBottomSheetFragment
import io.wondrous.sns.theme.SnsFeatureTheme
import io.wondrous.sns.ui.PageLoadRetryViewHelper
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager
import javax.inject.Inject
import sns.core.R

class StreamViewersFragment : UserListBottomSheetFragment<StreamViewersFragment>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var imageLoader: SnsImageLoader
    @Inject
    lateinit var miniProfileManager: ConfigurableMiniProfileFragmentManager

    /**
     * Created lazily from the injected factory, so it must not be read before injection has run.
     */
    val viewModel: StreamViewersViewModel by viewModels { viewModelFactory }
    /**
     * These three are assigned only inside the config observer in onViewCreated; reading them
     * before the first config value arrives throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: StreamViewersAdapter
    lateinit var mergeAdapter: RecyclerMergeAdapter
    lateinit var pageLoadRetryViewHelper: PageLoadRetryViewHelper

    override fun createInjector(): SnsInjector<StreamViewersFragment> = SnsInjector { snsComponent().streamOverviewComponent().inject(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflater is cloned with a context wrapped in this feature theme, so the layout
        // inflated by the base class resolves the viewers-specific style attributes.
        val theme = SnsFeatureTheme(
            R.attr.snsStreamViewersMainFragmentStyle,
            R.style.Sns_MultiStateView_StreamViewersFragment
        )
        var themeContext = requireContext()
        themeContext = theme.wrap(themeContext, null)
        val onCreateView = inflater.cloneInContext(themeContext)
        return super.onCreateView(onCreateView, container, savedInstanceState)
    }

    override val titleRes = R.string.sns_viewers


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a broadcast id there is nothing to list, so the sheet closes itself before any
        // observers are set up.
        val broadcastId = arguments?.getString(ARG_BROADCAST_ID)
        if (broadcastId == null) {
            dismiss()
            return
        }
        (viewModel.sourceFactory as StreamViewersDataSource.Factory).broadcastId = broadcastId
        // If no page has been loaded yet, the value is null and nothing is invalidated.
        viewModel.data.value?.dataSource?.invalidate()
        viewModel.contentState.observe(viewLifecycleOwner) { state ->
            onContentStateChanged(state)
        }
        viewModel.userFavorited.observe(viewLifecycleOwner) {
            toast(R.string.sns_favorites_added, Toast.LENGTH_SHORT)
        }

        // The adapter is built only once the first config value arrives; take(1) keeps it from
        // being rebuilt, and a config error falls back to hiding viewers' locations.
        viewModel.configRepository.liveConfig
            .map { it.isLocationDisplayEnabled }
            .onErrorReturn { false }
            .take(1)
            .subscribeOn(Schedulers.io())
            .observe(viewLifecycleOwner) { locationDisplayEnabled ->
                adapter = StreamViewersAdapter(
                    imageLoader = imageLoader, locationDisplayEnabled = locationDisplayEnabled
                ) { viewer ->
                    miniProfileManager.create(
                        viewer.userId,
                        "miniprofile_via_stream_viewers_list",
                        null,
                        false,
                        false,
                        true,
                        false,
                        false,
                        null
                    ).show(this)
                }

                mergeAdapter = RecyclerMergeAdapter()
                mergeAdapter.setDataAdapter(adapter)
                // The retry row calls retryLoadPage, which retries the failed page load rather
                // than rebuilding the whole list.
                pageLoadRetryViewHelper = PageLoadRetryViewHelper(requireContext(), mergeAdapter) {
                    viewModel.retryLoadPage()
                }
                // Page state is observed only after the helper exists, because the helper is
                // created in this callback.
                viewModel.pageLoadState.observe(viewLifecycleOwner) { state ->
                    pageLoadRetryViewHelper.onPageStateChanged(state)
                }

                // init UI
                view.findViewById<RecyclerView>(R.id.sns_stream_user_recycler_view).adapter =
                    mergeAdapter

                // Pages are submitted only after the adapter is built, so data that loads earlier
                // appears once this observer starts.
                viewModel.data.observe(viewLifecycleOwner) {
                    adapter.submitList(it)
                }
            }
        // A follow toggle from the mini profile is sent from here and reloads the list so viewer
        // rows show the new state.
        setFragmentResultListener("com.meetme.intent.action.TOGGLE_FOLLOW") { _, data ->
            data.getParcelable<UserProfileResult>("com.meetme.intent.extra.profileIntentResult")?.let {
                // A missing result skips the status update, but the list is still refreshed.
                viewModel.updateFollowStatus(it)
            }
            viewModel.refresh()
        }
    }

    /**
     * The whole list is refreshed here, unlike the per-page retry above.
     */
    override fun onTryAgainClick() {
        viewModel.refresh()
    }

    companion object {
        private const val ARG_BROADCAST_ID = "broadcast_id"
    }
}
