package com.rensavik.commons.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.multidex.MultiDexApplication

/**
 * Base application class. All activities are tracked through the
 * [Application.ActivityLifecycleCallbacks] interface so the current one is easy to reach.
 */
abstract class HornetApplication : MultiDexApplication(), Application.ActivityLifecycleCallbacks {
    companion object {
        /**
         * Keeps the reference to the current Activity, if there's any. This is an easy way to avoid
         * passing the Activity reference in many places that relies on it.
         */
        @JvmField
        var activeActivity: Activity? = null
    }

    /**
     * Final so subclasses cannot skip this registration, which is what makes the activity
     * callbacks below fire at all.
     */
    final override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(this)
    }

    final override fun onActivityDestroyed(activity: Activity) {
        // Clears only when the destroyed activity is still the tracked one, since a newer activity
        // may already have resumed.
        if (activeActivity == activity) activeActivity = null
    }

    final override fun onActivityResumed(activity: Activity) {
        // Resume, not create or start, makes an activity current, so the last resumed one wins.
        activeActivity = activity
    }

    final override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    final override fun onActivityStarted(activity: Activity) {}

    final override fun onActivityPaused(activity: Activity) {}

    final override fun onActivityStopped(activity: Activity) {}

    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
