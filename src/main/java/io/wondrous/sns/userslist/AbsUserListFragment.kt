/*
 * Shows a paged, searchable list of users, lets the user multi-select them in a contextual action
 * mode, and runs a bulk action after a confirmation dialog. Subclasses supply the view model,
 * dialog strings, formatters and whether search is shown. onViewCreated builds a UsersAdapter
 * wrapped in a RecyclerMergeAdapter with a page-retry footer, then observes the view model's
 * LiveData to drive the multi-state view, progress bar, action mode and snackbars. Toolbar search
 * text is debounced, written into the page source factory, and the data source is invalidated. A
 * bulk action runs in this order: remove item → selectedUsersForAction → confirmation dialog →
 * onDialogFragmentDismissed with RESULT_OK → performActionOnUsers.
 */
package io.wondrous.sns.userslist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.appcompat.queryTextChanges
import com.meetme.util.android.DialogDismissListener
import com.meetme.util.android.helper.InputHelper
import com.meetme.util.android.recyclerview.merge.RecyclerMergeAdapter
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.bouncers.BouncersViewModel
import io.wondrous.sns.data.NetworkState
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.userslist.AbsUserListItem
import io.wondrous.sns.data.model.userslist.SnsBouncerUserListItem
import io.wondrous.sns.fragment.ModalBuilder
import io.wondrous.sns.model.UserRenderConfig
import io.wondrous.sns.paging.RetryableSource
import io.wondrous.sns.theme.SnsThemedFragment
import io.wondrous.sns.theme.resolveColor
import io.wondrous.sns.ui.PageLoadRetryViewHelper
import io.wondrous.sns.ui.views.SnsSearchView
import io.wondrous.sns.ui.views.multistateview.SnsMultiStateView
import io.wondrous.sns.userslist.adapter.UserDiffItemCallback
import io.wondrous.sns.userslist.adapter.UsersAdapter
import io.wondrous.sns.util.SimpleBackPressedCallback
import io.wondrous.sns.util.SnsTheme
import io.wondrous.sns.util.extensions.getViewsByType
import io.wondrous.sns.views.DeleteActionMode
import java.util.concurrent.TimeUnit
import java.util.Date
import javax.inject.Inject
import sns.core.R
import sns.mixins.RxDisposables

/**
 * There are several initial common aspects for bouncers and blocked users screens:
 * - view model
 * - diff item callback
 * - search logic
 * - context actions logic
 */
