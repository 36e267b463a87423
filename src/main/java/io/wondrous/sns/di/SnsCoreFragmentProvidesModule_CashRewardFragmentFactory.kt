package io.wondrous.sns.di

import androidx.fragment.app.Fragment

import io.wondrous.sns.data.ConfigRepository

import sns.cashreward.CashRewardComponent
import sns.dagger.internal.DaggerGenerated
import sns.dagger.internal.Factory
import sns.dagger.internal.Provider
import sns.dagger.internal.QualifierMetadata
import sns.dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class SnsCoreFragmentProvidesModule_CashRewardFragmentFactory(
    configRepositoryProvider: Provider<ConfigRepository>
) : Factory<Fragment> {
    val configRepositoryProvider: Provider<ConfigRepository> = configRepositoryProvider

    /**
     * Every call reads the current config and builds through a fresh builder, so the cash reward
     * fragment gets its own component each time.
     */
    override fun get(): Fragment {
        val configRepository: ConfigRepository = configRepositoryProvider.get()
        val builder = CashRewardComponent.builder()
        builder.config(configRepository)
        return builder.build().createCashRewardFragment()
    }
}
