/*
 * Creates a new ClaimCodeViewModel on each get() from three Dagger providers: the claim code
 * repository, an Rx transformer and the economy. Through the raw Factory type, callers receive
 * Object and cast it to the view model.
 */
package io.wondrous.sns.claimcode;

import io.wondrous.sns.data.ClaimCodeRepository;
import io.wondrous.sns.data.rx.RxTransformer;
import io.wondrous.sns.economy.SnsEconomy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClaimCodeViewModel_Factory implements Factory {
  public final Provider<ClaimCodeRepository> claimCodeRepositoryProvider;

  public final Provider<RxTransformer> rxTransformerProvider;

  public final Provider<SnsEconomy> economyProvider;

  public ClaimCodeViewModel_Factory(Provider<ClaimCodeRepository> claimCodeRepositoryProvider,
      Provider<RxTransformer> rxTransformerProvider, Provider<SnsEconomy> economyProvider) {
    this.claimCodeRepositoryProvider = claimCodeRepositoryProvider;
    this.rxTransformerProvider = rxTransformerProvider;
    this.economyProvider = economyProvider;
  }

  @Override
  public final Object get() {
    // Dependencies are fetched again on each call. Two get() calls yield two view models, which
    // share repositories only if the providers return shared instances.
    ClaimCodeRepository repository = claimCodeRepositoryProvider.get();
    RxTransformer transformer = rxTransformerProvider.get();
    SnsEconomy economy = economyProvider.get();
    return new ClaimCodeViewModel(repository, transformer, economy);
  }
}
