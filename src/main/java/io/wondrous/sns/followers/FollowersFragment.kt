/*
 * Shows the followers list inherited from AbsFollowersFragment and links two view models to
 * dialogs, toasts and navigation. Dagger injection runs in onAttach, and the blast observers are
 * registered in onCreate against the fragment's own lifecycle. onViewCreated adds the blast header
 * when enabled and maps each start-broadcast stream to a UI action. Dialogs report back through
 * fragment result listeners keyed by request strings, and those listeners push Unit into
 * view-model subjects to continue the flow. An empty list's action button starts that same
 * broadcast flow.
 */
package io.wondrous.sns.followers

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.meetme.util.android.SimpleDialogFragment
import com.meetme.util.androidx.lifecycle.observe
import com.meetme.util.androidx.lifecycle.toLiveDataStream
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.contentguidelines.ContentGuidelinesFragment
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.follower_blast.FollowerBlastDialogFragment
import io.wondrous.sns.follower_blast.FollowerBlastHelper
import io.wondrous.sns.fragment.ModalBuilder
import io.wondrous.sns.ui.FavoriteBlastHeaderItemDecoration
import io.wondrous.sns.userslist.UsersListContentState
import io.wondrous.sns.util.permissions.RequestPermissionsFragment
import sns.core.R

/**
 * Implementing FavoriteBlastListener lets the header decoration take this fragment and route
 * header clicks to onFavoriteBlastClicked.
 */
class FollowersFragment : AbsFollowersFragment(), FavoriteBlastHeaderItemDecoration.FavoriteBlastListener {

    /**
     * The base class builds its view model from this class, which is what makes the
     * FollowersViewModel casts below hold.
     */
    override fun getViewModelClass(): Class<out AbsFollowersViewModel> {
        return FollowersViewModel::class.java
    }

    companion object {
        private const val REQUEST_KEY_COOLDOWN_DIALOG = "key_cooldown_dialog"
    }

