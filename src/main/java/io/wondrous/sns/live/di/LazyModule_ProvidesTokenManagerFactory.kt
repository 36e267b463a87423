/*
 * Dagger factory that builds the channel token manager for the lazy component. Each get() reads
 * the optional manager and the config repository. A present manager is wrapped in
 * RequiredTokenDelegate and then in ConfigurableChannelTokenManager, which uses that config. A
 * null manager falls back to NoOpTokenManager.
 */
package io.wondrous.sns.live.di

import com.meetme.broadcast.data.tokens.AsyncChannelTokenManager
import com.meetme.broadcast.data.tokens.ChannelTokenManager
import com.meetme.broadcast.data.tokens.NoOpTokenManager
import com.meetme.broadcast.data.tokens.RequiredTokenDelegate
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.tokens.ConfigurableChannelTokenManager
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public class LazyModule_ProvidesTokenManagerFactory(
  private val managerProvider: InstanceFactory<ChannelTokenManager?>,
  private val configProvider: Provider<ConfigRepository>
) : Factory<ChannelTokenManager> {
  public override fun `get`(): ChannelTokenManager {
    val manager = managerProvider.get()
    val config = configProvider.get()
    // Without a token manager from the builder, tokens are not managed at all
    val tokenManager: ChannelTokenManager = manager?.let {
      ConfigurableChannelTokenManager(RequiredTokenDelegate(it), config)
    } ?: NoOpTokenManager
    // The elvis fallback means the value is never null here; the check only meets Dagger's
    // contract for provided values.
    Preconditions.checkNotNullFromProvides(tokenManager)
    return tokenManager
  }
}
