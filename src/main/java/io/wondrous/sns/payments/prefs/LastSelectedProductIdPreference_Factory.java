/*
 * Creates a LastSelectedProductIdPreference from two inputs: the SharedPreferences from one
 * provider and a PaymentType from another. Each get call fetches both again and builds a new
 * preference object. PaymentsViewModel_Factory uses this factory to give its view model a
 * preference.
 */
package io.wondrous.sns.payments.prefs;

import android.content.SharedPreferences;

import io.wondrous.sns.data.model.payments.PaymentType;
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
public final class LastSelectedProductIdPreference_Factory implements Factory<LastSelectedProductIdPreference> {
  public final Provider<SharedPreferences> preferenceProvider;

  public final Provider<PaymentType> typeProvider;

  public LastSelectedProductIdPreference_Factory(
      SnsLiveModule_ProvideSharedPreferenceFactory preferenceProvider,
      Factory typeProvider) {
    this.preferenceProvider = preferenceProvider;
    this.typeProvider = typeProvider;
  }

  @Override
  public LastSelectedProductIdPreference get() {
    SharedPreferences preferences = preferenceProvider.get();
    // The preferences are fetched before the type.
    PaymentType type = typeProvider.get();
    return new LastSelectedProductIdPreference(preferences, type);
  }
}
