/*
 * Creates a ConsumablesBattleSkipViewModel from four repository providers and the args factory.
 * Every get() asks each provider again and builds a new view model, so nothing is cached here. Any
 * reuse must come from whoever holds this factory.
 */
package io.wondrous.sns.consumables.battleskip;

import io.wondrous.sns.consumables.battleskip.data.ConsumablesBattleSkipArgs;
import io.wondrous.sns.data.BattlesRepository;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.GiftsRepository;
import io.wondrous.sns.data.PaymentsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ConsumablesBattleSkipViewModel_Factory implements Factory {
    public final Provider<BattlesRepository> battlesRepositoryProvider;
    public final Provider<ConfigRepository> configRepositoryProvider;
    /**
     * Held as the concrete args factory rather than as a Provider, so the args are read from the
     * hosting fragment's arguments on each get().
     */
    public final ConsumablesBattleSkipModule_ProvidesArgsFactory argsProvider;
    public final Provider<GiftsRepository> giftsRepositoryProvider;
    public final Provider<PaymentsRepository> paymentsRepositoryProvider;

    /**
     * Parameter order is config, battles, gifts, payments, then args, which differs from the field
     * order, so positional callers must follow this signature. Because the Provider types are raw,
     * a mistyped provider is only caught when get() casts its value.
     */
    public ConsumablesBattleSkipViewModel_Factory(Provider configRepositoryProvider,
                                                  Provider battlesRepositoryProvider, Provider giftsRepositoryProvider,
                                                  Provider paymentsRepositoryProvider,
                                                  ConsumablesBattleSkipModule_ProvidesArgsFactory argsProvider) {
        this.configRepositoryProvider = configRepositoryProvider;
        this.battlesRepositoryProvider = battlesRepositoryProvider;
        this.giftsRepositoryProvider = giftsRepositoryProvider;
        this.paymentsRepositoryProvider = paymentsRepositoryProvider;
        this.argsProvider = argsProvider;
    }

    @Override
    public final Object get() {
        // The repositories are fetched in the view model's constructor order before the args. A
        // provider that throws stops construction, and the providers after it are not asked.
        ConfigRepository configRepository = this.configRepositoryProvider.get();
        BattlesRepository battlesRepository = this.battlesRepositoryProvider.get();
        GiftsRepository giftsRepository = this.giftsRepositoryProvider.get();
        PaymentsRepository paymentsRepository = this.paymentsRepositoryProvider.get();
        // The cast on the args result throws ClassCastException if the fragment's arguments yield
        // another type.
        return new ConsumablesBattleSkipViewModel(configRepository, battlesRepository, giftsRepository,
                paymentsRepository, (ConsumablesBattleSkipArgs) this.argsProvider.get());
    }
}