    /**
     * Assigned only when isFavoriteBlastEnabled emits true; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var decoration: FavoriteBlastHeaderItemDecoration

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, so injected members are already set when the
        // base class's attach logic runs.
        snsFragmentComponent().followersComponent()
            .inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both observers below use the fragment, not the view, as lifecycle owner, so they stay
        // active from onCreate until destroy.
        super.onCreate(savedInstanceState)
        (viewModel as FollowersViewModel).followerBlastResponse.toLiveDataStream()
            .observe(this) { followerBlastResponseEvent ->
                FollowerBlastHelper.showFollowerBlastDialog(
                    followerBlastResponseEvent!!,
                    childFragmentManager,
                    resources
                )
            }

        (viewModel as FollowersViewModel).followerBlastError.toLiveDataStream()
            .observe(this) { followerBlastError ->
                if (followerBlastError != null) {
                    // The tag lookup keeps one error dialog on screen when several errors arrive;
                    // the error value itself is not passed to the dialog.
                    val dialog = childFragmentManager.findFragmentByTag("FollowerBlastDialogFragment")
                    if (dialog == null) {
                        FollowerBlastDialogFragment().show(childFragmentManager, "FollowerBlastDialogFragment")
                    }
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Views are inflated through an inflater rebound to the fragment's own context rather than
        // the one passed in.
        val fragmentContextWrapper = inflater.cloneInContext(requireContext())
        return super.onCreateView(fragmentContextWrapper, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this flag onCreateOptionsMenu and onPrepareOptionsMenu are never called for this
        // fragment.
        setHasOptionsMenu(true)

        (viewModel as FollowersViewModel).isFavoriteBlastEnabled.observe(viewLifecycleOwner) { isFeatureEnabled ->
            if (isFeatureEnabled) {
                // The decoration is attached only on true; on false the list keeps no blast
                // header.
                decoration = FavoriteBlastHeaderItemDecoration(this, recyclerView)
                recyclerView.addItemDecoration(decoration)
            }
        }

        startBroadcastViewModel.showPermissionsForBroadcast.observe(viewLifecycleOwner) {
            // The id given here must match the result key "3" that the listener below waits on.
            RequestPermissionsFragment.Builder()
                .requestId(3)
                .rationaleTitle(R.string.sns_broadcast_permissions_title)
                .rationaleMessage(
                    getString(
                        R.string.sns_broadcast_permissions_body,
                        appSpecifics.appDefinition.appName
                    )
                )
                .show(this)
        }

        // Result of the permission request with id 3
        childFragmentManager.setFragmentResultListener(
            "3",
            viewLifecycleOwner
        ) { _, result ->
            if (result.getInt("resultExtras") == 1) {
                // Only a "resultExtras" value of 1 makes the view model re-run its streaming
                // permission checks; any other value ends the flow silently.
                startBroadcastViewModel.checkStreamingPermissions.onNext(Unit)
            }
        }

        startBroadcastViewModel.showHasNoCamera.observe(viewLifecycleOwner) { longToast(R.string.sns_broadcast_no_camera) }

        startBroadcastViewModel.showBroadcasterConnectionAlert.observe(viewLifecycleOwner) {
            // The tag check keeps a second connection alert from stacking; the request id's
            // toString becomes the result key heard at 134.
            if (parentFragmentManager.findFragmentByTag("connectionAlert") == null) {
                SimpleDialogFragment.Builder().setMessage(R.string.sns_broadcast_connection_msg)
                    .setNegativeButton(sns.common.ui.R.string.sns_cancel)
                    .setPositiveButton(sns.common.ui.R.string.sns_btn_continue)
                    .show(parentFragmentManager, "connectionAlert", R.id.sns_request_connectionAlert_broadcaster)
            }
        }

        // The bundle is ignored, so a result from either button counts as the alert being
        // dismissed.
        parentFragmentManager.setFragmentResultListener(
            R.id.sns_request_connectionAlert_broadcaster.toString(),
            viewLifecycleOwner
        ) { _, _ -> startBroadcastViewModel.connectionAlertDismissed.onNext(Unit) }

        // The time difference is formatted by getCooldownDurationString and placed in the message
        // after the app name.
        startBroadcastViewModel.showCooldownDialog.observe(viewLifecycleOwner) { timeStampDiff ->
            ModalBuilder(requireContext()).apply {
                title = getString(R.string.sns_guidelines_cooldown_dialog_title)
                message = getString(R.string.sns_guidelines_cooldown_dialog_message, appSpecifics.appDefinition.appName, ContentGuidelinesFragment.getCooldownDurationString(resources, timeStampDiff))
                positiveBtn = getString(R.string.sns_guidelines_cooldown_dialog_guidlines_btn)
                negativeBtn = getString(sns.common.ui.R.string.sns_btn_close)
                requestKey = REQUEST_KEY_COOLDOWN_DIALOG
            }.build()
                .show(parentFragmentManager, null)
        }
        // Only the positive button asks for the guideline; Close or any other result does nothing.
        parentFragmentManager.setFragmentResultListener(REQUEST_KEY_COOLDOWN_DIALOG, viewLifecycleOwner) { _, result ->
            if (result.getInt("key_modal_dialog_button") == DialogInterface.BUTTON_POSITIVE) {
                startBroadcastViewModel.showGuideline.onNext(Unit)
            }
        }
        startBroadcastViewModel.showGuidelineUrl.observe(viewLifecycleOwner) { url ->
            if (url.isNotEmpty()) {
                // Empty URLs are skipped, so no blank link is opened.
                navigator.openWebLink(Uri.parse(url))
            }
        }

        // The first component of the emitted value is ignored; the second and third go into the
        // guidelines intent.
        startBroadcastViewModel.showContentGuideline.observe(viewLifecycleOwner) { (_, value2, value3) ->
            startActivity(
                appSpecifics.getContentGuidelinesActivityIntent(
                    requireContext(),
                    value2,
                    value3
                )
            )
        }
        // This emission ends the check chain, and only then does broadcasting actually start.
        startBroadcastViewModel.streamingAllowed.observe(viewLifecycleOwner) { navigator.startBroadcasting() }
    }

    override fun getSectionHeader(position: Int): String {
        // Every header gets the same text; isHeader limits headers to position 0.
        return getString(R.string.sns_favorites_blast_header)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_search) {
            // The item is consumed even when searchCallbacks is null and nothing opens.
            searchCallbacks?.showSearchView()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // A null callback counts as not searching.
        val isSearching = searchCallbacks?.isSearchViewVisible() ?: false
        // findItem returns null when the inflated menu lacks the id, so both bulk notification
        // items are hidden only if present.
        val turnsOnAll = menu.findItem(R.id.menu_notifications_turn_on_all)
        if (turnsOnAll != null) {
            turnsOnAll.isVisible = false
        }
        val turnOffAll = menu.findItem(R.id.menu_notifications_turn_off_all)
        if (turnOffAll != null) {
            turnOffAll.isVisible = false
        }
        val searchItem = menu.findItem(R.id.menu_search)
        if (searchItem != null) {
            // Search shows only while the search view is closed and the search option is enabled.
            searchItem.isVisible = !isSearching && searchOptionsMenuItemEnabled
        }
    }

    override fun onResult(state: UsersListContentState) {
        super.onResult(state)
        when (state) {
            // Both empty states point the action button at the broadcast flow; other states leave
            // the listener unchanged.
            UsersListContentState.EMPTY_DATA,
            UsersListContentState.EMPTY_SEARCH_DATA -> multiStateView.setActionBtnOnClickListener {
                onFindPeopleClicked()
            }
            else -> {}
        }
    }

    /**
     * The empty followers list offers going live: the request runs the start-broadcast checks
     * observed in onViewCreated (camera, connection alert, permissions, guidelines).
     */
    private fun onFindPeopleClicked() {
        startBroadcastViewModel.requestStartBroadcast.onNext(Unit)
    }

    override fun isHeader(position: Int): Boolean {
        return position == 0
    }

    override fun onResume() {
        super.onResume()
        // The hint is set again on every resume, since the search view is shared through the
        // callbacks.
        val searchHint = getString(R.string.sns_followers_users_search_hint)
        searchCallbacks?.setSearchViewHint(searchHint)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Only inflates; onPrepareOptionsMenu decides which of these items are visible.
        inflater.inflate(R.menu.sns_favorites_menu, menu)
    }

    /**
     * A header click is forwarded as a bare Unit; the view model decides what happens next.
     */
    override fun onFavoriteBlastClicked() {
        (viewModel as FollowersViewModel).favoriteBlastHeaderClick.onNext(Unit)
    }
}
