/*
 * Dagger factory that supplies a ConfigRepository by reading dataComponent().config() from the
 * VerificationComponent held by its instance provider. get delegates to the static
 * providesConfigRepository, which throws a NullPointerException if config returns null.
 */
package io.wondrous.sns.verification

import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.di.VerificationComponent

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Preconditions
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class VerificationUiModule_ProvidesConfigRepositoryFactory (
    private val verificationComponentProvider: InstanceFactory<VerificationComponent>
) : Factory<ConfigRepository> {

    override fun get(): ConfigRepository =
        providesConfigRepository(verificationComponentProvider.get())

    companion object {
        @JvmStatic
        fun providesConfigRepository(verificationComponent: VerificationComponent): ConfigRepository =
            Preconditions.checkNotNullFromProvides(verificationComponent.dataComponent().config())
    }
}
