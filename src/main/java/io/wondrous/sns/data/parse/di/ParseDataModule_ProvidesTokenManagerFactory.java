package io.wondrous.sns.data.parse.di;

import com.meetme.broadcast.data.tokens.ChannelTokenManager;

import org.jetbrains.annotations.Nullable;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Preconditions;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger factory for ChannelTokenManager, built from another ChannelTokenManager supplied by
 * managerProvider.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ParseDataModule_ProvidesTokenManagerFactory implements Factory<ChannelTokenManager> {
  private final Provider<ChannelTokenManager> managerProvider;

  public ParseDataModule_ProvidesTokenManagerFactory(Provider<ChannelTokenManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static ParseDataModule_ProvidesTokenManagerFactory create(
      Provider<ChannelTokenManager> managerProvider) {
    return new ParseDataModule_ProvidesTokenManagerFactory(managerProvider);
  }

  /**
   * The incoming manager may be null, but the result may not. If the module returns null, this
   * throws NullPointerException.
   */
  public static ChannelTokenManager providesTokenManager(@Nullable ChannelTokenManager manager) {
    return Preconditions.checkNotNullFromProvides(ParseDataModule.providesTokenManager(manager));
  }

  @Override
  public ChannelTokenManager get() {
    return providesTokenManager(managerProvider.get());
  }
}
