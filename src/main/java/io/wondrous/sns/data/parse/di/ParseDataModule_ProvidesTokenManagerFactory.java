/*
 * Passes a ChannelTokenManager from an upstream provider through
 * ParseDataModule.providesTokenManager and exposes the result as this factory's
 * ChannelTokenManager. The input may be null, but the output is checked and is never null.
 */
package io.wondrous.sns.data.parse.di;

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
public final class ParseDataModule_ProvidesTokenManagerFactory implements Factory<ChannelTokenManager> {
  private final Provider<ChannelTokenManager> managerProvider;

  public ParseDataModule_ProvidesTokenManagerFactory(Provider<ChannelTokenManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static ParseDataModule_ProvidesTokenManagerFactory create(
      Provider<ChannelTokenManager> managerProvider) {
    return new ParseDataModule_ProvidesTokenManagerFactory(managerProvider);
  }

  public static ChannelTokenManager providesTokenManager(@Nullable ChannelTokenManager manager) {
    return Preconditions.checkNotNullFromProvides(ParseDataModule.providesTokenManager(manager));
  }

  @Override
  public ChannelTokenManager get() {
    // Whatever the upstream provider yields, including null, goes straight to the module method on
    // every call.
    return providesTokenManager(managerProvider.get());
  }
}
