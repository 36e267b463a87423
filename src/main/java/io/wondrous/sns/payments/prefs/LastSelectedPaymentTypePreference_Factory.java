package io.wondrous.sns.payments.prefs;

import android.content.SharedPreferences;

import io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class LastSelectedPaymentTypePreference_Factory implements Factory<LastSelectedPaymentTypePreference> {
  public final Provider<SharedPreferences> preferenceProvider;

  // Kept as a plain Provider, so the shared-preferences factory is asked again on every get().
  public LastSelectedPaymentTypePreference_Factory(
      SnsLiveModule_ProvideSharedPreferenceFactory preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  // Every call returns a new preference object; nothing is cached in this factory.
  @Override
  public LastSelectedPaymentTypePreference get() {
    SharedPreferences preferences = preferenceProvider.get();
    return new LastSelectedPaymentTypePreference(preferences);
  }
}
