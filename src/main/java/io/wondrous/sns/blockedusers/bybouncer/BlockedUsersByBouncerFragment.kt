/*
 * Shows the users blocked by one bouncer and reports back to the caller whether anything changed.
 * Back presses, the up arrow and a completed bulk unblock all end in finishWithResult, which
 * returns RESULT_OK with a boolean extra "blockedUsersByBouncer:data_updated". The flag is set by
 * single unblocks handled by the base class or by the bulk unblock. The unblock-all menu item
 * opens a confirmation dialog. Its positive result comes back through onActivityResult with the
 * sns_request_confirm_unblock code, which starts the view model's bulk unblock. The view model's
 * success event then sets the flag and finishes the activity.
 */
package io.wondrous.sns.blockedusers.bybouncer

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
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.meetme.util.android.SimpleDialogFragment
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.blockedusers.AbsBlockedUsersFragment
import io.wondrous.sns.blockedusers.AbsBlockedUsersViewModel
import io.wondrous.sns.data.model.SnsBlockedUser
import io.wondrous.sns.di.SnsInjector
import javax.inject.Inject
import sns.core.R

/**
 * Fragment with list of users blocked by the specific [args.bouncerId]
 */
class BlockedUsersByBouncerFragment : AbsBlockedUsersFragment<BlockedUsersByBouncerFragment>() {

    /**
     * Supplied by the bouncer subcomponent from the "data" fragment arguments; it gives the name
     * used in the header and the dialog.
     */
    @Inject
    lateinit var args: BlockedUsersByBouncerActivity.Args

    @field:Inject
    @field:ViewModel
    override lateinit var viewModel: BlockedUsersByBouncerViewModel

    /**
     * Starts false, so leaving without unblocking anyone reports false to the caller.
     */
    private var isDataUpdated: Boolean = false

    companion object;

    /**
     * The subcomponent reads the Args from the fragment arguments under "data"; without them
     * injection throws.
     */
    override fun createInjector(): SnsInjector<BlockedUsersByBouncerFragment> = SnsInjector { fragment ->
        fragmentComponent()
            .blockedUsersByBouncerComponent()
            .inject(fragment)
    }


    /**
     * The callback is bound to this fragment's lifecycle, so it stops intercepting back presses
     * once the fragment is destroyed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity.let {
            if (it is AppCompatActivity) {
                requireActivity().onBackPressedDispatcher.addCallback(
                    this@BlockedUsersByBouncerFragment,
                    object : OnBackPressedCallback(true) {
                        override fun handleOnBackPressed() = finishWithResult()
                    }
                )
            } else {
                // Attaching to any other host activity fails at once with this error.
                throw IllegalAccessError("This fragment should be attached to AppCompatActivity")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated with a context wrapped in the feature theme, so its views take
        // that theme's styling.
        return inflater.cloneInContext(featureTheme.wrap(requireContext(), null)).inflate(
            R.layout.sns_fragment_blocked_users,
            container,
            false
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.sns_menu_blocked_users_by_bouncer, menu)
    }

    /**
     * Returns true for every item, including ids not matched here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Routed through onBackPressed so the registered callback runs and the caller
                // still gets the data-updated result.
                activity?.onBackPressed()
            }
            R.id.menu_unblock_all_by_bouncer -> {
                val message = resources.getString(
                    R.string.sns_blocked_user_unblock_all_individual_bouncer_dialog_body,
                    args.bouncerName
                )
                SimpleDialogFragment.Builder()
                    .setTitle(R.string.sns_blocked_users_unblock_dialog_title)
                    .setMessage(message)
                    .setNegativeButton(sns.common.ui.R.string.sns_cancel)
                    .setPositiveButton(R.string.sns_blocked_users_unblock_dialog_confirmation)
                    .create()
                    .apply {
                        // This request code is the one onActivityResult checks before starting the
                        // bulk unblock.
                        setRequestCode(R.id.sns_request_confirm_unblock)
                    }
                    .show(childFragmentManager, "blockedUsersByBouncer:unblock_all")
            }
        }

        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val header = view.findViewById<TextView>(R.id.sns_users_list_header)
        // bouncerName is nullable, so a null value is formatted into the header string as it is.
        val message = header.resources.getString(R.string.sns_blocked_users_by_bouncer_list_header, args.bouncerName)
        header.text = message
        // After a bulk unblock the activity finishes directly, with the data-updated result that
        // the back callback would set.
        viewModel.unblockedAllUsersByBouncerSuccess.observe(viewLifecycleOwner) {
            isDataUpdated = true
            finishWithResult()
        }
    }

    /**
     * The same result shape is used for back navigation and bulk unblock: RESULT_OK every time,
     * with the flag telling the caller whether to reload.
     */
    private fun finishWithResult() {
        val intent = Intent().putExtra("blockedUsersByBouncer:data_updated", isDataUpdated)
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

    /**
     * Any unblock reported by the base class marks the data as changed, even if the user later
     * leaves with back.
     */
    override fun onUsersUnblocked(unblockSnsBlockedUser: Map<Int, SnsBlockedUser>?) {
        super.onUsersUnblocked(unblockSnsBlockedUser)
        isDataUpdated = true
    }

    /**
     * A cancelled dialog, or any other request code, is ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == R.id.sns_request_confirm_unblock && resultCode == Activity.RESULT_OK) {
            viewModel.unblockUsersByBouncer()
        }
    }
}
