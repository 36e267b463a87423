/*
 * Lets activities be registered for overlays and supplies the configuration that decides which
 * qualify.
 */
package io.wondrous.sns.overlays

import androidx.fragment.app.FragmentActivity

interface OverlayService {
    fun register(activity: FragmentActivity)
    fun unregister(activity: FragmentActivity)
    fun config(): OverlayConfig
}
