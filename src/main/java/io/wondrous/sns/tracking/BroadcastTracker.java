/*
 * Declares only calls and no state, so any order between them, such as a start call before its
 * matching end call, is left for callers and implementations to agree on. Each parameter marked
 * @NonNull must not be null; unannotated ones carry no such promise.
 */
package io.wondrous.sns.tracking;

import androidx.annotation.NonNull;

import io.wondrous.sns.data.model.SnsUser;
import io.wondrous.sns.data.model.SnsUserDetails;
import io.wondrous.sns.data.model.SnsVideo;

/**
 * Tracks the steps of starting, watching and ending broadcasts. Every call returns the tracker,
 * so calls can be chained.
 */
public interface BroadcastTracker {

    BroadcastTracker markBroadcastStartFromSource(String source);

    BroadcastTracker onBroadcastViewFromSource(String source);

    BroadcastTracker markBroadcastStartCreatedBroadcast();

    BroadcastTracker markBroadcastStartJoinedChannel();

    BroadcastTracker onUserLeftBeforeBroadcastCreated();

    BroadcastTracker onBroadcasterHeartbeat();

    /**
     * Overloaded by onBroadcastStartError(String), which reports a message instead of an
     * exception.
     */
    BroadcastTracker onBroadcastStartError(Throwable throwable);

    BroadcastTracker onClickStartBroadcast(boolean isBouncerActivated);

    BroadcastTracker onEnableNotificationsToastClicked();

    /**
     * Both arguments are unannotated here, whereas markBroadcastCreatedSuccess requires its video
     * and viewer.
     */
    BroadcastTracker markBroadcastViewLoaded(SnsVideo video, SnsUser userInfo);

    BroadcastTracker markBroadcastViewJoinedChannel();

    BroadcastTracker markBroadcastViewBroadcastRetrieved();

    BroadcastTracker flushEvents();

    BroadcastTracker onChatMessageSent(SnsVideo video, @NonNull String message);

    BroadcastTracker onGiftSent();

    BroadcastTracker onDiamondsReceived();

    BroadcastTracker onBroadcastViewError(Throwable throwable);

    BroadcastTracker onBroadcastEndedForViewer();

    BroadcastTracker onBroadcastEndedForBroadcaster(long streamDuration);

    BroadcastTracker onViewerHeartbeat();

    BroadcastTracker onViewerFollowedMember(String viewerId, SnsUserDetails broadcaster, SnsVideo video);

    /**
     * All three arguments are required, while onGuestBroadcastEnded and onGuestBroadcastHeartbeat
     * take none.
     */
    BroadcastTracker onGuestBroadcastStarted(@NonNull String broadcasterId, @NonNull SnsVideo video, @NonNull SnsUser viewer);

    BroadcastTracker onGuestBroadcastEnded();

    BroadcastTracker onGuestBroadcastHeartbeat();

    BroadcastTracker markBroadcastCreatedSuccess(@NonNull SnsVideo video, @NonNull SnsUser viewer);

    /**
     * onScreenRecordEnd takes no arguments, so an implementation that needs this video or id when
     * recording ends must keep them from this call.
     */
    BroadcastTracker onScreenRecordStart(@NonNull SnsVideo video, @NonNull String videoId);

    BroadcastTracker onScreenRecordEnd();

    /**
     * Overload of onBroadcastViewError(Throwable) that takes a plain message.
     */
    BroadcastTracker onBroadcastViewError(String message);

    BroadcastTracker onBroadcastSharedByViewer(SnsVideo video, SnsUser viewer);

    BroadcastTracker onBouncerAdded(@NonNull SnsUserDetails user);

    BroadcastTracker onBouncerRemoved(@NonNull SnsUserDetails user);

    BroadcastTracker onBouncerKickedUser(@NonNull SnsUserDetails user);

    BroadcastTracker onBroadcastStartError(String message);

}
