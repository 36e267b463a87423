/*
 * Shows a paged list of blocked users and lets the user select some of them and unblock them after
 * confirming. onViewCreated does all the wiring. It wraps a BlockedUsersAdapter in a
 * RecyclerMergeAdapter that has a retry footer, then observes the subclass's viewModel LiveData to
 * drive the multi-state view, the selection action mode, the progress bar and the snackbars. An
 * unblock starts at the action mode's unblock button and opens a confirmation dialog. Its answer
 * returns through childFragmentManager under UNBLOCK_USERS_RESULT_KEY and ends in
 * viewModel.unblockUsers with the selected ids. The refresh listener and the content-state
 * observer share isRefreshing, so a pull-to-refresh never also shows the full-screen loading view.
 */
package io.wondrous.sns.blockedusers

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.snackbar.Snackbar
import com.meetme.util.android.SimpleDialogFragment
import com.meetme.util.android.recyclerview.merge.RecyclerMergeAdapter
import com.meetme.util.android.viewId
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.blockedusers.adapter.BlockedUserDiffItemCallback
import io.wondrous.sns.blockedusers.adapter.BlockedUsersAdapter
import io.wondrous.sns.data.NetworkState
import io.wondrous.sns.data.model.SnsBlockedUser
import io.wondrous.sns.fragment.SnsDaggerFragment
import io.wondrous.sns.paging.RetryableSource
import io.wondrous.sns.theme.SnsFeatureTheme
import io.wondrous.sns.theme.resolveColor
import io.wondrous.sns.ui.PageLoadRetryViewHelper
import io.wondrous.sns.ui.views.multistateview.SnsMultiStateView
import javax.inject.Inject
import sns.core.R

/**
 * Subclasses supply viewModel and may override bouncerBadgeClickListener; T is the concrete
 * subclass itself and is passed on to SnsDaggerFragment.
 */
abstract class AbsBlockedUsersFragment<T : AbsBlockedUsersFragment<T>> : SnsDaggerFragment<T>() {

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @Inject
    lateinit var featureTheme: SnsFeatureTheme

    abstract val viewModel: AbsBlockedUsersViewModel

    /**
     * Set to true by pull-to-refresh and cleared by the content-state observer at the first state
     * other than LOADING.
     */
    private var isRefreshing = false

    /**
     * Passed to the adapter unchanged, so with the default null the adapter gets no badge
     * callback.
     */
    open val bouncerBadgeClickListener: ((String, String) -> Unit)?
        get() = null

    lateinit var blockedAdapter: BlockedUsersAdapter

    private lateinit var pageLoadRetryViewHelper: PageLoadRetryViewHelper

    /**
     * Holds the action mode callback and the status bar colour it replaced; it is created partway
     * through onViewCreated, so the observers that use it are registered after that point.
     */
    private lateinit var actionMode: UnblockActionMode
    var actionBarDisplayOptions = -1

    val multiStateView: SnsMultiStateView by viewId(R.id.sns_blocked_users_multi_state_view)

