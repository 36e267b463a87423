package io.wondrous.sns.util.navigation;

import io.wondrous.sns.SnsAppSpecifics;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AndroidNavigationControllerFactory_Factory implements Factory {
  public final Provider<SnsAppSpecifics> appSpecificsProvider;

  public AndroidNavigationControllerFactory_Factory(Provider<SnsAppSpecifics> appSpecificsProvider) {
    this.appSpecificsProvider = appSpecificsProvider;
  }

  /**
   * This builds a new factory and reads the provider on each call. Nothing is cached here.
   */
  @Override
  public final Object get() {
    return new AndroidNavigationControllerFactory(appSpecificsProvider.get());
  }
}
