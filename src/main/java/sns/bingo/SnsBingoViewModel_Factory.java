/*
 * Dagger factory that builds SnsBingoViewModel from eight providers: the arguments, the bingo,
 * config and profile repositories, the economy, the currency formatter and the two bingo use
 * cases. Each get resolves every provider again and passes the values to a new view model. Nothing
 * is cached here, so any sharing of instances comes from the providers themselves.
 */
package sns.bingo;

import io.wondrous.sns.data.BingoRepository;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.economy.SnsEconomy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.economy.currency.CurrencyFormatter;

@DaggerGenerated
@QualifierMetadata(
    )
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SnsBingoViewModel_Factory implements Factory<SnsBingoViewModel> {
  // Held as the concrete args factory type, so only that factory, which reads from a fragment, can
  // supply the arguments.
  public final SnsBingoMainModule_ProvidesBingoArgsFactory argsProvider;

  public final Provider<BingoRepository> bingoRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public final Provider<SnsEconomy> economyProvider;

  public final Provider<CurrencyFormatter> currencyFormatterProvider;

  public final Provider<BingoAchievedUseCase> bingoAchievedUseCaseProvider;

  public final Provider<BingoEndTimerUseCase> bingoEndTimerUseCaseProvider;

  public SnsBingoViewModel_Factory(SnsBingoMainModule_ProvidesBingoArgsFactory argsProvider,
      Provider<BingoRepository> bingoRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<SnsProfileRepository> profileRepositoryProvider,
      Provider<SnsEconomy> economyProvider,
      SnsBingoProvideModule_ProvidesCurrencyFormatterFactory currencyFormatterProvider,
      Provider<BingoAchievedUseCase> bingoAchievedUseCaseProvider,
      Provider<BingoEndTimerUseCase> bingoEndTimerUseCaseProvider) {
    this.argsProvider = argsProvider;
    this.bingoRepositoryProvider = bingoRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.economyProvider = economyProvider;
    // The formatter factory is accepted as its concrete type but stored as a Provider of
    // CurrencyFormatter.
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.bingoAchievedUseCaseProvider = bingoAchievedUseCaseProvider;
    this.bingoEndTimerUseCaseProvider = bingoEndTimerUseCaseProvider;
  }

  @Override
  public SnsBingoViewModel get() {
    // Providers are called in constructor-argument order. If one throws, the ones before it have
    // already run and no view model is made.
    return new SnsBingoViewModel(argsProvider.get(), bingoRepositoryProvider.get(), configRepositoryProvider.get(), profileRepositoryProvider.get(), economyProvider.get(), currencyFormatterProvider.get(), bingoAchievedUseCaseProvider.get(), bingoEndTimerUseCaseProvider.get());
  }
}
