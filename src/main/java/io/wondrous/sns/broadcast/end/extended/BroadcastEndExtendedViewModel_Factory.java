/*
 * Builds a new BroadcastEndExtendedViewModel on every get call from five dependency sources held
 * in public final fields. The Factory is used raw, so get returns Object, and the constructor's
 * argument types are matched only at runtime through casts and erased generics.
 */
package io.wondrous.sns.broadcast.end.extended;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.MetadataRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.VideoRepository;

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
public final class BroadcastEndExtendedViewModel_Factory implements Factory {
  public final BroadcastEndViewerModule_ProvideUserIdFactory tmgUserIdProvider;

  public final Provider<MetadataRepository> metadataRepositoryProvider;

  public final Provider<VideoRepository> videoRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  // The repository parameters are raw Provider values assigned to typed fields without a
  // compile-time check; a Provider of the wrong type is accepted here and fails only when its
  // value reaches the constructor.
  public BroadcastEndExtendedViewModel_Factory(BroadcastEndViewerModule_ProvideUserIdFactory tmgUserIdProvider,
      Provider metadataRepositoryProvider,
      Provider videoRepositoryProvider,
      Provider configRepositoryProvider,
      Provider profileRepositoryProvider) {
    this.tmgUserIdProvider = tmgUserIdProvider;
    this.metadataRepositoryProvider = metadataRepositoryProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public final Object get() {
    // The user id comes from a concrete factory whose get result is cast to String, so a
    // non-String value throws ClassCastException here.
    return new BroadcastEndExtendedViewModel((String) tmgUserIdProvider.get(), metadataRepositoryProvider.get(), videoRepositoryProvider.get(), configRepositoryProvider.get(), profileRepositoryProvider.get());
  }
}
