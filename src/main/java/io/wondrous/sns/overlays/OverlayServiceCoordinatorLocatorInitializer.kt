/*
 * Registers one OverlayServiceCoordinator with the app's service locator at startup, through
 * AndroidX Startup. The coordinator is built once from the application context. The locator's
 * provider returns that same instance on each call. If no locator is found, only a warning is
 * logged.
 */
package io.wondrous.sns.overlays

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import io.wondrous.sns.services.AndroidServiceLocator

/**
 * Initializer that uses Androidx Startup to initialize [OverlayServiceCoordinator] with a [SnsServiceLocator].
 */
class OverlayServiceCoordinatorLocatorInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val applicationContext: Application = context.applicationContext as Application
        val locator = AndroidServiceLocator.from(context)
        if (locator != null) {
            val coordinator = OverlayServiceCoordinator(applicationContext)
            locator.registerServiceProvider(
                OverlayServiceCoordinator::class.java,
                { coordinator }
            )
        } else {
            Log.w(
                "SnsLive",
                "SnsServiceLocator is not found. Not registering OverlayServiceCoordinator."
            )
        }
    }

    /**
     * No other initializers need to run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
