package io.wondrous.sns.streamerprofile;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Entry point for showing the streamer profile; its Builder accepts either an activity or a
 * fragment as host.
 */
public interface StreamerProfileViewManager {

    /**
     * Dismisses the profile shown in the activity, if any; true when one was found.
     */
    boolean closeIfFound(FragmentActivity activity);

    /**
     * A builder for the profile of the given user, with what the profile may offer.
     */
    Builder create(String userNetworkId, String userId, String socialNetwork, String parseUserId,
                   String streamerProfileSource, String broadcastId, String participantId, String battleId,
                   boolean isBroadcasting, boolean isViewingBroadcaster, boolean isBouncer, boolean isBlockEnabled,
                   boolean isReportEnabled, boolean isOwnProfile, boolean isFromNotification, String broadcastSource);

    /**
     * Whether a profile is shown from the fragment's manager.
     */
    boolean exists(Fragment fragment);

    interface Builder {
        void show(FragmentActivity activity);

        void show(Fragment fragment);
    }
}
