/*
 * Declares read accessors for a video record: identity, timestamps, description and tags, owner
 * details, like, diamond, follower and viewer counts, chat and data flags, social network and end
 * reason.
 */
package io.wondrous.sns.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Single;

import java.util.Date;
import java.util.List;

public interface SnsVideo {

    String getObjectId();

    @Nullable
    Date getCreatedAt();

    Date getUpdatedAt();

    @Deprecated
    Single<SnsVideo> fetchIfNeededFromDisk();

    boolean isActive();

    @Nullable
    String getStreamDescription();

    @Nullable
    List<String> getStreamTags();

    @Nullable
    SnsUserDetails getUserDetails();

    /**
     * Unlike the other object getters marked here, likes are promised non-null.
     */
    @NonNull
    SnsLike getLikes();

    long getTotalDiamonds();

    long getBroadcasterLifetimeDiamonds();

    int getBroadcasterLifetimeFollowers();

    int getTotalFollowers();

    int getTotalViewers();

    boolean isDataAvailable();

    boolean isSubOnlyChatEnabled();

    @Nullable
    SnsSocialNetwork getSocialNetwork();

    @Nullable
    String getEndedReason();
}
