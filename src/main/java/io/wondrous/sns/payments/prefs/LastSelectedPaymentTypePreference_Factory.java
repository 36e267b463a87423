/*
 * Creates a LastSelectedPaymentTypePreference around the SharedPreferences that the held provider
 * returns. Each get call fetches the SharedPreferences again and builds a new preference object.
 */
package io.wondrous.sns.payments.prefs;

import android.content.SharedPreferences;

import io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class LastSelectedPaymentTypePreference_Factory implements Factory<LastSelectedPaymentTypePreference> {
  public final Provider<SharedPreferences> preferenceProvider;

  // Accepts the concrete shared-preference factory but stores it as a Provider of
  // SharedPreferences. The assignment compiles only because that factory is such a Provider.
  public LastSelectedPaymentTypePreference_Factory(
      SnsLiveModule_ProvideSharedPreferenceFactory preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public LastSelectedPaymentTypePreference get() {
    SharedPreferences preferences = preferenceProvider.get();
    return new LastSelectedPaymentTypePreference(preferences);
  }
}
