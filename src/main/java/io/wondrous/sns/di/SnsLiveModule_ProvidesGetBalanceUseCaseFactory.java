/*
 * Dagger factory that assembles a GetBalanceUseCase. Each get() call pulls the economy, the
 * economy manager and the config repository from their providers, wraps the manager in an
 * SnsEconomyCurrencyFormatter, and passes all three to a new use case. Every call therefore yields
 * a distinct use case and a distinct formatter.
 */
package io.wondrous.sns.di;

import io.wondrous.sns.SnsEconomyManager;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.economy.SnsEconomy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.economy.usecase.GetBalanceUseCase;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class SnsLiveModule_ProvidesGetBalanceUseCaseFactory implements Factory {
    public final Provider<SnsEconomy> economyProvider;

    public final Provider<SnsEconomyManager> economyManagerProvider;

    public final Provider<ConfigRepository> configRepositoryProvider;

    /**
     * Holds all three providers without calling them, so the dependencies are resolved only when
     * get() runs.
     */
    public SnsLiveModule_ProvidesGetBalanceUseCaseFactory(Provider<SnsEconomy> economyProvider,
                                                          Provider<SnsEconomyManager> economyManagerProvider,
                                                          Provider<ConfigRepository> configRepositoryProvider) {
        this.economyProvider = economyProvider;
        this.economyManagerProvider = economyManagerProvider;
        this.configRepositoryProvider = configRepositoryProvider;
    }

    /**
     * The manager is not handed to the use case directly; it goes in only through the formatter,
     * while the economy and the repository are passed through unchanged.
     */
    @Override
    public final Object get() {
        SnsEconomy economy = economyProvider.get();
        SnsEconomyManager manager = economyManagerProvider.get();
        ConfigRepository repository = configRepositoryProvider.get();
        // Balances are formatted by the economy's currency formatter.
        return new GetBalanceUseCase(economy, new SnsEconomyCurrencyFormatter(manager), repository);
    }
}
