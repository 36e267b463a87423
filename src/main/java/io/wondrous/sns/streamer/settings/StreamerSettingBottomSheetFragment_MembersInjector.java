/*
 * Fills the tracker and viewModel fields of a StreamerSettingBottomSheetFragment from two
 * javax.inject providers kept since construction. injectMembers asks the tracker provider first,
 * then the view model provider, and passes each value to a static setter that assigns the field
 * directly.
 */
package io.wondrous.sns.streamer.settings;

import com.selvetor.di.viewmodel.ViewModel;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.tracker.CompositeSnsTracker;
import javax.inject.Provider;

/**
 * Sets the @Inject members of StreamerSettingBottomSheetFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class StreamerSettingBottomSheetFragment_MembersInjector implements MembersInjector<StreamerSettingBottomSheetFragment> {
  /**
   * Both providers are stored unchanged and read only inside injectMembers, so a provider that
   * returns a new object per call gives each injected fragment its own object.
   */
  private final Provider<CompositeSnsTracker> trackerProvider;

  private final Provider<StreamerSettingsViewModel> viewModelProvider;

  public StreamerSettingBottomSheetFragment_MembersInjector(Provider<CompositeSnsTracker> trackerProvider, Provider<StreamerSettingsViewModel> viewModelProvider) {
    this.trackerProvider = trackerProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<StreamerSettingBottomSheetFragment> create(Provider<CompositeSnsTracker> trackerProvider, Provider<StreamerSettingsViewModel> viewModelProvider) {
    return new StreamerSettingBottomSheetFragment_MembersInjector(trackerProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(StreamerSettingBottomSheetFragment instance) {
    injectTracker(instance, trackerProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Plain field assignment with no null check: a null from the provider leaves the fragment's
   * field null.
   */
  public static void injectTracker(StreamerSettingBottomSheetFragment instance, CompositeSnsTracker tracker) {
    instance.tracker = tracker;
  }

  @ViewModel
  public static void injectViewModel(StreamerSettingBottomSheetFragment instance, StreamerSettingsViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
