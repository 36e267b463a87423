package io.wondrous.sns.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Single;

import java.util.List;

public interface SnsChatParticipant {
    /**
     * Keys for getBadge() and hasBadgeType(). The strings must match exactly, including their
     * casing.
     */
    String BADGE_TYPE_RSVP = "rsvp";
    String BADGE_TYPE_CHRISTMAS = "christmasTier";
    String BADGE_TYPE_TOP_GIFTER = "topGifter";
    String BADGE_TYPE_TOP_STEAMER = "topStreamer";
    /**
     * Per fetchIfNeeded(), this and the other data accessors may throw IllegalStateException while
     * isDataAvailable() is false. Check it first or wait for fetchIfNeeded().
     */
    String getUserId();

    /**
     * Unique object id of a participant. (not user id).
     */
    String getObjectId();

    String getChatName();

    @Nullable
    String getFirstName();

    @Nullable
    String getLastName();

    @Nullable
    String getFullName();

    @Nullable
    String getProfilePicSquare();

    @Nullable
    String getProfilePicLarge();

    @Nullable
    String viewerLevelId();

    /**
     * @return Real-time determined value of isAdmin
     */
    boolean isAdmin();

    /**
     * @return Real-time determined value of isBanned
     */
    boolean isBanned();

    boolean isBouncer();

    boolean isSubscriber();

    boolean isNewViewer();

    @Nullable
    SnsBadge getBadge(String badgeType);

    boolean hasSentGift();

    @NonNull
    List<SnsVerificationBadge> getVerificationBadges();

    /**
     * An entry point to lazily fetch information about the participant from api or cache.
     * Expected to be used in conjunction with {@link #isDataAvailable()} to populate
     * {@link #getUserId()}, {@link #getFirstName()}, {@link #getLastName()}...
     * An {@link IllegalStateException illegal state} is expected to be thrown by these methods
     * if the data is not yet available.
     * Note:
     * If the same instance that published the {@link SnsChatEvent event}, implements this
     * instance, it is also the same one that will be populated lazily from the returned
     * {@link Single} {@link SnsChatParticipant value}.
     * This method completes as soon as the data is available.
     * @return a {@link Single} that completes with {@link SnsChatParticipant value} when and if the
     * data is available, otherwise it completes with an error.
     */
    Single<SnsChatParticipant> fetchIfNeeded();

    /**
     * @return true if the {@link SnsChatParticipant data} is available, false otherwise.
     * See {@link #fetchIfNeeded()}.
     */
    boolean isDataAvailable();

    SnsBadgeTier getBadgeTier(@NonNull String key);

    boolean hasBadgeType(@NonNull String badgeType);

    SnsChat getChat();
}
