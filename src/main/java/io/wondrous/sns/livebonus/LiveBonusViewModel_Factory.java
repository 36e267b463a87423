/*
 * Constructs LiveBonusViewModel instances from five dependencies: an Rx transformer, the promotion
 * and config repositories, the live onboarding dialog use case and the economy. The providers are
 * stored at construction and read only in get(), which resolves all five again on every call and
 * builds a new view model each time.
 */
package io.wondrous.sns.livebonus;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.PromotionRepository;
import io.wondrous.sns.data.rx.RxTransformer;
import io.wondrous.sns.economy.SnsEconomy;
import io.wondrous.sns.liveonboarding.nue.LiveOnboardingNueDialogShowUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LiveBonusViewModel_Factory implements Factory {
  public final Provider<RxTransformer> rxTransformerProvider;

  public final Provider<PromotionRepository> promotionRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<LiveOnboardingNueDialogShowUseCase> liveOnboardingUseCaseProvider;

  public final Provider<SnsEconomy> economyProvider;

  public LiveBonusViewModel_Factory(Provider<RxTransformer> rxTransformerProvider,
      Provider<PromotionRepository> promotionRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<LiveOnboardingNueDialogShowUseCase> liveOnboardingUseCaseProvider,
      Provider<SnsEconomy> economyProvider) {
    this.rxTransformerProvider = rxTransformerProvider;
    this.promotionRepositoryProvider = promotionRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.liveOnboardingUseCaseProvider = liveOnboardingUseCaseProvider;
    this.economyProvider = economyProvider;
  }

  @Override
  public Object get() {
    // Java evaluates these arguments left to right, so if one provider throws, the later providers
    // are never asked and no view model is built.
    return new LiveBonusViewModel(rxTransformerProvider.get(), promotionRepositoryProvider.get(), configRepositoryProvider.get(), liveOnboardingUseCaseProvider.get(), economyProvider.get());
  }
}
