/*
 * Shows the list of blocked users with a search field in the action bar, sort options, and confirm
 * dialogs that unblock everyone, only bouncer blocks, or only the user's own blocks. Typed search
 * text is debounced and pushed into the view model's data source, which is then invalidated so
 * paging reloads. The view model's menu flags decide which toolbar items show, and its results
 * drive snackbars and list refreshes. Each unblock-all dialog returns its button through a
 * fragment-result key that a listener registered in onViewCreated maps back to the same filter
 * type.
 */
package io.wondrous.sns.blockedusers

import android.content.Intent
import io.wondrous.sns.blockedusers.bybouncer.BlockedUsersByBouncerActivity
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.appcompat.queryTextChanges
import com.meetme.util.android.SimpleDialogFragment
import com.meetme.util.android.ui.EmptyView
import com.selvetor.di.viewmodel.ViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.wondrous.sns.data.model.SnsBlockFilterType
import io.wondrous.sns.data.model.SnsBlockedUsersOrderBy
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.theme.resolveColor
import io.wondrous.sns.ui.views.SnsSearchView
import io.wondrous.sns.util.SimpleBackPressedCallback
import io.wondrous.sns.util.extensions.getViewsByType

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import sns.core.R

/**
 * Uses the host's support action bar throughout, so it relies on onAttach having confirmed an
 * AppCompatActivity host.
 */
class BlockedUsersMainFragment : AbsBlockedUsersFragment<BlockedUsersMainFragment>() {

    companion object {}

    @Inject
    @ViewModel
    override lateinit var viewModel: BlockedUsersViewModel

    lateinit var search: SnsSearchView

    var searchMenuItem: MenuItem? = null

