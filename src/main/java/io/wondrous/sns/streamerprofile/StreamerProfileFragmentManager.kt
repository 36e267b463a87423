/*
 * Opens, detects and closes the streamer profile bottom sheet through one fragment tag, the simple
 * class name of StreamerProfileFragmentManager. create() and the static showStreamerProfile() feed
 * StreamerProfileFragmentBuilder, whose show adds the sheet under that tag. exists() and
 * closeIfFound() look the sheet up the same way. The class keeps no state, so DEFAULT and new
 * instances behave alike.
 */
package io.wondrous.sns.streamerprofile

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import io.wondrous.sns.data.model.SnsUserDetails

class StreamerProfileFragmentManager : StreamerProfileViewManager {

    companion object {
        @JvmField
        val DEFAULT = StreamerProfileFragmentManager()

        @JvmStatic
        fun showStreamerProfile(
            fragment: Fragment,
            details: SnsUserDetails,
            streamerProfileSource: String,
            isFromNotification: Boolean
        ) {
            // Fills in a fixed profile from the user details: viewing a broadcaster, block and
            // report on, not own profile, not broadcasting, and no broadcast, battle, participant
            // or broadcast source.
            StreamerProfileFragmentBuilder(
                DEFAULT,
                details.networkUserId,
                details.objectId,
                details.socialNetwork.name,
                details.user.objectId,
                streamerProfileSource,
                isViewingBroadcaster = true,
                isBouncer = false,
                isBlockEnabled = true,
                isReportEnabled = true,
                isOwnProfile = false,
                isFromNotification = isFromNotification,
                isBroadcasting = false,
                broadcastId = null,
                battleId = null,
                participantId = null,
                broadcastSource = null
            ).show(fragment)
        }
    }

    /**
     * Only a StreamerProfileBottomSheetDialogFragment under the tag counts; any other fragment
     * there yields false. The return inside let exits closeIfFound with true.
     */
    override fun closeIfFound(activity: FragmentActivity): Boolean {
        (activity.supportFragmentManager.findFragmentByTag(StreamerProfileFragmentManager::class.java.simpleName) as? StreamerProfileBottomSheetDialogFragment)
            ?.let {
                it.dismissAllowingStateLoss()
                return true
            }
        return false
    }

    override fun create(
        userNetworkId: String,
        userId: String,
        socialNetwork: String,
        parseUserId: String,
        streamerProfileSource: String,
        broadcastId: String?,
        participantId: String?,
        battleId: String?,
        isBroadcasting: Boolean,
        isViewingBroadcaster: Boolean,
        isBouncer: Boolean,
        isBlockEnabled: Boolean,
        isReportEnabled: Boolean,
        isOwnProfile: Boolean,
        isFromNotification: Boolean,
        broadcastSource: String?
    ): StreamerProfileViewManager.Builder {
        // Parameters arrive with participantId before battleId, but the builder takes battleId
        // first, so keep this positional order when editing.
        return StreamerProfileFragmentBuilder(
            this,
            userNetworkId,
            userId,
            socialNetwork,
            parseUserId,
            streamerProfileSource,
            isViewingBroadcaster,
            isBouncer,
            isBlockEnabled,
            isReportEnabled,
            isOwnProfile,
            isFromNotification,
            isBroadcasting,
            broadcastId,
            battleId,
            participantId,
            broadcastSource
        )
    }

    override fun exists(fragment: Fragment) =
        fragment.parentFragmentManager.findFragmentByTag(StreamerProfileFragmentManager::class.java.simpleName) != null
}