abstract class AbsUserListFragment<T : AbsUserListFragment<T, U>, U : AbsUserListItem> :
    SnsThemedFragment(),
    RxDisposables by RxDisposables.Mixin(),
    DialogDismissListener {

    companion object {
        /**
         * Fragment manager tag under which the confirmation dialog is shown.
         */
        private const val TAG_ACTION_DIALOG = "usersList:action"
    }

    /**
     * Assigned in onViewCreated after the contentState observer is registered. This works because
     * LiveData delivers values to an observer only once the view lifecycle is started, which
     * happens later.
     */
    private lateinit var actionMode: DeleteActionMode
    /**
     * Set by pull-to-refresh. The next LOADING state then hides the retry footer instead of the
     * full-screen loader, and clears the flag. While it is true, EMPTY_DATA is ignored.
     */
    private var isRefreshing = false
    /**
     * Stays null until onCreateOptionsMenu runs, so every use of it is null-safe.
     */
    private var searchMenuItem: MenuItem? = null

    /**
     * Hint for search field.
     */
    @Inject
    internal lateinit var searchHintString: String
    /**
     * Passed to UsersAdapter for loading the images of list items.
     */
    @Inject
    internal lateinit var imageLoader: SnsImageLoader

    /**
     * Assigned only when the activity has a support action bar. hideSearch and the menu_search
     * branch read it without a check.
     */
    private lateinit var search: SnsSearchView
    private lateinit var multiStateView: SnsMultiStateView
    private lateinit var recycleView: RecyclerView
    private lateinit var progressBar: ProgressBar
    /**
     * The merge adapter wraps usersAdapter and the retry footer. Whole-list and per-row refreshes
     * go through mergeAdapter, except the renderConfig rebind.
     */
    private lateinit var usersAdapter: UsersAdapter<U>
    private lateinit var mergeAdapter: RecyclerMergeAdapter
    private lateinit var pageLoadRetryViewHelper: PageLoadRetryViewHelper

    /**
     * Message line of the confirmation dialog. By default it is the blocked-users unblock title,
     * and subclasses may override it.
     */
    protected open val actionDialogHint: Int get() = R.string.sns_blocked_users_unblock_dialog_title

    /**
     * Passed to UsersAdapter as it is. A null value is accepted.
     */
    protected abstract val dateFormatterForListItem: ((Date) -> String)?

    protected val diffItemCallback: UserDiffItemCallback<U> = UserDiffItemCallback()

    /**
     * Passed to UsersAdapter. It is null unless a subclass overrides it.
     */
    protected open val descriptionFormatter: ((U, UserRenderConfig, Int) -> String)? get() = null

    /**
     * Passed to UsersAdapter as the long-click handler. It is null by default.
     */
    protected open val onLongClickListener: ((U, Int) -> Unit)? get() = null

    /**
     * Dialog title format used when exactly one user is selected. It is filled with that user's
     * name.
     */
    @get:StringRes
    protected abstract val userActionDialogText: Int

    /**
     * Dialog title format used when two or more users are selected. It is filled with the count.
     */
    @get:StringRes
    protected abstract val multipleUserActionDialogText: Int

    @get:StringRes
    protected abstract val positiveButtonTextForActionDialog: Int

    /**
     * Source of every LiveData observed here, of the paging source factory, and of the selection
     * and action calls.
     */
    protected abstract val viewModel: BouncersViewModel

    /**
     * Read only in onCreateOptionsMenu to set whether the search item starts out visible.
     */
    protected abstract val isSearchEnabled: Boolean

    /**
     * Every item must be a SnsBouncerUserListItem because of the cast below. When the action mode
     * is showing, a tap toggles the selection; otherwise the user is pushed to userClickedSubject.
     */
    internal open fun onUserClick(user: U, position: Int) {
        viewModel.run {
            val item = user as SnsBouncerUserListItem
            // A null value counts as not visible.
            if (actionModeVisibility.value == true) {
                toggleUserSelection(item, position)
            } else {
                userClickedSubject.onNext(item)
            }
        }
    }

    /**
     * Builds the dialog only when contentIfNotHandled gives a non-null list. The dialog result
     * comes back through onDialogFragmentDismissed under the request code
     * sns_request_confirm_unblock.
     */
    protected open fun showUsersActionDialog(selectedUsersEvent: LiveDataEvent<out List<U>>) {
        selectedUsersEvent.contentIfNotHandled?.let { selectedUsers ->
            val builder = ModalBuilder(requireActivity())
            builder.title = getActionConfirmationText(selectedUsers)
            builder.message = getString(actionDialogHint)
            builder.positiveBtn = getString(positiveButtonTextForActionDialog)
            builder.negativeBtn = getString(sns.common.ui.R.string.sns_cancel)
            builder.themeStyle = sns.common.ui.R.style.Sns_ModalDialogTheme
            builder.build()
                .show(requireFragmentManager(), TAG_ACTION_DIALOG, R.id.sns_request_confirm_unblock)
        }
    }

    /**
     * With 3 users selected, the plural text is formatted with 3; with 1 user, the singular text
     * is formatted with that user's name. An empty list makes first() throw
     * NoSuchElementException.
     */
    fun getActionConfirmationText(selectedUsers: List<U>): String {
        return if (selectedUsers.size > 1) {
            getString(multipleUserActionDialogText, selectedUsers.size)
        } else {
            getString(userActionDialogText, selectedUsers.first().name)
        }
    }

    /**
     * menu_search enables this callback and hideSearch disables it. While it is enabled, a back
     * press closes the search instead of leaving the screen.
     */
    private val backListener: SimpleBackPressedCallback = SimpleBackPressedCallback {
        hideSearch()
    }

    // region Fragment lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Later code casts activity to AppCompatActivity for the action bar and the support action
        // mode, so attaching to any other activity fails here.
        if (activity !is AppCompatActivity) {
            throw IllegalAccessError("This fragment should be attached to AppCompatActivity")
        }
        // The callback is tied to this fragment's lifecycle, so the dispatcher drops it when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this@AbsUserListFragment, backListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment adds the returned view to container itself.
        return inflater.inflate(R.layout.sns_fragment_users_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        multiStateView = view.findViewById(R.id.sns_users_list_multi_state_view)
        recycleView = view.findViewById(R.id.sns_users_list_recycler_view)
        progressBar = view.findViewById(R.id.sns_users_list_progress_bar)
        // On refresh, the action mode is closed and the selection count reset. The page cache is
        // then emptied before invalidating, so the new source reloads from the network.
        multiStateView.setOnRefreshListener {
            isRefreshing = true
            viewModel.run {
                actionModeVisibility.value = false
                actionModeSelectedUsersAmount.value = 0
                clearDisposables()
                // need to clear cache in paged data source factory val property
                // otherwise after invalidation it will use cached data
                sourceFactory.usersPagesCache.clear()
                invalidateDataSource()
            }
        }
        // Without this call, onCreateOptionsMenu is never called and the search item never
        // appears.
        setHasOptionsMenu(true)

        // region Merge adapter and users adapter
        usersAdapter = UsersAdapter(imageLoader, { user, position ->
            InputHelper.hideSoftInput(activity)
            // The keyboard is hidden first, so tapping a row during a search also closes the
            // input.
            onUserClick(user, position)
        },
            dateFormatterForListItem,
            descriptionFormatter,
            onLongClickListener,
            diffItemCallback
        )
        mergeAdapter = RecyclerMergeAdapter()
        mergeAdapter.setDataAdapter(usersAdapter)
        // The retry footer retries only when the current PagedList's data source is a
        // RetryableSource. Otherwise a tap on it does nothing.
        pageLoadRetryViewHelper = PageLoadRetryViewHelper(requireContext(), mergeAdapter, {
            if (viewModel.users.value?.dataSource is RetryableSource) {
                (viewModel.users.value?.dataSource as RetryableSource).retry()
            }
        })
        recycleView.run {
            layoutManager = LinearLayoutManager(this@AbsUserListFragment.context)
            adapter = mergeAdapter
            // Uses the theme's listDivider drawable when one is set. A resource id of 0 means the
            // attribute is unset, so the decoration keeps its default divider.
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                val themeContext = requireContext()
                val dividerResId = SnsTheme.resolveAttribute(themeContext, android.R.attr.listDivider).resourceId
                val divider = if (dividerResId == 0) null else ContextCompat.getDrawable(themeContext, dividerResId)
                divider?.let {
                    setDrawable(it)
                }
            })
            // Tells the RecyclerView that adapter changes never change its own size, so it can
            // skip re-measuring itself.
            setHasFixedSize(true)
        }
        // endregion
        // region View model observers
        viewModel.run {
            // The view model's PagedList is not typed with U, which makes the unchecked cast
            // necessary.
            users.observe(viewLifecycleOwner, Observer {
                @Suppress("UNCHECKED_CAST")
                usersAdapter.submitList(it as PagedList<U>?)
            })
            // A null state returns early and leaves the views unchanged.
            contentState.observe(viewLifecycleOwner, Observer {
                when (it ?: return@Observer) {
                    UsersListContentState.LOADING -> {
                        // After a pull-to-refresh, the LOADING state hides only the footer and
                        // resets the flag. On the first load, it shows the full-screen loader.
                        if (isRefreshing) {
                            pageLoadRetryViewHelper.hidePageLoadRetryView()
                            isRefreshing = false
                        } else {
                            multiStateView.showLoading()
                        }
                    }
                    UsersListContentState.NO_LOADING -> multiStateView.hideLoading()
                    UsersListContentState.CONTENT -> multiStateView.showContent()
                    // There is nothing left to search or select, so the search item is hidden and
                    // the action mode ended. During a refresh this is skipped.
                    UsersListContentState.EMPTY_DATA -> {
                        if (!isRefreshing) {
                            with(multiStateView) {
                                showEmptyGeneric()
                                setActionBtnOnClickListener { multiStateView.refresh() }
                            }
                            searchMenuItem?.isVisible = false
                            actionMode.finishActionMode()
                        }
                    }
                    // Unlike EMPTY_DATA, this case leaves the search item alone, so the user can
                    // change the query.
                    UsersListContentState.EMPTY_SEARCH_DATA -> {
                        with(multiStateView) {
                            showEmptySpecific()
                            setActionBtnOnClickListener { multiStateView.refresh() }
                        }
                        actionMode.finishActionMode()
                    }
                    UsersListContentState.ERROR -> {
                        with(multiStateView) {
                            showErrorGeneric()
                            setActionBtnOnClickListener { multiStateView.refresh() }
                        }
                    }
                    UsersListContentState.ERROR_NO_INTERNET -> {
                        with(multiStateView) {
                            showErrorNetwork()
                            setActionBtnOnClickListener { multiStateView.refresh() }
                        }
                    }
                }
            })
            // Paging state of individual pages drives the retry footer at the end of the list.
            pageLoad.observe(viewLifecycleOwner, Observer {
                pageLoadRetryViewHelper.onPageStateChanged(it)
            })
            // Rebinds every row only when the render config actually changed.
            LiveDataUtils.observe(renderConfig, viewLifecycleOwner) {
                if (usersAdapter.renderConfig != it) {
                    usersAdapter.renderConfig = it
                    usersAdapter.notifyDataSetChanged()
                }
            }
            // resolveColor returns 0 when an attribute is unset. For the status bar color, 0 leads
            // to the fallback resource in the visibility observer.
            actionMode = DeleteActionMode().apply {
                iconTint = requireContext().resolveColor(R.attr.snsDeleteActionModeIconTint, 0)
                actionModeStatusBarColor =
                    requireContext().resolveColor(R.attr.snsDeleteActionModeStatusBarColor, 0)
                // On close, each selected user is deselected one by one through
                // toggleUserSelection, then the visibility is set to false.
                finishListener = {
                    viewModel.run {
                        // clear selected items on close
                        users.value?.forEachIndexed { index, user ->
                            if (user.isSelected) {
                                toggleUserSelection(user, index)
                            }
                        }

                        actionModeVisibility.value = false
                    }
                }
                // The remove item posts the selected users as an event, which the
                // selectedUsersForAction observer turns into the confirmation dialog.
                actionListener = { item ->
                    when (item?.itemId) {
                        R.id.menu_remove -> {
                            viewModel.run {
                                users.value?.filter { it.isSelected }?.let {
                                    selectedUsersForAction.value = LiveDataEvent(it)
                                }
                            }
                        }
                        R.id.menu_select_all -> viewModel.changeAllUsersSelection(true)
                        R.id.menu_deselect_all -> viewModel.changeAllUsersSelection(false)
                    }
                }
            }
            // Starting the action mode saves the current status bar color into
            // actionMode.statusBarColor before tinting. If the themed color is 0, the fixed
            // delete-mode color resource is used instead.
            actionModeVisibility.observe(viewLifecycleOwner, Observer { visible ->
                if (visible == true) {
                    with(activity as AppCompatActivity) {
                        actionMode.activity = this
                        actionMode.actionMode = startSupportActionMode(actionMode)
                        actionMode.statusBarColor = window.statusBarColor
                        window.statusBarColor = actionMode.actionModeStatusBarColor
                            .takeIf { it != 0 }
                            ?: ContextCompat.getColor(this, sns.common.ui.R.color.sns_delete_action_mode_status_bar_color)
                    }
                } else {
                    actionMode.finishActionMode()
                }
            })
            // Three selected users give the title "3". A null count gives an empty title.
            actionModeSelectedUsersAmount.observe(viewLifecycleOwner,  Observer {
                val selectedUserCount = it?.let { amount -> amount.toString() } ?: ""
                actionMode.title = selectedUserCount
                actionMode.actionMode?.title = selectedUserCount
            })

            actionOnUsersSuccess.observe(viewLifecycleOwner, Observer {
                it?.isEmpty()
            })
            // The progress bar shows only while loading. A failure also offers a retry snackbar.
            usersLoad.observe(viewLifecycleOwner, Observer {
                when (it?.status) {
                    NetworkState.Status.FAILED -> {
                        progressBar.visibility = View.GONE
                        showRetrySnackBar()
                    }
                    NetworkState.Status.LOADING -> {
                        progressBar.visibility = View.VISIBLE
                    }
                    NetworkState.Status.SUCCESS, NetworkState.Status.CANCELED -> {
                        progressBar.visibility = View.GONE
                    }
                    // A null status leaves the progress bar as it is.
                    null -> Unit
                }
            })
            // Shows the same retry snackbar used for load failures.
            actionOnUsersFailed.observe(viewLifecycleOwner, Observer {
                showRetrySnackBar()
            })
            // The select-all item is hidden while select-all mode is on, and every row is rebound
            // to show its new selection state.
            isSelectAllModeActivated.observe(viewLifecycleOwner, Observer {
                actionMode.isSelectAllVisible = !it
                mergeAdapter.notifyDataSetChanged()
            })
            // When no user is selected, the deselect-all and delete items are hidden.
            isNoOneUserSelected.observe(viewLifecycleOwner, Observer {
                actionMode.isDeselectAllVisible = !it
                actionMode.deleteMenuItem?.isVisible = !it
            })
            selectedUsersForAction.observe(viewLifecycleOwner, Observer {
                @Suppress("UNCHECKED_CAST")
                showUsersActionDialog(it as LiveDataEvent<out List<U>>)
            })
            // A single changed row is refreshed by its index through the merge adapter.
            updateUsersListener = { _, index ->
                mergeAdapter.notifyItemChanged(index)
            }
        }
        // endregion
        // region Set up toolbar search view
        (activity as AppCompatActivity).supportActionBar?.let { supportActionBar ->
            supportActionBar.setDisplayShowCustomEnabled(true)
            // The search view layout replaces the toolbar's custom area, and the toolbar's content
            // insets are zeroed so it spans the full width.
            supportActionBar.setCustomView(R.layout.sns_search_view)
            (supportActionBar.customView.parent as Toolbar).setContentInsetsAbsolute(0, 0)

            // The cast requires the root of sns_search_view to be an SnsSearchView.
            search = supportActionBar.customView as SnsSearchView
            search.run {
                // Stays hidden until the search menu item is chosen.
                visibility = View.GONE
                layoutParams = Toolbar.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                setSearchHint(searchHintString)
                setOnSearchHintIconClickListener {
                    hideSearch()
                }
                setOnSearchCloseClickListener {
                    hideSearch()
                    false
                }
            }

            // The hint color is applied to every EditText inside the search view, but only when
            // the theme attribute resolves to a non-zero color.
            requireContext().resolveColor(R.attr.snsUserSearchHintColor, 0)
                .takeIf { it != 0 }?.let { color ->
                    search.getViewsByType(EditText::class.java).forEach {
                        it.setHintTextColor(color)
                    }
                }

            // observe search query text changes
            disposables +=
                search.searchView.queryTextChanges()
                    .skipInitialValue()
                    .debounce(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .distinctUntilChanged()
                    .subscribe {
                        // A query fires only after 1 second without typing; typing "an" then "ann"
                        // within a second gives one load for "ann". The list is cleared, the
                        // filter stored, the cache emptied and the query set before invalidation,
                        // so the new source pages with that query.
                        usersAdapter.submitList(null)
                        viewModel.run {
                            searchFilter = it.toString()
                            sourceFactory.run {
                                usersPagesCache.clear()
                                query = it.toString()
                            }
                            invalidateDataSource()
                        }
                    }
        }
        // endregion
    }

    /**
     * The search item's first visibility follows isSearchEnabled. Later, hideSearch and the
     * empty-data state change it.
     */
    final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.sns_action_mode_search, menu)
        searchMenuItem = menu.findItem(R.id.menu_search)
        searchMenuItem?.isVisible = isSearchEnabled
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // While search is open, the back press goes to backListener, which closes the search.
            android.R.id.home -> {
                activity?.onBackPressed()
            }
            R.id.menu_search -> {
                // Opening the search hides the search item, the up arrow and the title. hideSearch
                // restores all three.
                search.showSearchMode(true)
                with(backListener) {
                    isEnabled = true
                }
                searchMenuItem?.isVisible = false
                (activity as AppCompatActivity).supportActionBar?.run {
                    setDisplayHomeAsUpEnabled(false)
                    setDisplayShowTitleEnabled(false)
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }

        // Both handled items report that the event was consumed.
        return true
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results from both activity results and dialog dismissals go through the same handler.
        onDialogFragmentDismissed(requestCode, resultCode, data)
    }

    /**
     * Only a confirmed sns_request_confirm_unblock dialog acts. The selected users are copied into
     * an ArrayList, and an empty selection makes no call.
     */
    final override fun onDialogFragmentDismissed(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            R.id.sns_request_confirm_unblock -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.run {
                        users.value
                            ?.filter { it.isSelected }
                            ?.toCollection(ArrayList())
                            ?.takeIf { it.isNotEmpty() }
                            ?.also { performActionOnUsers(it) }
                    }
                }
            }
        }
    }
    // endregion


    final override fun onDestroyView() {
        // Ends the search subscription, which references this view's adapter. The next
        // onViewCreated creates a new one.
        clearDisposables()
        super.onDestroyView()
    }

    // region Helpers
    private fun showRetrySnackBar() {
        // With no view, no snackbar is shown. Retry runs lastFailedRequest only if the view model
        // has set it.
        getView()?.run {
            Snackbar.make(this, resources.getText(R.string.sns_blocked_users_snack_bar_error), Snackbar.LENGTH_LONG).run {
                setAction(R.string.sns_blocked_users_snack_bar_retry) {
                    viewModel.lastFailedRequest?.invoke()
                }
                show()
            }
        }
    }

    /**
     * Hides the toolbar search view, shows the title and the back button
     */
    internal fun hideSearch() {
        // Reverses what the menu_search branch does. It needs `search` to be initialized, so it
        // requires a support action bar.
        search.hideSearchMode(true)
        with(backListener) {
            isEnabled = false
        }
        with(searchMenuItem) {
            this?.isVisible = true
        }
        (activity as AppCompatActivity).supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)
        }
    }
    // endregion
}
