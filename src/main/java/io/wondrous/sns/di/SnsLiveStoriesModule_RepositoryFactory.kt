/*
 * Dagger factory that looks up the stories data component through the service locator for the
 * bound context and returns that component's repository.
 */
package io.wondrous.sns.di

import android.content.Context

import io.wondrous.sns.services.AndroidServiceLocator

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import sns.stories.data.SnsStoriesDataComponent

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class SnsLiveStoriesModule_RepositoryFactory(
    module: SnsLiveStoriesModule?,
    contextProvider: InstanceFactory<Context>
) : Factory<Any?> {
    val contextProvider: Provider<Context> = contextProvider

    /**
     * Returns Any?, so a missing component shows up as a null result instead of an exception at
     * this level.
     */
    override fun get(): Any? {
        val context: Context = contextProvider.get()
        // the stories repository is only available when the stories data service is registered
        val component = AndroidServiceLocator.requireSnsLocator(context)
            .findService(SnsStoriesDataComponent::class.java)
        // The safe call returns null without calling repository() when the lookup finds nothing.
        return component?.repository()
    }
}
