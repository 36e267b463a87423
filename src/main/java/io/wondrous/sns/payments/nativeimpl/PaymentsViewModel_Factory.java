/*
 * Builds a PaymentsViewModel by first asking the held preference factory for a
 * LastSelectedProductIdPreference and then passing it to the constructor. Nothing is cached, so
 * each get call yields a new view model around a new preference.
 */
package io.wondrous.sns.payments.nativeimpl;

import io.wondrous.sns.payments.prefs.LastSelectedProductIdPreference;
import io.wondrous.sns.payments.prefs.LastSelectedProductIdPreference_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class PaymentsViewModel_Factory implements Factory<PaymentsViewModel> {
  // Typed as the concrete preference factory rather than a Provider, so only that factory can be
  // wired in here.
  public final LastSelectedProductIdPreference_Factory lastSelectedProductIdPreferenceProvider;

  public PaymentsViewModel_Factory(
      LastSelectedProductIdPreference_Factory lastSelectedProductIdPreferenceProvider) {
    this.lastSelectedProductIdPreferenceProvider = lastSelectedProductIdPreferenceProvider;
  }

  @Override
  public PaymentsViewModel get() {
    LastSelectedProductIdPreference preference = lastSelectedProductIdPreferenceProvider.get();
    return new PaymentsViewModel(preference);
  }
}
