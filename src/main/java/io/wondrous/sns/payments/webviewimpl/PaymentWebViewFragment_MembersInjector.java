/*
 * Sets the two dependencies of a PaymentWebViewFragment: a composite tracker and the web-view view
 * model. The constructor, or create, stores one Provider for each. injectMembers fetches each
 * value once per call and passes it to the matching static inject method, which writes the
 * fragment field directly. Unlike the other payment fragments, it takes no economy manager here.
 */
package io.wondrous.sns.payments.webviewimpl;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.tracker.CompositeSnsTracker;
import javax.inject.Provider;

@QualifierMetadata({})
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class PaymentWebViewFragment_MembersInjector implements MembersInjector<PaymentWebViewFragment> {
  private final Provider<CompositeSnsTracker> snsTrackerProvider;

  private final Provider<PaymentWebViewViewModel> viewModelProvider;

  public PaymentWebViewFragment_MembersInjector(Provider<CompositeSnsTracker> snsTrackerProvider, Provider<PaymentWebViewViewModel> viewModelProvider) {
    this.snsTrackerProvider = snsTrackerProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<PaymentWebViewFragment> create(Provider<CompositeSnsTracker> snsTrackerProvider, Provider<PaymentWebViewViewModel> viewModelProvider) {
    return new PaymentWebViewFragment_MembersInjector(snsTrackerProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(PaymentWebViewFragment instance) {
    // The tracker is set before the view model. Each call asks both Providers anew, so sharing
    // depends on the Providers.
    injectSnsTracker(instance, snsTrackerProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectSnsTracker(PaymentWebViewFragment instance, CompositeSnsTracker snsTracker) {
    instance.snsTracker = snsTracker;
  }

  public static void injectViewModel(PaymentWebViewFragment instance, PaymentWebViewViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
