/*
 * Turns BroadcastTracker callbacks into SnsTracker.track calls, each mapped to one TrackingEvent
 * constant. Most callback arguments are dropped, and every method returns this so calls can be
 * chained. The only shared state is the viewer join time. markBroadcastViewJoinedChannel records
 * it, and onBroadcastEndedForViewer reads it to compute watch duration, so the join call must come
 * first. Several callbacks record nothing at all.
 */
package io.wondrous.sns.tracker;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.meetme.util.android.Bundles;

import io.wondrous.sns.data.model.SnsUser;
import io.wondrous.sns.data.model.SnsUserDetails;
import io.wondrous.sns.data.model.SnsVideo;
import io.wondrous.sns.favorites.notifications.NotificationsActionViewLocation;
import io.wondrous.sns.tracking.BroadcastTracker;
import io.wondrous.sns.tracking.TrackingEvent;

import javax.inject.Inject;

public class TranslateBroadcastTracker implements BroadcastTracker {
    /**
     * Injected delegate that receives every event this class reports.
     */
    public final SnsTracker mTracker;
    /**
     * Wall-clock milliseconds of the last viewer channel join. It stays zero until the first join,
     * so an earlier end call measures from zero.
     */
    public long mStreamStartTime;

    @Inject
    public TranslateBroadcastTracker(SnsTracker tracker) {
        mTracker = tracker;
    }

    @Override
    public final BroadcastTracker onBroadcastStartError(String errorMessage) {
        mTracker.track(TrackingEvent.BROADCAST_START_ERROR);
        return this;
    }

    @Override
    public final BroadcastTracker markBroadcastStartCreatedBroadcast() {
        mTracker.track(TrackingEvent.LIVE_START_BROADCAST);
        return this;
    }

    @Override
    public final BroadcastTracker onScreenRecordStart(@NonNull SnsVideo video, @NonNull String username) {
        mTracker.track(TrackingEvent.BROADCAST_RECORD_START);
        return this;
    }

    @Override
    public final BroadcastTracker onScreenRecordEnd() {
        mTracker.track(TrackingEvent.BROADCAST_RECORD_END);
        return this;
    }

    @Override
    public final BroadcastTracker onBroadcastViewFromSource(String source) {
        mTracker.track(TrackingEvent.BROADCAST_VIEW_SOURCE);
        return this;
    }

    @Override
    public final BroadcastTracker markBroadcastViewLoaded(SnsVideo video, SnsUser broadcaster) {
        // Records nothing; the video and broadcaster are ignored.
        return this;
    }

    @Override
    public final BroadcastTracker markBroadcastViewJoinedChannel() {
        // Each join overwrites the timestamp, so the duration is measured from the most recent
        // join.
        mStreamStartTime = System.currentTimeMillis();
        mTracker.track(TrackingEvent.LIVE_VIEW_BROADCAST);
        return this;
    }

    @Override
    public final BroadcastTracker markBroadcastViewBroadcastRetrieved() {
        return this;
    }

    @Override
    public final BroadcastTracker onBroadcastSharedByViewer(SnsVideo video, SnsUser broadcaster) {
        mTracker.track(TrackingEvent.BROADCAST_VIEWER_SHARE);
        return this;
    }

    @Override
    public final BroadcastTracker onViewerFollowedMember(String memberId, SnsUserDetails snsUserDetails, SnsVideo video) {
        mTracker.track(TrackingEvent.BROADCAST_VIEWER_FOLLOWED);
        return this;
    }

    @Override
    public final BroadcastTracker markBroadcastCreatedSuccess(@NonNull SnsVideo video, @NonNull SnsUser broadcaster) {
        mTracker.track(TrackingEvent.LIVE_BROADCASTER_BROADCASTING);
        return this;
    }

    @Override
    public final BroadcastTracker onViewerHeartbeat() {
        mTracker.track(TrackingEvent.BROADCAST_VIEWER_HEARTBEAT);
        return this;
    }

    @Override
    public final BroadcastTracker onBouncerAdded(@NonNull SnsUserDetails snsUserDetails) {
        mTracker.track(TrackingEvent.BROADCAST_BOUNCER_ADDED);
        return this;
    }

    @Override
    public final BroadcastTracker onBouncerRemoved(@NonNull SnsUserDetails snsUserDetails) {
        mTracker.track(TrackingEvent.BROADCAST_BOUNCER_REMOVED);
        return this;
    }

    @Override
    public final BroadcastTracker onClickStartBroadcast(boolean hasDescription) {
        // The boolean is sent under the key "hasDescription" with the BROADCAST_FACESMOOTHING
        // event constant.
        Bundle bundle = new Bundles.Builder()
                .putBoolean("hasDescription", hasDescription)
                .build();
        mTracker.track(TrackingEvent.BROADCAST_FACESMOOTHING,bundle);
        return this;
    }

