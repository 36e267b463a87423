/*
 * Dagger members injector for StreamerNextDateFilterDialogFragment. It keeps providers for the
 * filter preference, app specifics and a view-model factory, and injectMembers writes one value
 * from each into the fragment's matching field. The filter preference type is also supplied to
 * StreamerNextDateFilterViewModel_Factory, so whether the dialog and the view model share one
 * instance depends on how that provider is bound.
 */
package io.wondrous.sns.nextdate.streamer;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import javax.inject.Provider;

/**
 * Sets the @Inject members of StreamerNextDateFilterDialogFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class StreamerNextDateFilterDialogFragment_MembersInjector implements MembersInjector<StreamerNextDateFilterDialogFragment> {
  private final Provider<StreamerNextDateFilterPreference> nextDateFilterPreferenceProvider;

  private final Provider<SnsAppSpecifics> appSpecificsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public StreamerNextDateFilterDialogFragment_MembersInjector(Provider<StreamerNextDateFilterPreference> nextDateFilterPreferenceProvider, Provider<SnsAppSpecifics> appSpecificsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.nextDateFilterPreferenceProvider = nextDateFilterPreferenceProvider;
    this.appSpecificsProvider = appSpecificsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static entry point for generated components; it only wraps the three providers.
   */
  public static MembersInjector<StreamerNextDateFilterDialogFragment> create(Provider<StreamerNextDateFilterPreference> nextDateFilterPreferenceProvider, Provider<SnsAppSpecifics> appSpecificsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new StreamerNextDateFilterDialogFragment_MembersInjector(nextDateFilterPreferenceProvider, appSpecificsProvider, viewModelFactoryProvider);
  }

  /**
   * Fields are set in the order preference, app specifics, view-model factory; a provider that
   * throws leaves the earlier fields set and the later ones unset.
   */
  @Override
  public void injectMembers(StreamerNextDateFilterDialogFragment instance) {
    injectNextDateFilterPreference(instance, nextDateFilterPreferenceProvider.get());
    injectAppSpecifics(instance, appSpecificsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectNextDateFilterPreference(StreamerNextDateFilterDialogFragment instance, StreamerNextDateFilterPreference nextDateFilterPreference) {
    instance.nextDateFilterPreference = nextDateFilterPreference;
  }

  public static void injectAppSpecifics(StreamerNextDateFilterDialogFragment instance, SnsAppSpecifics appSpecifics) {
    instance.appSpecifics = appSpecifics;
  }

  /**
   * Static so a component holding a factory can set this field alone without an injector.
   */
  public static void injectViewModelFactory(StreamerNextDateFilterDialogFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
