/*
 * Builds a GuestMenuViewModel from four sources: the menu arguments from the module's args
 * factory, plus the config, profile and metadata repositories. Each source is read from its stored
 * provider only when get() runs.
 */
package io.wondrous.sns.broadcast.guest.menu;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.MetadataRepository;
import io.wondrous.sns.data.ProfileRepository;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GuestMenuViewModel_Factory implements Factory {
  // Held as the concrete args factory rather than a typed Provider, so its result is cast to
  // GuestMenuArgs in get().
  public final GuestMenuModule_ProvidesArgsFactory argsProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<ProfileRepository> profileRepositoryProvider;

  public final Provider<MetadataRepository> metadataRepositoryProvider;

  public GuestMenuViewModel_Factory(GuestMenuModule_ProvidesArgsFactory argsProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<MetadataRepository> metadataRepositoryProvider) {
    this.argsProvider = argsProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.metadataRepositoryProvider = metadataRepositoryProvider;
  }

  @Override
  public Object get() {
    // Arguments go in the order the view model's constructor takes them, and a new view model is
    // built on every call.
    return new GuestMenuViewModel((GuestMenuArgs) argsProvider.get(), configRepositoryProvider.get(), profileRepositoryProvider.get(), metadataRepositoryProvider.get());
  }
}
