/*
 * Fans each broadcast tracking call out to every BroadcastTracker in a list filled once from an
 * injected set. Every method loops over that list in order, forwards its arguments unchanged to
 * the same method on each tracker and returns this, so callers can chain calls on the composite.
 * The two Throwable-taking error methods differ: they pass only throwable.getMessage() to each
 * tracker's String overload. With an empty set, every call does nothing but still returns the
 * composite.
 */
package io.wondrous.sns.tracker;

import androidx.annotation.NonNull;

import io.wondrous.sns.data.model.SnsUser;
import io.wondrous.sns.data.model.SnsUserDetails;
import io.wondrous.sns.data.model.SnsVideo;
import io.wondrous.sns.tracking.BroadcastTracker;

import java.util.ArrayList;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Composite tracker that can send tracking events to multiple implementations of {@link BroadcastTracker}.
 */

@Singleton
public class CompositeBroadcastTracker implements BroadcastTracker {

    /**
     * The list is public and mutable, so trackers added or removed after construction change who
     * receives later events.
     */
    public final ArrayList<BroadcastTracker> mTrackers = new ArrayList<>();

    @Inject
    public CompositeBroadcastTracker(Set<BroadcastTracker> trackers) {
        // addAll copies the set's members at construction, so later changes to the injected set
        // are not seen. Call order follows the set's iteration order.
        mTrackers.addAll(trackers);
    }

    @Override
    public final BroadcastTracker markBroadcastStartFromSource(String source) {
        for (BroadcastTracker tracker : mTrackers) {
            // Each tracker is called in list order. If one throws, the exception escapes and the
            // trackers after it miss the event.
            tracker.markBroadcastStartFromSource(source);
        }
        // Returning the composite, not a child tracker's result, keeps chains such as
        // markBroadcastStartFromSource(s).markBroadcastStartCreatedBroadcast() on the composite,
        // so both events reach every tracker.
        return this;
    }

    @Override
    public final BroadcastTracker onBroadcastViewFromSource(String source) {
        for (BroadcastTracker tracker : mTrackers) {
            tracker.onBroadcastViewFromSource(source);
        }
        return this;
    }

    @Override
    public final BroadcastTracker markBroadcastStartCreatedBroadcast() {
        for (BroadcastTracker tracker : mTrackers) {
            tracker.markBroadcastStartCreatedBroadcast();
        }
        return this;
    }

    @Override
    public final BroadcastTracker markBroadcastStartJoinedChannel() {
        for (BroadcastTracker tracker : mTrackers) {
            tracker.markBroadcastStartJoinedChannel();
        }
        return this;
    }

    @Override
    public final BroadcastTracker onUserLeftBeforeBroadcastCreated() {
        for (BroadcastTracker tracker : mTrackers) {
            // Forwarded with no arguments; the composite keeps no record of whether a broadcast
            // was ever created.
            tracker.onUserLeftBeforeBroadcastCreated();
        }
        return this;
    }

    @Override
    public final BroadcastTracker onBroadcasterHeartbeat() {
        for (BroadcastTracker tracker : mTrackers) {
            tracker.onBroadcasterHeartbeat();
        }
        return this;
    }

    @Override
    public final BroadcastTracker onBroadcastStartError(Throwable throwable) {
        for (BroadcastTracker tracker : mTrackers) {
            // Only the message travels. A null throwable throws NullPointerException on the first
            // tracker's turn, but with no trackers it is never touched. A throwable without a
            // message passes null to each tracker.
            tracker.onBroadcastStartError(throwable.getMessage());
        }
        return this;
    }

    @Override
    public final BroadcastTracker onClickStartBroadcast(boolean isBouncerActivated) {
        for (BroadcastTracker tracker : mTrackers) {
            tracker.onClickStartBroadcast(isBouncerActivated);
        }
        return this;
    }

    @Override
    public final BroadcastTracker onEnableNotificationsToastClicked() {
        for (BroadcastTracker tracker : mTrackers) {
            tracker.onEnableNotificationsToastClicked();
        }
        return this;
    }

    @Override
    public final BroadcastTracker markBroadcastViewLoaded(SnsVideo video, SnsUser userInfo) {
        for (BroadcastTracker tracker : mTrackers) {
            // The same video and user references are handed to every tracker in turn.
            tracker.markBroadcastViewLoaded(video, userInfo);
        }
        return this;
    }

    @Override
    public final BroadcastTracker markBroadcastViewJoinedChannel() {
        for (BroadcastTracker tracker : mTrackers) {
            tracker.markBroadcastViewJoinedChannel();
        }
        return this;
    }

    @Override
    public final BroadcastTracker markBroadcastViewBroadcastRetrieved() {
        for (BroadcastTracker tracker : mTrackers) {
            tracker.markBroadcastViewBroadcastRetrieved();
        }
        return this;
    }

    @Override
    public final BroadcastTracker flushEvents() {
        for (BroadcastTracker tracker : mTrackers) {
            // Flushing is forwarded like any other event, so each tracker decides what flushing
            // means; the composite holds no events of its own.
            tracker.flushEvents();
        }
        return this;
    }

    @Override
    public final BroadcastTracker onChatMessageSent(SnsVideo video, @NonNull String message) {
        for (BroadcastTracker tracker : mTrackers) {
            // message is marked non-null, but nothing here checks it; it is passed on as given.
            tracker.onChatMessageSent(video, message);
        }
        return this;
    }

