/*
 * Returns the premium subscription definition supplied from outside when one is present. Otherwise
 * it falls back to a DefaultPremiumSubscriptionDefinition built from the injected context. The
 * choice is made again on every get() call.
 */
package io.wondrous.sns.di;

import android.content.Context;

import io.wondrous.sns.premium.DefaultPremiumSubscriptionDefinition;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.premium.data.model.SnsPremiumSubscriptionDefinition;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsLiveModule_ProvidePremiumSubscriptionDefinitionFactory implements Factory<SnsPremiumSubscriptionDefinition> {
  public final Provider<Context> contextProvider;

  /**
   * Holds an optional, externally supplied definition; a null value inside it selects the default.
   */
  public final InstanceFactory definitionProvider;

  public SnsLiveModule_ProvidePremiumSubscriptionDefinitionFactory(InstanceFactory contextProvider,
      InstanceFactory definitionProvider) {
    this.contextProvider = contextProvider;
    this.definitionProvider = definitionProvider;
  }

  @Override
  public SnsPremiumSubscriptionDefinition get() {
    // The context is fetched before the null check, so the context provider is consulted on every
    // call, even when the supplied definition is returned.
    Context context = contextProvider.get();
    // The held value is cast without a check; a value of another type would throw
    // ClassCastException here.
    SnsPremiumSubscriptionDefinition instance = (SnsPremiumSubscriptionDefinition) definitionProvider.get();
    if (instance != null) {
      return instance;
    }

    // Each call that reaches this point builds a new default, so callers never share one default
    // instance.
    return new DefaultPremiumSubscriptionDefinition(context);
  }
}
