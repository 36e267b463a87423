/*
 * Creates a GiftDropRateViewModel from a gifts repository and the drop-rate args. Each get() calls
 * both providers once, repository first, and returns a new view model. The args come from the
 * fragment-backed args factory type, not a generic provider, so that exact factory must be passed
 * in.
 */
package io.wondrous.sns.droprate.gift;

import io.wondrous.sns.data.GiftsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GiftDropRateViewModel_Factory implements Factory<GiftDropRateViewModel> {
  public final Provider<GiftsRepository> giftsRepositoryProvider;

  public final GiftDropRateModule_ProvideArgsFactory argsProvider;

  public GiftDropRateViewModel_Factory(Provider<GiftsRepository> giftsRepositoryProvider,
      GiftDropRateModule_ProvideArgsFactory argsProvider) {
    this.giftsRepositoryProvider = giftsRepositoryProvider;
    this.argsProvider = argsProvider;
  }

  @Override
  public final GiftDropRateViewModel get() {
    return new GiftDropRateViewModel(giftsRepositoryProvider.get(), argsProvider.get());
  }
}
