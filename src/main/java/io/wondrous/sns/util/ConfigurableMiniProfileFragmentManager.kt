/*
 * Finds, closes and creates mini profile dialogs, all keyed by one fragment tag. The exists checks
 * and closeIfFound look that tag up in an activity's support FragmentManager or a fragment's
 * parent manager, the same places the builder shows the dialog. The create overloads only fill in
 * a ConfigurableMiniProfileBuilder and give defaults for the options each overload omits. Nothing
 * is shown until show is called on the result.
 */
package io.wondrous.sns.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.meetme.util.android.ContextMenuBottomSheet
import io.wondrous.sns.miniprofile.MiniProfileDialogFragment

class ConfigurableMiniProfileFragmentManager : MiniProfileViewManager {

    companion object {
        /**
         * This is exposed as a static field, so Java callers can share one instance without
         * constructing it.
         */
        @JvmField
        val DEFAULT = ConfigurableMiniProfileFragmentManager()
    }

    override fun exists(target: FragmentActivity) = target.supportFragmentManager.findFragmentByTag("sns-mini-profile") != null

    override fun exists(target: Fragment) = target.parentFragmentManager.findFragmentByTag("sns-mini-profile") != null

    override fun closeIfFound(activity: FragmentActivity): Boolean {
        val fragment = activity.supportFragmentManager.findFragmentByTag("sns-mini-profile")
        // Only a MiniProfileDialogFragment counts. Any other fragment under the tag is left in
        // place and false is returned.
        return if (fragment is MiniProfileDialogFragment) {
            // The context menu sheet lives in the dialog's child manager, so it is dismissed
            // first. Both dismissals allow state loss, so they still run after state has been
            // saved.
            fragment.childFragmentManager.findFragmentByTag("ContextMenuBottomSheet")?.let {
                (it as? ContextMenuBottomSheet)?.dismissAllowingStateLoss()
            }
            fragment.dismissAllowingStateLoss()
            true
        } else false
    }

    override fun create(
        userId: String,
        followSource: String?,
        broadcastId: String?,
        isBroadcasting: Boolean,
        isBouncer: Boolean,
        isBlockEnabled: Boolean,
        isReportEnabled: Boolean,
        isOwnProfile: Boolean,
        broadcastSource: String?
    ): MiniProfileViewManager.Builder {
        // This builder has no participant, battle or stream id, and it has viewing broadcaster and
        // both next flags turned off.
        return ConfigurableMiniProfileBuilder(
            this,
            userId,
            followSource,
            broadcastId,
            participantId = null,
            isBroadcasting = isBroadcasting,
            isViewingBroadcaster = false,
            isBouncer = isBouncer,
            isBlockEnabled = isBlockEnabled,
            isReportEnabled = isReportEnabled,
            isOwnProfile = isOwnProfile,
            broadcastSource = broadcastSource
        )
    }

    override fun create(
        userId: String,
        followSource: String?,
        broadcastId: String?,
        participantId: String?,
        isBroadcasting: Boolean,
        isViewingBroadcaster: Boolean,
        isBouncer: Boolean,
        isOwnProfile: Boolean,
        battleId: String?,
        streamClientId: String?,
        isNextDateActivated: Boolean,
        isNextGuestActivated: Boolean,
        broadcastSource: String?
    ): MiniProfileViewManager.Builder {
        // This overload cannot turn off blocking or reporting; both are always enabled.
        return ConfigurableMiniProfileBuilder(
            this,
            userId,
            followSource,
            broadcastId,
            participantId,
            isBroadcasting = isBroadcasting,
            isViewingBroadcaster = isViewingBroadcaster,
            isBouncer = isBouncer,
            isBlockEnabled = true,
            isReportEnabled = true,
            isOwnProfile = isOwnProfile,
            battleId = battleId,
            streamClientId = streamClientId,
            isNextDateActivated = isNextDateActivated,
            isNextGuestActivated = isNextGuestActivated,
            broadcastSource = broadcastSource
        )
    }
}
