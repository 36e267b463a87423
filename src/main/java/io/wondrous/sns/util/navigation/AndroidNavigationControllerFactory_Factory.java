/*
 * Dagger-generated provider that builds the navigation controller factory on demand, taking app
 * specifics from its provider at each get call; the class itself caches nothing, so any reuse
 * comes from the scope that wraps it.
 */
package io.wondrous.sns.util.navigation;

import io.wondrous.sns.SnsAppSpecifics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AndroidNavigationControllerFactory_Factory implements Factory {
  public final Provider<SnsAppSpecifics> appSpecificsProvider;

  public AndroidNavigationControllerFactory_Factory(Provider<SnsAppSpecifics> appSpecificsProvider) {
    this.appSpecificsProvider = appSpecificsProvider;
  }

  @Override
  public final Object get() {
    return new AndroidNavigationControllerFactory(appSpecificsProvider.get());
  }
}
