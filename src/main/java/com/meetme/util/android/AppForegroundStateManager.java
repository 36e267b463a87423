/*
 * Tracks started activities to tell listeners when the whole app enters or leaves the foreground.
 * Lifecycle callbacks, registered once through init, update the set of visible activities and post
 * messages to a main-looper handler. The handler calls two listener sets: instant listeners hear
 * every change at once, while regular listeners hear that the app is hidden only after 30 seconds
 * with no activity started again. The shared mPendingNotVisible flag links the stop callback, the
 * next start callback and the delayed message.
 */
package com.meetme.util.android;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meetme.util.concurrent.ConcurrentHashSet;

import java.util.concurrent.atomic.AtomicBoolean;

public class AppForegroundStateManager {

    private static final int NOTIFY_VISIBLE = 1;
    private static final int NOTIFY_VISIBLE_ANIMATION = 2;
    private static final int NOTIFY_HIDDEN = 3;
    private static final int NOTIFY_HIDDEN_ANIMATION = 4;

    /**
     * Holder idiom: INSTANCE is created when SingletonHolder is first initialized, on first
     * access.
     */
    public static class SingletonHolder {
        public static final AppForegroundStateManager INSTANCE;

        static {
            INSTANCE = new AppForegroundStateManager();
        }
    }

    public interface Listener {
        void onAppForegroundStateChange(boolean appInForeground);
    }

    /**
     * Bound to the main looper, so every listener call runs on the main thread.
     */
    public final Handler mHandler;
    /**
     * Regular listeners, which get the delayed hidden notice.
     */
    public final ConcurrentHashSet<Listener> mListeners = new ConcurrentHashSet<>();

    /**
     * Instant listeners, told of each change as soon as its message is handled.
     */
    public final ConcurrentHashSet<Listener> mInstantListeners = new ConcurrentHashSet<>();

    public final ConcurrentHashSet<Activity> mVisibleActivities = new ConcurrentHashSet<>();

    // This is so that we don't immediately switch states when we really are just switching
    // activities e.g. going from Activity A -> Activity B
    public boolean mPendingNotVisible = false;

    public final AtomicBoolean mInitialized;
    public final Application.ActivityLifecycleCallbacks mActivityCallbacks;

    public AppForegroundStateManager() {
        mHandler = new NotifyListenersHandler(Looper.getMainLooper());
        mInitialized = new AtomicBoolean(false);

        mActivityCallbacks = new ActivityLifecycleCallbacksAdapter() {
            @Override
            public void onActivityStarted(Activity activity) {
                // Only the first started activity brings the app to the foreground; starts while
                // another is visible change nothing.
                final boolean wasInBackground = mVisibleActivities.isEmpty();
                mVisibleActivities.add(activity);
                if (wasInBackground) {
                    mHandler.sendEmptyMessage(NOTIFY_VISIBLE_ANIMATION);
                    // A pending hidden notice means regular listeners never heard the app was
                    // hidden, so the delayed message is removed and no visible notice is sent.
                    // Example: A stops, B starts 5 seconds later, regular listeners hear nothing,
                    // and instant listeners get false then true.
                    if (mPendingNotVisible) {
                        mHandler.removeMessages(NOTIFY_HIDDEN);
                        mPendingNotVisible = false;
                    } else {
                        mHandler.sendEmptyMessage(NOTIFY_VISIBLE);
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                final boolean wasInForeground = !mVisibleActivities.isEmpty();
                mVisibleActivities.remove(activity);
                // Only the stop that empties the set counts; NOTIFY_HIDDEN is delayed 30 * 1000 =
                // 30000 ms.
                if (wasInForeground && mVisibleActivities.isEmpty()) {
                    mHandler.sendEmptyMessage(NOTIFY_HIDDEN_ANIMATION);
                    mPendingNotVisible = true;
                    mHandler.sendEmptyMessageDelayed(NOTIFY_HIDDEN, 30 * 1000);
                }
            }
        };
    }

    /** Registers the activity callbacks with the application; later calls do nothing. */
    public void init(Application application) {
        // compareAndSet keeps registration to one time even if init is called from two threads at
        // once.
        if (mInitialized.compareAndSet(false, true)) {
            application.registerActivityLifecycleCallbacks(mActivityCallbacks);
        }
    }

    public class NotifyListenersHandler extends Handler {

        public NotifyListenersHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            // Locks on the manager while iterating listeners and updating mPendingNotVisible.
            synchronized (AppForegroundStateManager.this) {
                switch (message.what) {
                    case NOTIFY_VISIBLE: {
                        for (Listener listener : mListeners) {
                            listener.onAppForegroundStateChange(true);
                        }
                        break;
                    }

                    case NOTIFY_VISIBLE_ANIMATION: {
                        for (Listener listener : mInstantListeners) {
                            listener.onAppForegroundStateChange(true);
                        }
                        break;
                    }

                    case NOTIFY_HIDDEN: {
                        // A start within the delay clears the flag and removes this message, so
                        // this check skips any hidden message left after the app came back.
                        boolean shouldNotify = mPendingNotVisible;
                        if (shouldNotify) {
                            for (Listener listener : mListeners) {
                                listener.onAppForegroundStateChange(false);
                            }
                            mPendingNotVisible = false;
                        }
                        break;
                    }
                    case NOTIFY_HIDDEN_ANIMATION: {
                        for (Listener listener : mInstantListeners) {
                            listener.onAppForegroundStateChange(false);
                        }
                        break;
                    }

                }
            }
        }
    }
}