    @Override
    public final BroadcastTracker onBroadcastViewError(String errorText) {
        mTracker.track(TrackingEvent.BROADCAST_VIEW_ERROR);
        return this;
    }

    @Override
    public final BroadcastTracker onDiamondsReceived() {
        mTracker.track(TrackingEvent.BROADCAST_DIAMONDS);
        return this;
    }

    @Override
    public final BroadcastTracker onGuestBroadcastHeartbeat() {
        mTracker.track(TrackingEvent.BROADCAST_GUEST_HEARTBEAT);
        return this;
    }

    @Override
    public final BroadcastTracker onGuestBroadcastStarted(@NonNull String guestUsername, @NonNull SnsVideo video, @NonNull SnsUser boxerUser) {
        mTracker.track(TrackingEvent.BROADCAST_GUEST_STARTED);
        return this;
    }

    @Override
    public final BroadcastTracker onGuestBroadcastEnded() {
        mTracker.track(TrackingEvent.LIVE_BROADCAST_ENDED_FOR_GUEST);
        return this;
    }

    @Override
    public final BroadcastTracker onBroadcastEndedForViewer() {
        // For example, a join at 1,000,000 ms and an end at 1,060,000 ms give 60,000 ms under
        // "broadcastMilliseconds".
        long duration = System.currentTimeMillis() - mStreamStartTime;
        Bundle bundle = new Bundles.Builder()
                .putLong("broadcastMilliseconds", duration)
                .build();
        mTracker.track(TrackingEvent.LIVE_BROADCAST_ENDED_FOR_VIEWER, bundle);
        return this;
    }

    @Override
    public final BroadcastTracker onBroadcastEndedForBroadcaster(long broadcastMilliseconds) {
        // Unlike the viewer case, the duration comes from the caller, not from mStreamStartTime.
        Bundle bundle = new Bundles.Builder()
                .putLong("broadcastMilliseconds", broadcastMilliseconds)
                .build();
        mTracker.track(TrackingEvent.LIVE_BROADCAST_ENDED_FOR_BROADCASTER, bundle);
        return this;
    }

    @Override
    public final BroadcastTracker onBroadcasterHeartbeat() {
        mTracker.track(TrackingEvent.BROADCAST_HEARTBEAT);
        return this;
    }

    @Override
    public final BroadcastTracker markBroadcastStartFromSource(String source) {
        mTracker.track(TrackingEvent.BROADCAST_START_SOURCE);
        return this;
    }

    @Override
    public final BroadcastTracker markBroadcastStartJoinedChannel() {
        return this;
    }

    @Override
    public final BroadcastTracker onBroadcastViewError(Throwable t) {
        // t must be non-null. getMessage may return null, but the String overload ignores its
        // argument, so the event is tracked either way.
        onBroadcastViewError(t.getMessage());
        return this;
    }

    @Override
    public final BroadcastTracker onBroadcastStartError(Throwable t) {
        onBroadcastStartError(t.getMessage());
        return this;
    }

    @Override
    public final BroadcastTracker flushEvents() {
        // Nothing is buffered here because each event goes straight to mTracker, so there is
        // nothing to flush.
        return this;
    }

    @Override
    public final BroadcastTracker onGiftSent() {
        mTracker.track(TrackingEvent.GIFT_SENT);
        return this;
    }

    @Override
    public final BroadcastTracker onUserLeftBeforeBroadcastCreated() {
        mTracker.track(TrackingEvent.BROADCAST_USER_LEFT);
        return this;
    }

    @Override
    public final BroadcastTracker onBouncerKickedUser(@NonNull SnsUserDetails snsUserDetails) {
        mTracker.track(TrackingEvent.BROADCAST_BOUNCER_KICK_USER);
        return this;
    }

    @Override
    public final BroadcastTracker onChatMessageSent(SnsVideo video, @NonNull String type) {
        // The video and message type are dropped; only the event constant is tracked.
        mTracker.track(TrackingEvent.BROADCAST_CHAT_MESSAGE_SENT);
        return this;
    }

    @Override
    public final BroadcastTracker onEnableNotificationsToastClicked() {
        // Describes a click transition from the broadcast notifications toast (previous screen
        // type "broadcast") to the screen "notificationsFlowStart" shown as a toast.
        Bundle trackingBundle = new Bundles.Builder()
                .putString("screen_view_name_current", "notificationsFlowStart")
                .putString("screen_view_type_current", "toast")
                .putString("screen_view_transition_type", "click")
                .putString("screen_view_name_previous",
                        NotificationsActionViewLocation.BROADCAST_NOTIFICATIONS_TOAST.getLocationName())
                .putString("screen_view_type_previous", "broadcast")
                .build();

        mTracker.track(TrackingEvent.SCREEN_VIEW_TRANSITION, trackingBundle);
        return this;
    }
}
