/*
 * Dagger factory that creates a new SnsAppInitializer on each get(). It passes the resolved
 * Application but hands over the callbacks SetFactory itself rather than its contents.
 */
package io.wondrous.sns.di;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.SetFactory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsAppInitializer_Factory implements Factory {
  public final Provider<Application> applicationProvider;

  public final SetFactory callbacksProvider;

  /**
   * This takes an InstanceFactory, which returns the one instance bound at build time every time.
   */
  public SnsAppInitializer_Factory(InstanceFactory applicationProvider, SetFactory callbacksProvider) {
    this.applicationProvider = applicationProvider;
    this.callbacksProvider = callbacksProvider;
  }

  @Override
  public final Object get() {
    // Only the application is resolved now. The callbacks set stays behind its provider until
    // get() is called on it.
    return new SnsAppInitializer(applicationProvider.get(), callbacksProvider);
  }
}
