/*
 * Dagger factory for BroadcastBingoViewModel: it holds one provider per constructor dependency
 * and, on every get(), asks each for a value and passes the six results to a new view model. The
 * tooltip preference and both use cases come from their concrete generated factories, while the
 * three repositories arrive as raw providers, so their element types are checked only when get()
 * passes them on.
 */
package sns.bingo.icon;

import io.wondrous.sns.data.BingoRepository;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.SnsProfileRepository;

import sns.bingo.BingoAchievedUseCase;
import sns.bingo.BingoAchievedUseCase_Factory;
import sns.bingo.BingoEndTimerUseCase;
import sns.bingo.BingoEndTimerUseCase_Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BroadcastBingoViewModel_Factory implements Factory {
  // Typed as the concrete factory, whose get() returns Object; that is why get() casts its result.
  public final BingoTooltipViewedPreference_Factory tooltipViewedPreferenceProvider;

  public final Provider<BingoRepository> repositoryProvider;

  public final Provider<SnsProfileRepository> userProfileRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<BingoAchievedUseCase> bingoAchievedUseCaseProvider;

  public final Provider<BingoEndTimerUseCase> bingoEndTimerUseCaseProvider;

  public BroadcastBingoViewModel_Factory(
      BingoTooltipViewedPreference_Factory tooltipViewedPreferenceProvider,
      Provider repositoryProvider,
      Provider userProfileRepositoryProvider,
      Provider configRepositoryProvider,
      BingoAchievedUseCase_Factory bingoAchievedUseCaseProvider,
      BingoEndTimerUseCase_Factory bingoEndTimerUseCaseProvider) {
    this.tooltipViewedPreferenceProvider = tooltipViewedPreferenceProvider;
    this.repositoryProvider = repositoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.bingoAchievedUseCaseProvider = bingoAchievedUseCaseProvider;
    this.bingoEndTimerUseCaseProvider = bingoEndTimerUseCaseProvider;
  }

  @Override
  public final Object get() {
    // Dependencies are fetched in constructor order on every call, so a provider that builds fresh
    // objects yields a new preference, use cases and repositories for each view model.
    return new BroadcastBingoViewModel((BingoTooltipViewedPreference) tooltipViewedPreferenceProvider.get(), repositoryProvider.get(), userProfileRepositoryProvider.get(), configRepositoryProvider.get(), bingoAchievedUseCaseProvider.get(), bingoEndTimerUseCaseProvider.get());
  }
}
