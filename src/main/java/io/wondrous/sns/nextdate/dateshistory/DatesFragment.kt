/*
 * Shows the user's past dates in a list and lets them open a profile, start a video call, or
 * delete a date after confirming in a yes/no dialog. In onViewCreated, the fragment observes
 * LiveData streams from DatesViewModel. The content state drives the multi-state view, the page
 * state drives the retry footer, and the list data and feature flags go into DatesAdapter. A long
 * press shows the confirmation dialog with a request code, and the answer returns through
 * onActivityResult, which runs the repository deletion and reports the outcome through the view
 * model.
 */
package io.wondrous.sns.nextdate.dateshistory

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.SimpleDialogFragment
import com.meetme.util.android.recyclerview.merge.RecyclerMergeAdapter
import com.meetme.util.android.viewId
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.data.ContentState
import io.wondrous.sns.data.model.SnsDateData
import io.wondrous.sns.data.model.SnsDateUser
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.fragment.SnsDaggerFragment
import io.wondrous.sns.ui.PageLoadRetryViewHelper
import io.wondrous.sns.ui.views.multistateview.SnsMultiStateView
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager
import javax.inject.Inject
import sns.core.R

class DatesFragment : SnsDaggerFragment<DatesFragment>() {

    companion object {
        /**
         * Tag of the delete confirmation dialog, so it can be dismissed by tag when the view is
         * torn down.
         */
        private const val TAG_DELETE_DATE = "delete_date"
        /**
         * Extra key that carries the date's user id from the dialog's result intent back to
         * onActivityResult.
         */
        private const val ARG_DATE_GAME_ID = "date_game_id"
    }

