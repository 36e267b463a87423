/*
 * Shows, in a bottom sheet, the users who became fans during one broadcast, whose id comes from
 * the fragment arguments. onViewCreated passes that id to the view model's data source factory and
 * invalidates any existing source. It then waits for the first location-display config value
 * before building the adapter chain: the list adapter inside a merge adapter, wrapped by a
 * page-retry helper. The data, page-state, favorite and follow-result observers are registered
 * only after that, because they use those lateinit fields.
 */
package io.wondrous.sns.streamhistory.newfans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.android.recyclerview.merge.RecyclerMergeAdapter
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.profileresult.UserProfileResult
import io.wondrous.sns.streamhistory.StreamNewFansDataSource
import io.wondrous.sns.streamhistory.UserListBottomSheetFragment
import io.wondrous.sns.theme.SnsFeatureTheme
import io.wondrous.sns.ui.PageLoadRetryViewHelper
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager
import javax.inject.Inject
import sns.core.R

class StreamNewFansFragment : UserListBottomSheetFragment<StreamNewFansFragment>() {

    @Inject
    lateinit var miniProfileManager: ConfigurableMiniProfileFragmentManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var imageLoader: SnsImageLoader

    /**
     * Created lazily through the injected factory, so it must not be read before injection has set
     * viewModelFactory.
     */
    val viewModel: StreamNewFansViewModel by viewModels { viewModelFactory }

    override fun createInjector(): SnsInjector<StreamNewFansFragment> {
        return SnsInjector {
            snsComponent()
                .streamOverviewComponent()
                .inject(it)
        }
    }

    override val titleRes: Int = R.string.sns_stream_history_new_fans

    /**
     * These three are assigned only inside the config observer, so reading them before the first
     * config value arrives throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: StreamNewFansAdapter
    lateinit var mergeAdapter: RecyclerMergeAdapter
    lateinit var pageLoadRetryViewHelper: PageLoadRetryViewHelper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Apply the feature theme to all child views of this fragment.
        return super.onCreateView(
            inflater.cloneInContext(SnsFeatureTheme(
                R.attr.snsStreamNewFansMainFragmentStyle,
                R.style.Sns_MultiStateView_StreamNewFansFragment
            ).wrap(requireContext(), null)),
            container,
            savedInstanceState
        )
    }

    override fun onTryAgainClick() {
        // Retries the whole list; a single failed page is retried instead through the helper's
        // callback, which calls retryLoadPage.
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val broadcastId = arguments?.getString(ARG_BROADCAST_ID)

        // Without a broadcast id there is nothing to load, so the sheet closes and no observers
        // are registered.
        if (broadcastId == null) {
            dismiss()
            return
        }

        (viewModel.sourceFactory as StreamNewFansDataSource.Factory).broadcastId = broadcastId
        // An existing data source is invalidated so the paged list reloads with the id just set;
        // on a first load data holds no value and this does nothing.
        viewModel.data.value?.dataSource?.invalidate()
        viewModel.contentState.observe(viewLifecycleOwner, Observer(::onContentStateChanged))

        // Only the first config value is used, so the adapter is built once per view. A config
        // error falls back to false, i.e. fans' locations are not shown.
        val locationDisplayConfig = with(viewModel.configRepository.liveConfig) {
            map { it.isLocationDisplayEnabled }
            .onErrorReturn { false }
            .take(1)
            .subscribeOn(Schedulers.io())
        }

        locationDisplayConfig.observe(viewLifecycleOwner) { locationDisplayEnabled ->
            adapter = StreamNewFansAdapter(imageLoader, locationDisplayEnabled) {
                // Tapping a fan opens that user's mini profile, shown from this fragment.
                miniProfileManager.create(it.userId, null, null, false, false, true, false, false, null).show(this)
            }
            mergeAdapter = RecyclerMergeAdapter().apply {
                setDataAdapter(adapter)
            }

            pageLoadRetryViewHelper = PageLoadRetryViewHelper(requireContext(), mergeAdapter) {
                viewModel.retryLoadPage()
            }
            // Registering late loses nothing, because LiveData delivers its latest value to a new
            // active observer.
            viewModel.pageLoadState.observe(viewLifecycleOwner, Observer {
                pageLoadRetryViewHelper.onPageStateChanged(it)
            })

            // The merge adapter is attached, not the plain list adapter, so the retry helper's
            // footer can appear with the items.
            view.findViewById<RecyclerView>(R.id.sns_stream_user_recycler_view).adapter = mergeAdapter

            // Update layout data
            viewModel.data.observe(viewLifecycleOwner, Observer {
                adapter.submitList(it)
            })

            viewModel.userFavorited.observe(viewLifecycleOwner) {
                // A short toast is shown for each favorited event.
                toast(R.string.sns_favorites_added, Toast.LENGTH_SHORT)
            }

            // Listen for follow status updates: the mini profile's follow button leaves the request
            // to this list, which sends it
            setFragmentResultListener("com.meetme.intent.action.TOGGLE_FOLLOW") { _, bundle ->
                bundle.getParcelable<UserProfileResult>("com.meetme.intent.extra.profileIntentResult")?.let {
                    // Results without a UserProfileResult under this key are ignored.
                    viewModel.updateFollowStatus(it)
                }
            }
        }
    }

    companion object {
        private const val ARG_BROADCAST_ID = "broadcast_id"
    }
}
