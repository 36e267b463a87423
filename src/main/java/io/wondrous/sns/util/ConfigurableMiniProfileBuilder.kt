/*
 * Opens the mini profile dialog for one user from either a fragment or an activity. The
 * constructor captures every option. show picks a FragmentManager: the fragment's parent manager
 * or the activity's support manager. It returns early if a dialog with the shared tag is already
 * present; otherwise it packs the options into MiniProfileArgs and shows a new
 * MiniProfileDialogFragment under that tag.
 */
package io.wondrous.sns.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.meetme.util.android.os.toParcelableDataArgs
import io.wondrous.sns.miniprofile.MiniProfileArgs
import io.wondrous.sns.miniprofile.MiniProfileDialogFragment

class ConfigurableMiniProfileBuilder constructor(
    private val manager: ConfigurableMiniProfileFragmentManager,
    private val userId: String,
    private val followSource: String?,
    private val broadcastId: String?,
    private val participantId: String?,
    private val isBroadcasting: Boolean,
    private val isViewingBroadcaster: Boolean,
    private val isBouncer: Boolean,
    private val isBlockEnabled: Boolean,
    private val isReportEnabled: Boolean,
    private val isOwnProfile: Boolean,
    private val battleId: String? = null,
    private val streamClientId: String? = null,
    private val isNextDateActivated: Boolean = false,
    private val isNextGuestActivated: Boolean = false,
    private val broadcastSource: String?
) : MiniProfileViewManager.Builder {

    override fun show(targetFragment: Fragment) {
        show(targetFragment.parentFragmentManager)
    }

    override fun show(targetActivity: FragmentActivity) {
        show(targetActivity.supportFragmentManager)
    }

    private fun show(manager: FragmentManager) {
        // This is the same tag that the manager's exists and closeIfFound look up, so calling show
        // again while the dialog is attached does nothing.
        if (manager.findFragmentByTag("sns-mini-profile") != null) {
            return
        }

        // Arguments are passed by position except broadcastSource. The seventh argument is always
        // true here, whatever the builder was given.
        val args = MiniProfileArgs(
            userId,
            isBroadcasting, //isBroadcasting
            isViewingBroadcaster, //isViewingBroadcaster
            isBouncer, //isBouncer
            isBlockEnabled, //isBlockEnabled
            isReportEnabled, //isReportEnabled
            true,
            isOwnProfile, //isOwnProfile
            isNextDateActivated, //isNextDateActivated
            isNextGuestActivated, //isNextGuestActivated
            broadcastId, //broadcastId
            participantId, //participantId
            battleId, //battleId
            followSource, //followSource
            streamClientId, //streamClientId
            broadcastSource = broadcastSource
        )
        // The args travel as the fragment's arguments bundle, so the dialog keeps them when it is
        // recreated.
        MiniProfileDialogFragment().apply {
            arguments = args.toParcelableDataArgs()
        }.show(manager, "sns-mini-profile")
    }
}