    override fun createInjector() = SnsInjector<DatesFragment> {
        snsComponent().nextDateComponent().inject(it)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var miniProfileManager: ConfigurableMiniProfileFragmentManager

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @Inject
    lateinit var appSpecifics: SnsAppSpecifics

    private val viewModel: DatesViewModel by viewModels { viewModelFactory }

    private val recyclerView by viewId<RecyclerView>(R.id.sns_next_date_dates_recycler_view)
    private val multiStateView by viewId<SnsMultiStateView>(R.id.sns_next_date_dates_multi_state_view)

    private lateinit var adapter: DatesAdapter
    private lateinit var mergeAdapter: RecyclerMergeAdapter
    private lateinit var pageLoadRetryViewHelper: PageLoadRetryViewHelper
    /**
     * Set by pull-to-refresh so that the next LOADING state hides the retry footer instead of
     * showing the full-screen loader; that LOADING branch clears it again.
     */
    private var isRefreshing = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the delete dialog's request code is handled. Any result other than OK (a "no" or a
        // dismissal), a null intent or a missing id leaves the list untouched.
        if (requestCode == R.id.sns_request_next_date_delete_date) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val userId = data.getStringExtra(ARG_DATE_GAME_ID)
                if (userId != null) {
                    with(viewModel) {
                        // The subscription is kept in the view model's disposables. Completion
                        // passes the same id to onDateDeleted, and failure passes the throwable to
                        // onDeleteDateError.
                        disposables += repository.deleteDate(userId)
                            .compose(rxTransformer.completableSchedulers())
                            .subscribe({ onDateDeleted(userId) }, { onDeleteDateError(it) })
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.sns_fragment_next_date_dates, container, false)

    override fun onDestroyView() {
        FragmentUtils.dismissDialog(requireFragmentManager(), TAG_DELETE_DATE)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.contentState.observe(viewLifecycleOwner, { state ->
            when (state) {
                // A null state makes no change to the view.
                null -> {
                }  // nothing to do here
                ContentState.LOADING -> {
                    if (isRefreshing) {
                        isRefreshing = false
                        pageLoadRetryViewHelper.hidePageLoadRetryView()
                    } else {
                        multiStateView.showLoading()
                    }
                }
                ContentState.NO_LOADING -> multiStateView.hideLoading()
                ContentState.CONTENT -> multiStateView.showContent()
                ContentState.EMPTY_DATA -> {
                    multiStateView.showEmptyGeneric()
                    // The empty and both error screens each wire their action button to refresh
                    // the multi-state view.
                    multiStateView.setActionBtnOnClickListener {
                        multiStateView.refresh()
                    }
                }
                ContentState.ERROR -> {
                    multiStateView.showErrorGeneric()
                    multiStateView.setActionBtnOnClickListener {
                        multiStateView.refresh()
                    }
                }
                ContentState.ERROR_NO_CONNECTION -> {
                    multiStateView.showErrorNetwork()
                    multiStateView.setActionBtnOnClickListener {
                        multiStateView.refresh()
                    }
                }
            }
        })

        viewModel.pageLoadState.observe(viewLifecycleOwner, Observer {
            pageLoadRetryViewHelper.onPageStateChanged(it)
        })

        // Observers that touch adapter are registered before it is assigned below; LiveData only
        // delivers to them once the view lifecycle reaches STARTED, after this method has
        // returned.
        viewModel.videoCallFeatureEnabled.observe(viewLifecycleOwner, { isEnabled ->
            adapter.isVideoCallEnabled = isEnabled
            // A flag change leaves the list items unchanged, so every row is rebound explicitly to
            // show or hide the video button.
            adapter.notifyDataSetChanged()
        })

        viewModel.deleteDateEnabled.observe(viewLifecycleOwner, { isEnabled ->
            adapter.isDeleteDateEnabled = isEnabled
        })

        viewModel.deleteDateError.observe(viewLifecycleOwner, {
            longToast(sns.common.ui.R.string.sns_error_unexpected)
        })

        viewModel.deleteDateSuccess.observe(viewLifecycleOwner, {
            // A null name shows no toast.
            it?.let { name -> longToast(getString(R.string.sns_next_date_delete_successful_message, name)) }
        })

        val itemClickListener = object : DatesAdapter.OnItemClickListener {
            override fun onItemClicked(user: SnsDateUser) {
                miniProfileManager.create(user.userId, null, null, false, false, true, false, false, null)
                    .show(this@DatesFragment)
            }

            // The confirmation message names the date, while the user id needed for deletion goes
            // into the dialog's result intent.
            override fun onItemLongClicked(data: SnsDateData) {
                val builder = SimpleDialogFragment.Builder()
                builder.setMessage(getString(R.string.sns_next_date_delete_date_message,
                    data.userInfo.fullName))
                builder.mConfig.positiveStringId = sns.common.ui.R.string.sns_btn_yes
                builder.mConfig.negativeStringId = sns.common.ui.R.string.sns_btn_no
                // The request code ties this dialog's answer to the check in onActivityResult.
                builder.show(fragmentManager, TAG_DELETE_DATE, R.id.sns_request_next_date_delete_date)
                    .resultIntent.putExtra(ARG_DATE_GAME_ID, data.userInfo.userId)
            }

            override fun onVideoButtonClicked(user: SnsDateUser) {
                startActivity(appSpecifics.getVideoCallActivityIntent(requireContext(), user.userId))
            }
        }

        adapter = DatesAdapter(
            imageLoader,
            itemClickListener
        )

        // The retry helper gets the merge adapter rather than DatesAdapter, so its retry view can
        // be shown alongside the date rows.
        mergeAdapter = RecyclerMergeAdapter().apply {
            setDataAdapter(adapter)
        }

        pageLoadRetryViewHelper = PageLoadRetryViewHelper(requireContext(), mergeAdapter, {
            viewModel.retryLoadPage()
        })

        recyclerView.adapter = mergeAdapter
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        viewModel.data.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        viewModel.renderConfig.observe {
            // The equality check skips a full rebind when an equal config is emitted again.
            if (adapter.renderConfig != it) {
                adapter.renderConfig = it
                adapter.notifyDataSetChanged()
            }
        }

        viewModel.userFavorited.observe {
            toast(R.string.sns_favorites_added, Toast.LENGTH_SHORT)
        }

        // A follow toggle posted by another screen flags favorite data as updated in the view
        // model.
        setFragmentResultListener("com.meetme.intent.action.TOGGLE_FOLLOW") { _, _ ->
            viewModel.isFavoriteDataUpdated.value = true
        }

        // isRefreshing must be set before retryLoadPage, so the LOADING state that follows takes
        // the footer-hiding branch instead of the full-screen loader.
        multiStateView.setOnRefreshListener {
            isRefreshing = true
            multiStateView.hideLoading()
            viewModel.retryLoadPage()
        }
    }
}