    /**
     * Starts with every flag false, so search, sort and unblock-all stay hidden until the view
     * model first emits menu data.
     */
    var menuData: BlockedUsersViewModel.MenuData = BlockedUsersViewModel.MenuData(false, false, false)

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * as the activity-result API requires. Only an OK result that carries an intent refreshes the
     * list; a cancel or a null intent leaves it unchanged.
     */
    val blockedUsersByBouncerResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                data.getBooleanExtra("blockedUsersByBouncer:data_updated", false)
                multiStateView.refresh()
            }
        }
    }

    /**
     * Enabled only while search mode is open, so Back closes the search instead of leaving the
     * screen.
     */
    val backListener: SimpleBackPressedCallback = SimpleBackPressedCallback {
        hideSearch()
    }

    override fun createInjector(): SnsInjector<BlockedUsersMainFragment> = SnsInjector {
        snsFragmentComponent().blockedUsersComponent().inject(it)
    }

    /**
     * Each read of this property builds a new lambda that routes the click through the launcher
     * above, so the list refreshes when that screen reports success.
     */
    override val bouncerBadgeClickListener: (bouncerUserId: String, bouncerVideoId: String) -> Unit
        get() = { bouncerUserId: String, bouncerVideoId: String ->
            handleOnBouncersBadgeClick(
                userId = bouncerUserId,
                videoId = bouncerVideoId,
                bouncersActivityLauncher = { intent ->
                    blockedUsersByBouncerResultLauncher.launch(intent)
                }
            )
        }

    /**
     * Opens the users blocked by the bouncer whose badge was tapped. The badge's second value is
     * the bouncer's name, which that screen shows.
     */
    private fun handleOnBouncersBadgeClick(
        userId: String,
        videoId: String,
        bouncersActivityLauncher: (Intent) -> Unit
    ) {
        val intent = Intent(requireContext(), BlockedUsersByBouncerActivity::class.java)
            .putExtra("data", BlockedUsersByBouncerActivity.Args(userId, videoId))
        bouncersActivityLauncher(intent)
    }

    /**
     * Undoes what the search menu action does: hides the search view, disables the back callback
     * and shows the search icon again.
     */
    fun hideSearch() {
        search.hideSearchMode(true)
        backListener.isEnabled = false
        searchMenuItem?.isVisible = true
        // The cast cannot fail here because onAttach throws for any host that is not an
        // AppCompatActivity.
        val activity = activity as AppCompatActivity
        activity.supportActionBar?.let { toolbar ->
            // Restore the display options saved when search mode was entered
            if (actionBarDisplayOptions != -1) {
                toolbar.displayOptions = actionBarDisplayOptions
            } else {
                toolbar.setDisplayHomeAsUpEnabled(true)
                toolbar.setDisplayShowTitleEnabled(true)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity !is AppCompatActivity) {
            throw IllegalAccessError("This fragment should be attached to AppCompatActivity")
        }

        // Passing this fragment as the lifecycle owner ties the callback to the fragment, so it
        // stops receiving back presses once the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backListener)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.sns_action_mode_search, menu)
        inflater.inflate(R.menu.sns_blocked_users_menu, menu)
        // The found item is kept so the search actions can hide and show it later. If the menu
        // lacks it, the field stays null and those calls do nothing.
        searchMenuItem = menu.findItem(R.id.menu_search)?.apply { isVisible = menuData.isSearchEnabled }
        menu.findItem(R.id.menu_sort_submenu)?.apply { isVisible = menuData.isSortEnabled }
        menu.findItem(R.id.menu_unblock_edit)?.apply { isVisible = menuData.isUnblockAllEnabled }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                // Home is routed to the back dispatcher, so the back callback gets a chance to act
                // when it is enabled.
                activity?.onBackPressed()
                true
            }
            R.id.menu_search -> {
                search.showSearchMode(true)
                backListener.isEnabled = true
                searchMenuItem?.isVisible = false
                val activity = activity as AppCompatActivity
                activity.supportActionBar?.let { toolbar ->
                    actionBarDisplayOptions = toolbar.displayOptions
                    toolbar.setDisplayHomeAsUpEnabled(false)
                    toolbar.setDisplayShowTitleEnabled(false)
                }
                true
            }
            R.id.menu_unblock_all -> {
                showUnblockAllDialog(SnsBlockFilterType.ALL)
                true
            }
            R.id.menu_unblock_all_bouncer -> {
                showUnblockAllDialog(SnsBlockFilterType.BOUNCER)
                true
            }
            R.id.menu_unblock_all_self -> {
                showUnblockAllDialog(SnsBlockFilterType.SELF)
                true
            }
            R.id.menu_sort_newest_first -> {
                viewModel.orderBySubject.onNext(SnsBlockedUsersOrderBy.NEWEST_FIRST)
                true
            }
            R.id.menu_sort_oldest_first -> {
                viewModel.orderBySubject.onNext(SnsBlockedUsersOrderBy.OLDEST_FIRST)
                true
            }
            R.id.menu_sort_expiring_soon -> {
                viewModel.orderBySubject.onNext(SnsBlockedUsersOrderBy.EXPIRING_SOON)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets up the generic empty view first, then shows the loading state until the paged data
        // arrives.
        multiStateView.showEmptyGeneric()
        multiStateView.showLoading()

        (activity as AppCompatActivity).supportActionBar?.apply {
            setDisplayShowCustomEnabled(true)
            setCustomView(R.layout.sns_search_view)
            (customView?.parent as Toolbar).setContentInsetsAbsolute(0, 0)

            // This assignment is what initializes the lateinit search, so hideSearch and the
            // search menu action must not run before onViewCreated.
            search = customView as SnsSearchView
            search.visibility = View.GONE
            search.layoutParams = Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT)
            search.setSearchHint(getString(R.string.sns_blocked_users_search_hint))
            // Enters search mode the same way as the menu action, except that it does not save or
            // change the action bar display options.
            search.setOnSearchHintIconClickListener {
                search.showSearchMode(true)
                backListener.isEnabled = true
                searchMenuItem?.isVisible = false
            }
            search.setOnSearchCloseClickListener {
                hideSearch()
                false
            }

            // A resolved color of 0 is treated as not set, and the hint colors are left as they
            // are.
            requireContext().resolveColor(R.attr.snsUserSearchHintColor, 0).takeIf { it != 0 }?.let { color ->
                search.getViewsByType(EditText::class.java)
                    .forEach { it.setHintTextColor(color) }
            }

            // Skips the initial empty value and emits only after one second with no typing.
            // Identical consecutive queries are then dropped: if the text goes from "ab" to "abc"
            // and back to "ab" within a second, nothing is emitted. The old list is cleared and
            // the page cache emptied before the new query is set and the source invalidated, so
            // cached pages from the previous filter cannot reappear.
            disposables += search.searchView
                .queryTextChanges()
                .skipInitialValue()
                .debounce(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe { query ->
                    blockedAdapter.submitList(null)
                    val filter = query.toString()
                    viewModel.searchFilter = filter
                    viewModel.sourceFactory.blockedUserPagesCache.clear()
                    viewModel.sourceFactory.query = filter
                    viewModel.invalidateDataSource()
                }
        }

        // Stores the flags that onCreateOptionsMenu reads, then asks the activity to rebuild the
        // menu so the new visibility takes effect.
        viewModel.menuData.observe { menuData ->
            this.menuData = menuData
            requireActivity().invalidateOptionsMenu()
        }

        // Picks the snackbar text for the filter that was unblocked. If the fragment has no view
        // at that moment, the snackbar and the refresh are both skipped.
        viewModel.unblockedAllUsersSuccess.observe(viewLifecycleOwner) { filterType ->
            val textId = when (filterType) {
                SnsBlockFilterType.ALL -> R.string.sns_blocked_users_unblock_snack_bar_all
                SnsBlockFilterType.BOUNCER -> R.string.sns_blocked_users_unblock_snack_bar_bouncers
                SnsBlockFilterType.SELF -> R.string.sns_blocked_users_unblock_snack_bar_self
            }
            this.view?.let { parentView ->
                Snackbar.make(
                    /* view = */ parentView,
                    /* text = */ parentView.resources.getText(textId),
                    /* duration = */ Snackbar.LENGTH_LONG
                ).show()
                multiStateView.refresh()
            }
        }

        // Only the expiring-soon order gets its own empty-list message; every other order uses the
        // general one.
        viewModel.orderBy.observe { orderBy ->
            multiStateView.emptyView?.findViewById<EmptyView>(R.id.sns_empty_view)?.let { emptyView ->
                emptyView.setMessage(
                    requireContext()
                        .getString(
                            when (orderBy) {
                                SnsBlockedUsersOrderBy.EXPIRING_SOON -> R.string.sns_blocked_users_expiring_soon_empty_list
                                else -> R.string.sns_blocked_users_empty_list
                            }
                        )
                )
            }
        }
        // Only a KEY_RESULT of BUTTON_POSITIVE unblocks. Any other value does nothing, including a missing key,
        // for which getInt returns 0. Each request key here must match the one chosen in
        // showUnblockAllDialog.
        childFragmentManager.setFragmentResultListener("blockedUsers:unblock_all_request_key", viewLifecycleOwner) { _, bundle ->
            val result = bundle.getInt("KEY_RESULT")
            if (result == DialogInterface.BUTTON_POSITIVE) {
                viewModel.unblockUsers(SnsBlockFilterType.ALL)
            }
        }
        childFragmentManager.setFragmentResultListener("blockedUsers:unblock_all_bouncer_request_key", viewLifecycleOwner) { _, bundle ->
            val result = bundle.getInt("KEY_RESULT")
            if (result == DialogInterface.BUTTON_POSITIVE) {
                viewModel.unblockUsers(SnsBlockFilterType.BOUNCER)
            }
        }
        childFragmentManager.setFragmentResultListener("blockedUsers:unblock_all_self_request_key", viewLifecycleOwner) { _, bundle ->
            val result = bundle.getInt("KEY_RESULT")
            if (result == DialogInterface.BUTTON_POSITIVE) {
                viewModel.unblockUsers(SnsBlockFilterType.SELF)
            }
        }
    }

    /**
     * Maps the filter type to three values: the dialog body, a fragment tag that keeps each dialog
     * distinct, and the result key. For example, BOUNCER uses the key
     * "blockedUsers:unblock_all_bouncer_request_key", whose listener calls unblockUsers(BOUNCER).
     */
    fun showUnblockAllDialog(filterType: SnsBlockFilterType) {
        val body = when (filterType) {
            SnsBlockFilterType.ALL -> R.string.sns_blocked_user_unblock_all_dialog_body
            SnsBlockFilterType.BOUNCER -> R.string.sns_blocked_user_unblock_all_bouncers_dialog_body
            SnsBlockFilterType.SELF -> R.string.sns_blocked_user_unblock_all_self_dialog_body
        }
        val fragmentTag = when (filterType) {
            SnsBlockFilterType.ALL -> "blockedUsers:unblock_all"
            SnsBlockFilterType.BOUNCER -> "blockedUsers:unblock_all_bouncer"
            SnsBlockFilterType.SELF -> "blockedUsers:unblock_all_self"
        }
        val requestKey = when (filterType) {
            SnsBlockFilterType.ALL -> "blockedUsers:unblock_all_request_key"
            SnsBlockFilterType.BOUNCER -> "blockedUsers:unblock_all_bouncer_request_key"
            SnsBlockFilterType.SELF -> "blockedUsers:unblock_all_self_request_key"
        }
        val builder = SimpleDialogFragment.Builder()
        builder.setTitle(R.string.sns_blocked_users_unblock_dialog_title)
        builder.setMessage(body)
        // The result key is written straight into the builder's config alongside the button
        // labels, so the dialog reports its result under that key.
        builder.mConfig.negativeStringId = sns.common.ui.R.string.sns_cancel
        builder.mConfig.positiveStringId = R.string.sns_blocked_users_unblock_dialog_confirmation
        builder.mConfig.resultKey = requestKey
        // The dialog is shown on childFragmentManager because that is the manager the result
        // listeners in onViewCreated are registered on.
        builder.create()
            .show(childFragmentManager, fragmentTag)
    }
}
