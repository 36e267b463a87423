/*
 * Singleton that holds the application, a provider for the set of activity lifecycle callbacks
 * that is resolved only on get(), and an initialization flag that starts false.
 */
package io.wondrous.sns.di

import android.app.Application

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class SnsAppInitializer @Inject constructor(
    val application: Application,
    val callbacks: Provider<Set<@JvmSuppressWildcards Application.ActivityLifecycleCallbacks>>
) {
    val isInitialized = AtomicBoolean(false)
}
