/*
 * Dagger factory that builds a cash reward fragment. Each get() reads the config repository,
 * builds a fresh CashRewardComponent with it, and asks that component for the fragment.
 */
package io.wondrous.sns.di

import androidx.fragment.app.Fragment

import io.wondrous.sns.data.ConfigRepository

import sns.cashreward.CashRewardComponent
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class SnsCoreFragmentProvidesModule_CashRewardFragmentFactory(
    configRepositoryProvider: Provider<ConfigRepository>
) : Factory<Fragment> {
    val configRepositoryProvider: Provider<ConfigRepository> = configRepositoryProvider

    /**
     * Nothing is cached, so every call produces a new component and a new fragment.
     */
    override fun get(): Fragment {
        val configRepository: ConfigRepository = configRepositoryProvider.get()
        val builder = CashRewardComponent.builder()
        builder.config(configRepository)
        return builder.build().createCashRewardFragment()
    }
}
