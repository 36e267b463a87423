package io.wondrous.sns.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Builder can be shown from either a FragmentActivity or a Fragment.
 */
public interface MiniProfileViewManager {

    interface Builder {
        void show(FragmentActivity activity);
        void show(Fragment fragment);
    }

    /**
     * Whether a mini profile is showing in the activity.
     */
    boolean exists(@NonNull FragmentActivity target);

    /**
     * Whether a mini profile is showing beside the fragment.
     */
    boolean exists(@NonNull Fragment target);

    /**
     * Closes a mini profile showing in the activity; true when one was closed.
     */
    boolean closeIfFound(@NonNull FragmentActivity activity);

    @NonNull
    Builder create(
            @NonNull String userId,
            @Nullable String followSource,
            @Nullable String broadcastId,
            boolean isBroadcasting,
            boolean isBouncer,
            boolean isBlockEnabled,
            boolean isReportEnabled,
            boolean isOwnProfile,
            @Nullable String broadcastSource);

    @NonNull
    Builder create(
            @NonNull String userId,
            @Nullable String followSource,
            @Nullable String broadcastId,
            @Nullable String participantId,
            boolean isBroadcasting,
            boolean isViewingBroadcaster,
            boolean isBouncer,
            boolean isOwnProfile,
            @Nullable String battleId,
            @Nullable String streamClientId,
            boolean isNextDateActivated,
            boolean isNextGuestActivated,
            @Nullable String broadcastSource);
}
