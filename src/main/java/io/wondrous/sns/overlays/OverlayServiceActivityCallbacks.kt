/*
 * Hooks into the activity lifecycle to decide when an activity is registered with the overlay
 * service. When a FragmentActivity is created, it is registered at once if it matches the
 * configuration. Otherwise it gets its own fragment callback, which registers it later when a
 * matching fragment starts.
 */
package io.wondrous.sns.overlays

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.meetme.util.android.ActivityLifecycleCallbacksAdapter

class OverlayServiceActivityCallbacks(
    val service: OverlayService
) : ActivityLifecycleCallbacksAdapter() {

    /**
     * Holds the fragment callbacks of activities still waiting for a match, so that destruction
     * can detach them.
     */
    private val fragmentCallbackMap: MutableMap<Activity, FragmentManager.FragmentLifecycleCallbacks> = LinkedHashMap()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is FragmentActivity) {
            val config = service.config()
            if (config.shouldShowForActivity(activity)) {
                // Activity matches config, register with the service
                service.register(activity)
            } else {
                // Activity doesn't match configuration, defer until a Fragment is available that can be matched
                val fc = OverlayServiceFragmentCallbacks(service)
                // The true flag also reports nested child fragments, so a matching fragment at any
                // depth counts.
                activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fc, true)
                fragmentCallbackMap[activity] = fc
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is FragmentActivity) {
            // Unregister is called for every destroyed FragmentActivity, whichever path it took.
            service.unregister(activity)
            fragmentCallbackMap.remove(activity)?.let {
                activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(it)
            }
        }
    }
}
