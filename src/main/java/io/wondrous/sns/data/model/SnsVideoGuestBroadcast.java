/*
 * Read-only view of a guest broadcast, tied to a video viewer and a parent broadcast, with its
 * known status strings given as constants.
 */
package io.wondrous.sns.data.model;

import androidx.annotation.Nullable;

import java.util.Date;

public interface SnsVideoGuestBroadcast {
    String STATUS_PENDING = "pending";
    String STATUS_ACTIVE = "active";
    String STATUS_DISMISSED = "dismissed";
    String STATUS_CANCELLED = "cancelled";
    String STATUS_ABANDONED = "abandoned";
    String STATUS_TERMINATED = "terminated";
    String STATUS_COMPLETE = "complete";
    String STATUS_END_BY_ADMIN = "end_by_admin";
    String STATUS_END_BY_BACKEND = "end_by_backend";

    String getObjectId();

    int getPosition();

    /**
     * May be null, so comparisons are safest with the constant as receiver, for example
     * STATUS_ACTIVE.equals(getStatus()).
     */
    @Nullable
    String getStatus();

    default boolean isAccepted() {
        return STATUS_ACTIVE.equals(getStatus());
    }

    SnsVideoViewer getVideoViewer();

    boolean isMuted();

    SnsVideo getBroadcast();
    int getTotal();
    Date getCreatedAt();

    String getStreamClientId();
}
