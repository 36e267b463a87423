/*
 * Reports whether the device has a network connection by passing the provided Context to
 * Networks.isConnected; nothing is cached, so each get checks again.
 */
package io.wondrous.sns.api.parse.di;

import android.content.Context;

import com.meetme.util.android.Networks;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsParseApiModule_ProvidesNetworkConnectivityFactory implements Factory<Boolean> {
  public final Provider<Context> contextProvider;

  public SnsParseApiModule_ProvidesNetworkConnectivityFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Boolean get() {
    // The result is boxed to Boolean, the type this factory is bound to.
    return Networks.isConnected(contextProvider.get());
  }
}
