/*
 * Sets three fields on a SafetyPledgeFragment: the SnsFeatures, the SnsAppSpecifics and a
 * SafetyPledgeViewModel. injectMembers calls each provider's get() once and hands the result to a
 * static inject method that writes the field directly, so those fields must be reachable from this
 * package. The static methods also let callers set one field on its own.
 */
package com.selvetor.safety;

import com.selvetor.di.viewmodel.ViewModel;
import com.selvetor.sns.features.SnsFeatures;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("com.selvetor.di.viewmodel.ViewModel")
public final class SafetyPledgeFragment_MembersInjector implements MembersInjector<SafetyPledgeFragment> {
  private final Provider<SnsFeatures> featuresProvider;

  private final Provider<SnsAppSpecifics> appSpecificsProvider;

  private final Provider<SafetyPledgeViewModel> safetyPledgeViewModelProvider;

  public SafetyPledgeFragment_MembersInjector(Provider<SnsFeatures> featuresProvider,
      Provider<SnsAppSpecifics> appSpecificsProvider,
      Provider<SafetyPledgeViewModel> safetyPledgeViewModelProvider) {
    this.featuresProvider = featuresProvider;
    this.appSpecificsProvider = appSpecificsProvider;
    this.safetyPledgeViewModelProvider = safetyPledgeViewModelProvider;
  }

  public static MembersInjector<SafetyPledgeFragment> create(Provider<SnsFeatures> featuresProvider,
      Provider<SnsAppSpecifics> appSpecificsProvider,
      Provider<SafetyPledgeViewModel> safetyPledgeViewModelProvider) {
    return new SafetyPledgeFragment_MembersInjector(featuresProvider, appSpecificsProvider, safetyPledgeViewModelProvider);
  }

  @Override
  public void injectMembers(SafetyPledgeFragment instance) {
    // Order is features, app specifics, then the view model; every injection calls get() again, so
    // an unscoped provider yields new objects each time.
    injectFeatures(instance, featuresProvider.get());
    injectAppSpecifics(instance, appSpecificsProvider.get());
    injectSafetyPledgeViewModel(instance, safetyPledgeViewModelProvider.get());
  }

  public static void injectFeatures(SafetyPledgeFragment instance, SnsFeatures features) {
    instance.features = features;
  }

  public static void injectAppSpecifics(SafetyPledgeFragment instance, SnsAppSpecifics appSpecifics) {
    instance.appSpecifics = appSpecifics;
  }

  @ViewModel
  public static void injectSafetyPledgeViewModel(SafetyPledgeFragment instance,
      SafetyPledgeViewModel safetyPledgeViewModel) {
    instance.safetyPledgeViewModel = safetyPledgeViewModel;
  }
}
