package io.wondrous.sns.tracking.redshift;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.collection.SimpleArrayMap;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.tracker.SnsTracker;
import io.wondrous.sns.tracking.Event;
import io.wondrous.sns.tracking.EventItem;
import io.wondrous.sns.tracking.Retainable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Manages the events for setup / tracking in the Redshift pipeline. Logged events are batched before they are
 * handed to the {@link SnsTracker}.
 *
 * Events are created here, since some "base data" needs to be populated. Call {@link #initEvent(Class)} to get a
 * new instance each time, or {@link #prepare(Class)} to get the instance currently being prepared, then pass that
 * instance to {@link #log(Event)} when you are ready.
 *
 * Redshift keeps any {@link Retainable retainable} event data, that is post {@link #log(Event) logged}, in a map and
 * can be used to populate a new instance of a subsequent event.
 *
 * {@link #initEvent(Class)} is cancellative, meaning a new instance will cancel any previous un-logged instance of
 * the same event type.
 */
@Singleton
public class Redshift {

    private static final String TAG = Redshift.class.getSimpleName();

    /**
     * Delay before a batch is sent: it starts when the first event enters an empty batch, and
     * later events do not push it back.
     */
    private static final long EVENT_TIME_ELAPSED_THRESHOLD = 30_000; // 30 seconds
    /**
     * A batch this large is sent at once, even if the delay has not run out.
     */
    private static final int EVENT_COUNT_THRESHOLD = 25; // log 25 events at a time

    private final SnsAppSpecifics mAppSpecifics;
    private final SnsTracker mTracker;

    /**
     * Holds one event per class. Logging another Retainable event of the same class replaces it.
     */
    private SimpleArrayMap<Class<? extends Event>, Event> mRetainedEvents = new SimpleArrayMap<>();
    /**
     * Holds at most one unlogged instance per class. An entry is removed when its event is logged
     * or replaced by initEvent.
     */
    private SimpleArrayMap<Class<? extends Event>, Event> mPreparingEvents = new SimpleArrayMap<>();
    /**
     * Emptied after every send attempt, including failed ones, so a failed batch is dropped rather
     * than retried.
     */
    private List<EventItem> mLoggedEvents = new ArrayList<>();
    /**
     * Measured in SystemClock.uptimeMillis, the same clock Handler.postAtTime uses.
     */
    private long mNextSendTime;

    /**
     * Bound to the main looper, so scheduled flushes always run on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Scheduled flushes still check both thresholds.
     */
    private Runnable mFlushEvents = new Runnable() {
        @Override
        public void run() {
            internalFlushEvents(false);
        }
    };

    @Inject
    public Redshift(@NonNull SnsAppSpecifics specifics,
                    @NonNull SnsTracker tracker) {
        mAppSpecifics = specifics;
        mTracker = tracker;
    }

    /**
     * Returns the event of the given class that is currently being prepared, or creates a new one. A new event gets
     * the payload of the retained event of the {@code source} class, if there is one.
     *
     * @see #internalLog(Event)
     *
     * @param cls the class to construct
     * @param source the class of the retained event to copy from, may be null
     * @param <T> Event child
     * @return that instance prepared
     */
    @Nullable
    private <T extends Event> T getOrCreateEvent(@NonNull Class<T> cls, @Nullable Class<? extends Event> source) {
        // The cast holds because createEvent only ever stores an instance of cls under the key
        // cls.
        T event = (T) mPreparingEvents.get(cls);
        if (event == null) {
            event = createEvent(cls, source);
        }
        return event;
    }

    @Nullable
    private <T extends Event> T createEvent(@NonNull Class<T> cls, @Nullable Class<? extends Event> source) {
        T event = null;
        try {
            // create the event
            event = cls.getDeclaredConstructor().newInstance();
            // Registered before the payload is copied and filled. If copySource or fillFrom
            // throws, this partly filled instance stays registered and is still returned. If the
            // constructor throws, the result is null and nothing is stored.
            mPreparingEvents.put(cls, event);

            if (source != null) {
                copySource(event, source);
            }
            event.fillFrom(mAppSpecifics);

        } catch (Exception e) {
            // creating or filling the event failed; hand back whatever was built
            Log.w(TAG, "Failed to prepare Redshift event " + cls.getName(), e);
        }
        return event;
    }

    private <T extends Event> void copySource(@NonNull T dest, @NonNull Class<? extends Event> sourceClass) {
        // A payload exists only after an event of sourceClass that implements Retainable has been
        // logged.
        Event source = mRetainedEvents.get(sourceClass);
        if (source != null) {
            dest.copyPayload(source);
        }
    }

    /**
     * Returns the event of this class that is currently being prepared, creating it if there is none.
     *
     * @param cls cannot be null
     * @param <T> Event child
     * @return instance prepared for populating.
     */
    @Nullable
    public <T extends Event> T prepare(@NonNull Class<T> cls) {
        return this.getOrCreateEvent(cls, null);
    }

    /**
     * @see io.wondrous.sns.tracking.redshift.Redshift#initEvent(Class, Class)
     *
     * @param cls cannot be null
     * @param <T> Event child
     * @return instance prepared for populating automatically, un-logged instances will be cancelled.
     */
    @Nullable
    public <T extends Event> T initEvent(@NonNull Class<T> cls) {
        return this.initEvent(cls, null);
    }

    /**
     * Creates a new event instance, filled with the stored state of the previously retained event of the
     * {@code source} type.
     *
     * @param cls cannot be null
     * @param source the class of the previous event
     * @param <T> Event child
     * @return instance prepared for populating automatically, un-logged instances will be cancelled.
     */
    @Nullable
    public <T extends Event> T initEvent(@NonNull Class<T> cls, @Nullable Class<? extends Event> source) {
        // Removing the prepared instance first means getOrCreateEvent always builds a fresh one
        // here.
        return this.removeEvent(cls).getOrCreateEvent(cls, source);
    }

    /**
     * Queues the {@link Event} to be tracked, which may happen sometime in the future. If no events are
     * queued up before this is called and they are currently throttled then the events will be logged at the
     * {@link #EVENT_TIME_ELAPSED_THRESHOLD} time frame (subsequently {@link #EVENT_COUNT_THRESHOLD count threshold}
     * overrides this).
     *
     * Also, since the event may be sent later, some constraints exist as well:
     * 1. the data must be unchangeable (can only set once)
     * 2. the event instance must be a new instance (can always add a new event but old instances cannot be reused).
     *
     * If the event is {@link Retainable}, it is kept to populate later events.
     *
     * @param event the event data to log
     */
    public void log(@NonNull Event event) {
        this.internalLog(event);
    }

    public void flushEvents() {
        internalFlushEvents(true);
    }

    /**
     * Sends the logged Redshift event(s) to the tracker, unless the thresholds say to wait; in that case a flush is
     * scheduled for the next send time.
     *
     * @see io.wondrous.sns.tracker.SnsTracker#sendEvents(Redshift, List)
     *
     * @param ignoreThresholds should ignore threshold time frames and count requirements.
     */
    public void internalFlushEvents(boolean ignoreThresholds) {
        // Drop any pending flush first, so at most one is ever queued.
        mHandler.removeCallbacks(mFlushEvents);

        if (mLoggedEvents.isEmpty()) {
            return;
        }
        // if we are not enforcing the threshold
        if (!ignoreThresholds) {
            // if we are under the count required or the time frame between events is less than the threshold
            if (mLoggedEvents.size() < EVENT_COUNT_THRESHOLD
                    && SystemClock.uptimeMillis() < mNextSendTime) {
                // we post a delayed event to run again at this time frame
                mHandler.postAtTime(mFlushEvents, mNextSendTime);
                return;
            }
        }

        try {
            // The tracker receives the live list, which is cleared right after this call returns.
            mTracker.sendEvents(this, mLoggedEvents);
        } catch (Exception e) {
            Log.w(TAG, "Failed to send Redshift events: ", e);
        }
        // Clearing happens even when sending threw.
        mLoggedEvents.clear();
    }

    /**
     * Adds the event to the logged list, drops it from the prepared events, flushes if due and keeps
     * Retainable events.
     *
     * @param event the event to internalLog
     */
    private void internalLog(@NonNull Event event) {
        // Keyed by the runtime class, so a later prepare of that class creates a new instance.
        mPreparingEvents.remove(event.getClass());
        if (mLoggedEvents.isEmpty()) {
            // Opens a new time window only for the first event of a batch.
            mNextSendTime = SystemClock.uptimeMillis() + EVENT_TIME_ELAPSED_THRESHOLD;
        }

        EventItem item = new EventItem(event);
        mLoggedEvents.add(item);

        // Flushing after the add lets the 25th event trigger the send.
        this.internalFlushEvents(false);

        // Retained only after the flush, so a send failure does not stop later events from copying
        // this payload.
        if (event instanceof Retainable) {
            mRetainedEvents.put(event.getClass(), event);
        }
    }

    /**
     * Removes the prepared instance of the given class, if any.
     *
     * @param cls the data to remove
     * @param <T> Event child
     * @return this instance
     */
    @NonNull
    private <T extends Event> Redshift removeEvent(@NonNull Class<T> cls) {
        mPreparingEvents.remove(cls);
        return this;
    }

    @VisibleForTesting
    public List<EventItem> getLoggedEvents() {
        return mLoggedEvents;
    }

    @VisibleForTesting
    public SimpleArrayMap<Class<? extends Event>, Event> getPreparingEvents() {
        return mPreparingEvents;
    }

    @VisibleForTesting
    public SimpleArrayMap<Class<? extends Event>, Event> getRetainedEvents() {
        return mRetainedEvents;
    }
}
