/*
 * Builds the arguments for a streamer profile bottom sheet from the values captured at
 * construction and shows the sheet at most once per fragment manager. Both interface show
 * overloads resolve a FragmentManager (the fragment's parent manager, or the activity's support
 * manager) and delegate to show(manager). That method packs every profile field into
 * StreamerProfileArgs, checks the shared tag, and only then creates and shows
 * StreamerProfileBottomSheetDialogFragment.
 */
package io.wondrous.sns.streamerprofile

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.meetme.util.android.os.toParcelableDataArgs

/**
 * Holds one profile request; nothing here changes these values, so show(manager) can be called
 * again, and each call still goes through the tag check.
 */
internal class StreamerProfileFragmentBuilder(
    private val owner: StreamerProfileFragmentManager,
    private val userNetworkId: String,
    private val userId: String,
    private val socialNetwork: String,
    private val parseUserId: String,
    private val streamerProfileSource: String,
    private val isViewingBroadcaster: Boolean,
    private val isBouncer: Boolean,
    private val isBlockEnabled: Boolean,
    private val isReportEnabled: Boolean,
    private val isOwnProfile: Boolean,
    private val isFromNotification: Boolean,
    private val isBroadcasting: Boolean,
    private val broadcastId: String?,
    private val battleId: String?,
    private val participantId: String?,
    private val broadcastSource: String?
) : StreamerProfileViewManager.Builder {
    override fun show(fragment: Fragment) = show(fragment.parentFragmentManager)
    override fun show(activity: FragmentActivity) = show(activity.supportFragmentManager)

    fun show(manager: FragmentManager) {
        // Name and back button are always enabled for sheets shown through this builder.
        val args =
            StreamerProfileArgs(
                userNetworkId = this.userNetworkId,
                userId = this.userId,
                socialNetwork = socialNetwork,
                parseUserId = this.parseUserId,
                streamerProfileSource = streamerProfileSource,
                isViewingBroadcaster = isViewingBroadcaster,
                isBouncer = isBouncer,
                isBlockEnabled = isBlockEnabled,
                isReportEnabled = isReportEnabled,
                isOwnProfile = isOwnProfile,
                isFromNotification = isFromNotification,
                isBroadcasting = isBroadcasting,
                isNameVisible = true,
                isBackBtnVisible = true,
                broadcastId = broadcastId,
                battleId = battleId,
                participantId = participantId,
                broadcastSource = broadcastSource
            )

        // Same tag that closeIfFound() and exists() look up
        val tag = StreamerProfileFragmentManager::class.java.simpleName
        // If a sheet under this tag is already present, the call returns without touching it, so
        // repeated calls do not stack a second sheet.
        if (manager.findFragmentByTag(tag) != null) {
            return
        }

        val fragment = StreamerProfileBottomSheetDialogFragment()
        // Stored as fragment arguments, which the framework keeps across recreation of the sheet.
        fragment.arguments = args.toParcelableDataArgs()
        fragment.show(manager, tag)
    }
}
