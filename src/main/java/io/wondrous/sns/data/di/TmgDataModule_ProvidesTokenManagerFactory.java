/*
 * Passes a possibly null ChannelTokenManager, taken from its provider on each get(), to
 * TmgDataModule.providesTokenManager and returns the manager that method produces. The input may
 * be null, but the output may not: a null result raises an exception.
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
public final class TmgDataModule_ProvidesTokenManagerFactory implements Factory<ChannelTokenManager> {
  private final Provider<ChannelTokenManager> managerProvider;

  public TmgDataModule_ProvidesTokenManagerFactory(Provider<ChannelTokenManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public ChannelTokenManager get() {
    return providesTokenManager(managerProvider.get());
  }

  public static TmgDataModule_ProvidesTokenManagerFactory create(
      Provider<ChannelTokenManager> managerProvider) {
    return new TmgDataModule_ProvidesTokenManagerFactory(managerProvider);
  }

  public static ChannelTokenManager providesTokenManager(@Nullable ChannelTokenManager manager) {
    return Preconditions.checkNotNullFromProvides(TmgDataModule.providesTokenManager(manager));
  }
}
