/*
 * Creates a MysteryBoxDropRateViewModel from a gifts repository and the mystery-box args. Each
 * get() asks the repository provider first and then the fragment-backed args factory, and passes
 * both to a new view model. It calls each provider once per get(), so two calls yield two view
 * models.
 */
package io.wondrous.sns.droprate.mysterybox;

import io.wondrous.sns.data.GiftsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MysteryBoxDropRateViewModel_Factory implements Factory<MysteryBoxDropRateViewModel> {
  public final Provider<GiftsRepository> giftsRepositoryProvider;

  public final MysteryBoxDropRateModule_ProvidesArgsFactory argsProvider;

  public MysteryBoxDropRateViewModel_Factory(Provider<GiftsRepository> giftsRepositoryProvider,
      MysteryBoxDropRateModule_ProvidesArgsFactory argsProvider) {
    this.giftsRepositoryProvider = giftsRepositoryProvider;
    this.argsProvider = argsProvider;
  }

  @Override
  public final MysteryBoxDropRateViewModel get() {
    return new MysteryBoxDropRateViewModel(giftsRepositoryProvider.get(), argsProvider.get());
  }
}
