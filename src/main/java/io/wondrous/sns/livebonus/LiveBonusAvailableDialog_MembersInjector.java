/*
 * Fills the two injected fields of a LiveBonusAvailableDialog: the app specifics and its view
 * model. injectMembers fetches one value from each held provider, app specifics first, and passes
 * them to static setters that write the dialog's fields directly; those setters can also be used
 * alone.
 */
package io.wondrous.sns.livebonus;

import com.selvetor.di.viewmodel.ViewModel;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import javax.inject.Provider;

/**
 * Sets the @Inject members of LiveBonusAvailableDialog.
 */
@DaggerGenerated
@QualifierMetadata
public final class LiveBonusAvailableDialog_MembersInjector implements MembersInjector<LiveBonusAvailableDialog> {
  private final Provider<SnsAppSpecifics> appSpecificsProvider;

  private final Provider<LiveBonusAvailableViewModel> viewModelProvider;

  public LiveBonusAvailableDialog_MembersInjector(Provider<SnsAppSpecifics> appSpecificsProvider, Provider<LiveBonusAvailableViewModel> viewModelProvider) {
    this.appSpecificsProvider = appSpecificsProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<LiveBonusAvailableDialog> create(Provider<SnsAppSpecifics> appSpecificsProvider, Provider<LiveBonusAvailableViewModel> viewModelProvider) {
    return new LiveBonusAvailableDialog_MembersInjector(appSpecificsProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(LiveBonusAvailableDialog instance) {
    // Each call fetches new values, so an unscoped view model binding gives every injected dialog
    // its own view model; if the first provider throws, the view model field stays unset.
    injectAppSpecifics(instance, appSpecificsProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectAppSpecifics(LiveBonusAvailableDialog instance, SnsAppSpecifics appSpecifics) {
    instance.appSpecifics = appSpecifics;
  }

  @ViewModel
  public static void injectViewModel(LiveBonusAvailableDialog instance, LiveBonusAvailableViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