    /**
     * Inflating through a context wrapped by featureTheme makes the layout's theme attributes
     * resolve against the feature theme instead of the host's theme.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater
                .cloneInContext(featureTheme.wrap(requireContext(), null))
                .inflate(R.layout.sns_fragment_blocked_users, container, false)
    }

    /**
     * Does nothing for null or empty input; two or more users give a count message (3 users gives
     * the multiple string with 3), and exactly one gives the single string with that user's
     * fullName.
     */
    open fun onUsersUnblocked(users: Map<Int, SnsBlockedUser>?) {
        if (users.isNullOrEmpty()) return
        val message = if (users.size > 1) {
            getString(R.string.sns_blocked_users_unblock_undo_multiple, users.size)
        } else {
            getString(R.string.sns_blocked_users_unblock_undo_single, users.values.first().fullName)
        }
        Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val list = view.findViewById<RecyclerView>(R.id.sns_users_list_recycler_view)
        val progressBar = view.findViewById<ProgressBar>(R.id.sns_users_list_progress_bar)

        // Pull-to-refresh drops the unblock selection and reloads the list from scratch
        multiStateView.setOnRefreshListener {
            isRefreshing = true
            viewModel.unblockModeVisibility.postValue(false)
            viewModel.unblockModeSelectedUsersAmount.postValue(0)
            // Pending work and cached pages are dropped before invalidating, so the rebuilt data
            // source cannot find the old pages in blockedUserPagesCache.
            viewModel.disposables.clear()
            viewModel.sourceFactory.blockedUserPagesCache.clear()
            viewModel.invalidateDataSource()
        }

        setHasOptionsMenu(true)

        val mergeAdapter = RecyclerMergeAdapter()
        val stateView = multiStateView

        // Row taps go to toggleUserSelection with the adapter position, so the view model owns the
        // selection state rather than the adapter.
        blockedAdapter = BlockedUsersAdapter(
                imageLoader,
                { user, position -> viewModel.toggleUserSelection(user, position) },
                bouncerBadgeClickListener,
                BlockedUserDiffItemCallback())
        mergeAdapter.setDataAdapter(blockedAdapter)
        // The footer's retry only has an effect when the current list's data source implements
        // RetryableSource; otherwise the tap is ignored.
        pageLoadRetryViewHelper = PageLoadRetryViewHelper(requireContext(), mergeAdapter) {
            viewModel.blockedUsers.value?.dataSource?.let { source ->
                if (source is RetryableSource) {
                    source.retry()
                }
            }
        }

        list.layoutManager = LinearLayoutManager(context)
        list.adapter = mergeAdapter
        (list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        viewModel.blockedUsers.observe(viewLifecycleOwner, blockedAdapter::submitList)

        viewModel.pillInfo.observe(viewLifecycleOwner) { pillInfo ->
            if (blockedAdapter.pillInfo != pillInfo) {
                blockedAdapter.pillInfo = pillInfo
                blockedAdapter.notifyDataSetChanged()
            }
        }

        // The empty and error views offer one action: loading the list again.
        stateView.setActionBtnOnClickListener { stateView.refresh() }

        viewModel.contentState.observe(viewLifecycleOwner) { state ->
            if (state != BlockedUsersContentState.LOADING && isRefreshing) {
                isRefreshing = false
                // Stops the pull-to-refresh spinner; the branch below picks the state to show.
                stateView.hideLoading()
            }

            when (state) {
                // During a pull-to-refresh the swipe spinner already shows progress, so LOADING
                // leaves the current view in place.
                BlockedUsersContentState.LOADING -> if (!isRefreshing) stateView.showLoading()
                BlockedUsersContentState.NO_LOADING,
                BlockedUsersContentState.CONTENT -> stateView.showContent()
                BlockedUsersContentState.EMPTY_DATA -> stateView.showEmptyGeneric()
                BlockedUsersContentState.EMPTY_SEARCH_DATA -> stateView.showEmptySpecific()
                BlockedUsersContentState.ERROR -> stateView.showErrorGeneric()
                BlockedUsersContentState.ERROR_NO_INTERNET -> stateView.showErrorNetwork()
            }
        }

        viewModel.pageLoad.observe(viewLifecycleOwner) { pageLoadRetryViewHelper.onPageStateChanged(it) }

        actionMode = UnblockActionMode().apply {
            iconTint = requireContext().resolveColor(R.attr.snsDeleteActionModeIconTint, 0)
            // Closing the action mode deselects every selected user by toggling it again, with its
            // index in the current list as the position.
            finishListener = {
                viewModel.blockedUsers.value?.forEachIndexed { index, user ->
                    if (user.isSelected) {
                        viewModel.toggleUserSelection(user, index)
                    }
                }
            }
            // Only builds the confirmation dialog; the unblock itself happens in the result
            // listener registered at the end of onViewCreated, which reads the selection again at
            // that moment.
            unblockListener = {
                viewModel.blockedUsers.value?.filter { it.isSelected }?.let { usersToUnblock ->
                    val message = if (usersToUnblock.size > 1) {
                        getString(R.string.sns_blocked_users_unblock_dialog_body, usersToUnblock.size)
                    } else {
                        getString(R.string.sns_blocked_user_unblock_dialog_body, usersToUnblock.first().fullName)
                    }
                    SimpleDialogFragment.Builder()
                            .setTitle(R.string.sns_blocked_users_unblock_dialog_title)
                            .setMessage(message)
                            .setNegativeStringId(sns.common.ui.R.string.sns_cancel)
                            .setPositiveStringId(R.string.sns_blocked_users_unblock_dialog_confirmation)
                            .setResultKey(UNBLOCK_USERS_RESULT_KEY)
                            .create()
                            .show(childFragmentManager, UNBLOCK_USERS_DIALOG_TAG)
                }
            }
        }

        viewModel.unblockModeVisibility.observe(viewLifecycleOwner) { visible ->
            if (visible) {
                // The host activity must be an AppCompatActivity, or this cast throws when unblock
                // mode is shown.
                val appCompatActivity = activity as AppCompatActivity
                actionMode.activity = appCompatActivity
                actionMode.actionModeStatusBarColor = requireContext().resolveColor(R.attr.snsDeleteActionModeStatusBarColor, 0)
                actionMode.actionMode = appCompatActivity.startSupportActionMode(actionMode)
                // The current colour is saved before the next line overwrites it, so that hiding
                // unblock mode can restore it.
                actionMode.statusBarColor = appCompatActivity.window.statusBarColor
                // resolveColor returns 0 when the attribute is missing, and that 0 falls back to
                // the library's delete action mode colour resource.
                appCompatActivity.window.statusBarColor = actionMode.actionModeStatusBarColor.takeIf { it != 0 }
                        ?: ContextCompat.getColor(appCompatActivity, sns.common.ui.R.color.sns_delete_action_mode_status_bar_color)
            } else {
                actionMode.actionMode?.finish()
                // Restores the saved colour only if one was stored; otherwise the status bar keeps
                // whatever colour it has.
                actionMode.activity?.window?.also { actionMode.statusBarColor?.let { color -> it.statusBarColor = color } }
            }
        }

        viewModel.unblockModeSelectedUsersAmount.observe(viewLifecycleOwner) { amount ->
            actionMode.title = amount?.toString().orEmpty()
            actionMode.actionMode?.title = amount?.toString().orEmpty()
        }

        // Lets the view model force a full rebind of the merged list, including the retry footer.
        viewModel.updateBlockedUserListener = mergeAdapter::notifyDataSetChanged

        viewModel.unblockedUsersSuccess.observe(viewLifecycleOwner, ::onUsersUnblocked)
        viewModel.unblockedUsersLoad.observe(viewLifecycleOwner) { state ->
            when (state.status) {
                // The progress bar is visible only while an unblock request is in flight;
                // canceled, successful and failed requests all hide it.
                NetworkState.Status.LOADING -> progressBar.visibility = View.VISIBLE
                NetworkState.Status.CANCELED,
                NetworkState.Status.SUCCESS,
                NetworkState.Status.FAILED -> progressBar.visibility = View.GONE
            }
        }

        // The retry action goes through multiStateView.refresh(), the same call used by the empty
        // and error views' action button.
        viewModel.blockedUsersFailed.observe(viewLifecycleOwner) {
            Snackbar.make(requireView(), R.string.sns_blocked_users_snack_bar_error, Snackbar.LENGTH_LONG)
                    .setAction(R.string.sns_blocked_users_snack_bar_retry) { multiStateView.refresh() }
                    .show()
        }

        childFragmentManager.setFragmentResultListener(UNBLOCK_USERS_RESULT_KEY, viewLifecycleOwner, FragmentResultListener { _, bundle ->
            val result = bundle.getInt("KEY_RESULT")
            if (result == DialogInterface.BUTTON_POSITIVE) {
                viewModel.blockedUsers.value?.filter { it.isSelected }
                        ?.map { it.userId }
                        ?.takeIf { it.isNotEmpty() }
                        ?.run(viewModel::unblockUsers)
            }
        })
    }

    companion object {
        /**
         * The prefix keeps these key and tag values distinct from other fragments' results and
         * dialogs in childFragmentManager.
         */
        private const val UNBLOCK_USERS_RESULT_KEY = "absblockedusers:unblock_users_result_key"
        private const val UNBLOCK_USERS_DIALOG_TAG = "absblockedusers:unblock_users_dialog_tag"
    }
}
