/*
 * Dagger factory that asks the app specifics for the live feed view holder factory, passing in the
 * image loader and the tracker.
 */
package io.wondrous.sns.di

import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.tracker.SnsTracker

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class SnsLiveModule_ProvidesFeedViewHolderFactory(
    appSpecificsProvider: Provider<SnsAppSpecifics>,
    imageLoaderProvider: Provider<SnsImageLoader>,
    trackerProvider: SnsLiveModule_ProvidesSnsTrackerFactory
) : Factory<Any> {
    val appSpecificsProvider: Provider<SnsAppSpecifics> = appSpecificsProvider

    val imageLoaderProvider: Provider<SnsImageLoader> = imageLoaderProvider

    /**
     * Declared as Provider<SnsTracker>, so the tracker factory passed in is used only through its
     * get().
     */
    val trackerProvider: Provider<SnsTracker> = trackerProvider

    /**
     * Returns Any, so callers receive an untyped object; each call reads all three providers
     * again.
     */
    override fun get(): Any {
        val appSpecifics: SnsAppSpecifics = appSpecificsProvider.get()
        val imageLoader: SnsImageLoader = imageLoaderProvider.get()
        val tracker: SnsTracker = trackerProvider.get()
        return appSpecifics.getLiveFeedViewHolderFactory(imageLoader, tracker)
    }
}