    @Override
    public final BroadcastTracker onGiftSent() {
        for (BroadcastTracker tracker : mTrackers) {
            tracker.onGiftSent();
        }
        return this;
    }

    @Override
    public final BroadcastTracker onDiamondsReceived() {
        for (BroadcastTracker tracker : mTrackers) {
            tracker.onDiamondsReceived();
        }
        return this;
    }

    @Override
    public final BroadcastTracker onBroadcastViewError(Throwable throwable) {
        for (BroadcastTracker tracker : mTrackers) {
            // This uses the same message-only forwarding as the start-error overload. For a
            // throwable whose message is "timeout", each tracker receives
            // onBroadcastViewError("timeout").
            tracker.onBroadcastViewError(throwable.getMessage());
        }
        return this;
    }

    @Override
    public final BroadcastTracker onBroadcastEndedForViewer() {
        for (BroadcastTracker tracker : mTrackers) {
            tracker.onBroadcastEndedForViewer();
        }
        return this;
    }

    @Override
    public final BroadcastTracker onBroadcastEndedForBroadcaster(long streamDuration) {
        for (BroadcastTracker tracker : mTrackers) {
            // streamDuration is forwarded untouched; this class neither converts its unit nor
            // checks its sign.
            tracker.onBroadcastEndedForBroadcaster(streamDuration);
        }
        return this;
    }

    @Override
    public final BroadcastTracker onViewerHeartbeat() {
        for (BroadcastTracker tracker : mTrackers) {
            tracker.onViewerHeartbeat();
        }
        return this;
    }

    @Override
    public final BroadcastTracker onViewerFollowedMember(String viewerId, SnsUserDetails broadcaster, SnsVideo video) {
        for (BroadcastTracker tracker : mTrackers) {
            // The three arguments go to each tracker in the same order, with no null checks on any
            // of them.
            tracker.onViewerFollowedMember(viewerId, broadcaster, video);
        }
        return this;
    }

    @Override
    public final BroadcastTracker onGuestBroadcastStarted(@NonNull String broadcasterId, @NonNull SnsVideo video, @NonNull SnsUser viewer) {
        for (BroadcastTracker tracker : mTrackers) {
            // Parameters marked non-null are passed through unchecked, like every other argument
            // here.
            tracker.onGuestBroadcastStarted(broadcasterId, video, viewer);
        }
        return this;
    }

    @Override
    public final BroadcastTracker onGuestBroadcastEnded() {
        for (BroadcastTracker tracker : mTrackers) {
            tracker.onGuestBroadcastEnded();
        }
        return this;
    }

    @Override
    public final BroadcastTracker onGuestBroadcastHeartbeat() {
        for (BroadcastTracker tracker : mTrackers) {
            tracker.onGuestBroadcastHeartbeat();
        }
        return this;
    }

    @Override
    public final BroadcastTracker markBroadcastCreatedSuccess(@NonNull SnsVideo video, @NonNull SnsUser viewer) {
        for (BroadcastTracker tracker : mTrackers) {
            tracker.markBroadcastCreatedSuccess(video, viewer);
        }
        return this;
    }

    @Override
    public final BroadcastTracker onScreenRecordStart(@NonNull SnsVideo video, @NonNull String videoId) {
        for (BroadcastTracker tracker : mTrackers) {
            tracker.onScreenRecordStart(video, videoId);
        }
        return this;
    }

    @Override
    public final BroadcastTracker onScreenRecordEnd() {
        for (BroadcastTracker tracker : mTrackers) {
            tracker.onScreenRecordEnd();
        }
        return this;
    }

    @Override
    public final BroadcastTracker onBroadcastViewError(String message) {
        for (BroadcastTracker tracker : mTrackers) {
            // Child trackers get this String form from both view-error overloads, since the
            // Throwable one forwards only the message.
            tracker.onBroadcastViewError(message);
        }
        return this;
    }

    @Override
    public final BroadcastTracker onBroadcastSharedByViewer(SnsVideo video, SnsUser viewer) {
        for (BroadcastTracker tracker : mTrackers) {
            tracker.onBroadcastSharedByViewer(video, viewer);
        }
        return this;
    }

    @Override
    public final BroadcastTracker onBouncerAdded(@NonNull SnsUserDetails user) {
        for (BroadcastTracker tracker : mTrackers) {
            tracker.onBouncerAdded(user);
        }
        return this;
    }

    @Override
    public final BroadcastTracker onBouncerRemoved(@NonNull SnsUserDetails user) {
        for (BroadcastTracker tracker : mTrackers) {
            tracker.onBouncerRemoved(user);
        }
        return this;
    }

    @Override
    public final BroadcastTracker onBouncerKickedUser(@NonNull SnsUserDetails user) {
        for (BroadcastTracker tracker : mTrackers) {
            tracker.onBouncerKickedUser(user);
        }
        return this;
    }

    @Override
    public final BroadcastTracker onBroadcastStartError(String message) {
        for (BroadcastTracker tracker : mTrackers) {
            // As with the view-error pair, both start-error overloads end in this String method on
            // each child tracker.
            tracker.onBroadcastStartError(message);
        }
        return this;
    }
}
