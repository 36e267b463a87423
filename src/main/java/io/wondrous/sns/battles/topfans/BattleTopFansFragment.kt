/*
 * Shows a battle's top fans in a list, with loading, empty and content states, inside a screen
 * that may be hosted by a bottom sheet. Dependencies are injected in onCreate, and onViewCreated
 * then wires the view models' LiveData to the multi-state view and the FansAdapter. Row taps and
 * follow toggles go back to the view models through subjects. Follow results and errors come back
 * as adapter.onFollowUpdated calls. The adapter sits inside a RecyclerMergeAdapter so
 * PageLoadRetryViewHelper can add paging rows beside the data.
 */
package io.wondrous.sns.battles.topfans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.meetme.util.android.recyclerview.merge.RecyclerMergeAdapter
import com.meetme.util.android.viewId
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.ContentState
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.fragment.SnsFragment
import io.wondrous.sns.ui.PageLoadRetryViewHelper
import io.wondrous.sns.ui.adapters.FansAdapter
import io.wondrous.sns.ui.views.multistateview.SnsMultiStateView
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager
import javax.inject.Inject
import sns.battles.res.R

class BattleTopFansFragment : SnsFragment() {

    companion object {}

    @Inject
    lateinit var args: BattleTopFansArgs

    @Inject
    @ViewModel
    lateinit var viewModel: BattleTopFansViewModel

    @Inject
    @ViewModel
    lateinit var sharedAmountViewModel: BattleTopFansDiamondBalanceViewModel

    @Inject
    lateinit var miniProfileManager: ConfigurableMiniProfileFragmentManager

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @Inject
    lateinit var appSpecifics: SnsAppSpecifics

    val recyclerView by viewId<RecyclerView>(R.id.sns_battle_top_fans_list)

    val multiStateView by viewId<SnsMultiStateView>(R.id.sns_battle_top_fans_multi_state_view)
    lateinit var adapter: FansAdapter
    lateinit var pageLoadRetryViewHelper: PageLoadRetryViewHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so every lateinit dependency, including both view
        // models, is set before restored state or later lifecycle callbacks can use it.
        snsFragmentComponent().battleTopFansComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_battle_top_fans, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        multiStateView.apply {
            enableRefreshing(false)
            enableNestedScroll(true)
            setOnRefreshListener { viewModel.refresh() }
        }

        // Each ContentState maps to one multi-state view call. Both error states close the parent
        // only when it is a BottomSheetDialogFragment, and otherwise do nothing. Any other state
        // is ignored.
        viewModel.contentState.observe(viewLifecycleOwner, { screenState ->
            when (screenState) {
                ContentState.LOADING -> {
                    multiStateView.showLoading()
                }
                ContentState.NO_LOADING -> {
                    multiStateView.hideLoading()
                }
                ContentState.CONTENT -> {
                    multiStateView.showContent()
                }
                ContentState.EMPTY_DATA -> {
                    multiStateView.showEmptyGeneric()
                    // The empty view's action button re-runs refresh, and the listener is set
                    // again each time EMPTY_DATA arrives.
                    multiStateView.setActionBtnOnClickListener { viewModel.refresh() }
                }
                ContentState.ERROR -> {
                    (parentFragment as? BottomSheetDialogFragment)?.dismiss()
                }
                ContentState.ERROR_NO_CONNECTION -> {
                    (parentFragment as? BottomSheetDialogFragment)?.dismiss()
                }
                else -> Unit
            }

        })
        // LiveData delivers only once the view lifecycle is started, after onViewCreated returns,
        // so pageLoadRetryViewHelper, assigned further down, is set before the first state reaches
        // it.
        viewModel.pageLoadState.observe(viewLifecycleOwner, Observer { screenState ->
            pageLoadRetryViewHelper.onPageStateChanged(screenState)
        })

        // Row taps are pushed to the list view model as SnsUserDetails. Follow toggles go to the
        // shared balance view model as FollowData with the requested new state.
        val callback = object : FansAdapter.FanClickedCallback {

            override fun onFanRowClicked(details: SnsUserDetails) {
                viewModel.clickedItemSubject.onNext(details)
            }

            override fun onFollowClicked(userId: String, newFollowState: Boolean) {
                sharedAmountViewModel.newFollowSubject.onNext(FollowData(userId, newFollowState))
            }
        }

        // Follow buttons are turned on here, and row colours come from the injected args.
        adapter = FansAdapter(imageLoader, args.colors, callback).also { it.isFollowEnabled = true }

        // The merge adapter, not FansAdapter, is what the retry helper and the RecyclerView
        // receive.
        val merge = RecyclerMergeAdapter().apply { setDataAdapter(adapter) }

        pageLoadRetryViewHelper = PageLoadRetryViewHelper(requireContext(), merge) {
            viewModel.retryLoadPage()
        }

        recyclerView.adapter = merge

        // The comparison skips a full redraw when the flag has not changed, for example a second
        // true after true.
        viewModel.isLocationDisplayEnabled.observe(viewLifecycleOwner) { enableLocationDisplay ->
            if (adapter.showLocation != enableLocationDisplay) {
                adapter.showLocation = enableLocationDisplay
                adapter.notifyDataSetChanged()
            }
        }

        // A failed follow calls the same onFollowUpdated(userId) as a confirmed one, so the row is
        // updated either way.
        sharedAmountViewModel.newFollowError.observe(viewLifecycleOwner) { followData ->
            adapter.onFollowUpdated(followData.userId)
        }

        // The id is stored first so the rows redrawn below can compare against it. Only rows whose
        // objectId matches get notifyItemChanged, not the whole list.
        viewModel.currentUserId.observe(viewLifecycleOwner) { currentUserId ->
            adapter.currentUserId = currentUserId
            // Redraw the rows that belong to the current user
            adapter.currentList?.forEachIndexed { index, frag ->
                if (frag.userDetails.objectId == currentUserId) {
                    adapter.notifyItemChanged(index)
                }
            }
        }

        // Only userId and isOwnProfile come from the params. Every other argument is passed as
        // null or false, and the profile is shown from this fragment.
        viewModel.clickedItemParams.observe(viewLifecycleOwner) { itemMiniProfileParams ->
            miniProfileManager.create(
                itemMiniProfileParams.userId, null, null, null, false, false, false,
                itemMiniProfileParams.isOwnProfile, null, null, false, false, null
            ).show(this)
        }

        // Each balance is republished to the shared view model as a (userId, amount) pair.
        viewModel.userDiamondBalance.observe(viewLifecycleOwner) { balance ->
            sharedAmountViewModel.amountSubject.onNext(balance.userId to balance.amount)
        }

        // Each emission replaces the adapter's whole list through submitList.
        viewModel.data.observe(viewLifecycleOwner, Observer {
            adapter.submitList(it)
        })

        sharedAmountViewModel.newFollowData.observe { followData ->
            adapter.onFollowUpdated(followData.userId)
        }
    }
}
