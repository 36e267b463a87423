package io.wondrous.sns.verification

import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.di.VerificationComponent

import sns.dagger.internal.DaggerGenerated
import sns.dagger.internal.Factory
import sns.dagger.internal.InstanceFactory
import sns.dagger.internal.Preconditions
import sns.dagger.internal.QualifierMetadata
import sns.dagger.internal.ScopeMetadata

/**
 * Supplies ConfigRepository from the data component of the VerificationComponent dependency.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class VerificationUiModule_ProvidesConfigRepositoryFactory (
    private val verificationComponentProvider: InstanceFactory<VerificationComponent>
) : Factory<ConfigRepository> {

    override fun get(): ConfigRepository =
        providesConfigRepository(verificationComponentProvider.instance)

    companion object {
        // Throws NullPointerException if config() returns null, because the binding is non-null.
        @JvmStatic
        fun providesConfigRepository(verificationComponent: VerificationComponent): ConfigRepository =
            Preconditions.checkNotNullFromProvides(verificationComponent.dataComponent().config())
    }
}
