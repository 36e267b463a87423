/*
 * Returns the externally supplied premium subscription navigator when one is present, and
 * otherwise a NoOpPremiumSubscriptionNavigator. This means callers never receive null from this
 * factory.
 */
package io.wondrous.sns.di;

import io.wondrous.sns.premium.NoOpPremiumSubscriptionNavigator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.premium.nav.SnsPremiumSubscriptionNavigator;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsLiveModule_ProvidePremiumSubscriptionNavigatorFactory implements Factory<SnsPremiumSubscriptionNavigator> {
  /**
   * Holds an optional navigator; a null value inside it selects the no-op fallback.
   */
  public final InstanceFactory navigatorProvider;

  public SnsLiveModule_ProvidePremiumSubscriptionNavigatorFactory(
      InstanceFactory navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public SnsPremiumSubscriptionNavigator get() {
    // The held value is cast without a check, so a value of another type throws
    // ClassCastException.
    SnsPremiumSubscriptionNavigator instance = (SnsPremiumSubscriptionNavigator) navigatorProvider.get();
    if (instance != null) {
      return instance;
    }

    // A new no-op navigator is created on each call that reaches the fallback.
    return new NoOpPremiumSubscriptionNavigator();
  }
}
