/*
 * No-op StreamerProfileViewManager that never reports or closes a profile. Its create() ignores
 * all sixteen arguments and returns a builder whose show calls do nothing, so the create-then-show
 * path runs with no visible result.
 */
package io.wondrous.sns.streamerprofile;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

class StreamerProfileViewManager$1 implements StreamerProfileViewManager {
    public StreamerProfileViewManager$1() {}

    @Override
    public boolean closeIfFound(FragmentActivity activity) {
        return false;
    }

    /**
     * Returns a new builder on each call; the arguments, null ones included, are never read.
     */
    @Override
    public Builder create(String userNetworkId, String userId, String socialNetwork, String parseUserId,
                          String streamerProfileSource, String broadcastId, String participantId, String battleId,
                          boolean isBroadcasting, boolean isViewingBroadcaster, boolean isBouncer, boolean isBlockEnabled,
                          boolean isReportEnabled, boolean isOwnProfile, boolean isFromNotification, String broadcastSource) {
        return new StreamerProfileViewManager$1$1();
    }

    @Override
    public boolean exists(Fragment fragment) {
        return false;
    }
}
