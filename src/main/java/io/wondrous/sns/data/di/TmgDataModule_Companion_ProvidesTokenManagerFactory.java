/*
 * Provides a ChannelTokenManager by passing another ChannelTokenManager, fetched from its
 * provider, through the companion module's providesTokenManager. The incoming manager is marked
 * nullable, but the returned one is not.
 */
package io.wondrous.sns.data.di;

import com.meetme.broadcast.data.tokens.ChannelTokenManager;

import org.jetbrains.annotations.Nullable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgDataModule_Companion_ProvidesTokenManagerFactory implements Factory<ChannelTokenManager> {
  private final Provider<ChannelTokenManager> managerProvider;

  public TmgDataModule_Companion_ProvidesTokenManagerFactory(
      Provider<ChannelTokenManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static TmgDataModule_Companion_ProvidesTokenManagerFactory create(
      Provider<ChannelTokenManager> managerProvider) {
    return new TmgDataModule_Companion_ProvidesTokenManagerFactory(managerProvider);
  }

  /**
   * A null argument is accepted, yet if the module then returns null the check throws a
   * NullPointerException.
   */
  public static ChannelTokenManager providesTokenManager(@Nullable ChannelTokenManager manager) {
    return Preconditions.checkNotNullFromProvides(TmgDataModule.Companion.providesTokenManager(manager));
  }

  @Override
  public ChannelTokenManager get() {
    // The provider is resolved afresh on every get.
    return providesTokenManager(managerProvider.get());
  }
}
