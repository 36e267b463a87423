/*
 * Fills four injected fields of a LiveFiltersFragment: the filters view model, a theme, an
 * ethnicity formatter and the profile repository. The four providers are stored at construction,
 * and each injectMembers call asks every provider for a value and hands it to a matching static
 * setter, in a fixed order. The setters write the fragment's fields directly, so those fields must
 * stay reachable from this package, and each setter can also be called alone to set one field.
 */
package io.wondrous.sns.live.filters;

import com.selvetor.di.viewmodel.ViewModel;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.data.ProfileRepository;
import io.wondrous.sns.theme.SnsTheme;
import javax.inject.Provider;
import sns.profile.view.formatter.SnsEthnicityFormatter;

/**
 * Sets the @Inject members of LiveFiltersFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class LiveFiltersFragment_MembersInjector implements MembersInjector<LiveFiltersFragment> {
  private final Provider<LiveFiltersViewModel> filtersViewModelProvider;

  private final Provider<SnsTheme> injectedThemeProvider;

  private final Provider<SnsEthnicityFormatter> snsEthnicityFormatterProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public LiveFiltersFragment_MembersInjector(Provider<LiveFiltersViewModel> filtersViewModelProvider, Provider<SnsTheme> injectedThemeProvider, Provider<SnsEthnicityFormatter> snsEthnicityFormatterProvider, Provider<ProfileRepository> profileRepositoryProvider) {
    this.filtersViewModelProvider = filtersViewModelProvider;
    this.injectedThemeProvider = injectedThemeProvider;
    this.snsEthnicityFormatterProvider = snsEthnicityFormatterProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  /**
   * Returns a new injector on each call, wrapping the given providers in the same order as the
   * constructor.
   */
  public static MembersInjector<LiveFiltersFragment> create(Provider<LiveFiltersViewModel> filtersViewModelProvider, Provider<SnsTheme> injectedThemeProvider, Provider<SnsEthnicityFormatter> snsEthnicityFormatterProvider, Provider<ProfileRepository> profileRepositoryProvider) {
    return new LiveFiltersFragment_MembersInjector(filtersViewModelProvider, injectedThemeProvider, snsEthnicityFormatterProvider, profileRepositoryProvider);
  }

  @Override
  public void injectMembers(LiveFiltersFragment instance) {
    // Values are fetched in this order, view model first and profile repository last, so any side
    // effects of the providers happen in that sequence; if one provider throws, the fields after
    // it stay unset.
    injectFiltersViewModel(instance, filtersViewModelProvider.get());
    injectInjectedTheme(instance, injectedThemeProvider.get());
    injectSnsEthnicityFormatter(instance, snsEthnicityFormatterProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
  }

  @ViewModel
  public static void injectFiltersViewModel(LiveFiltersFragment instance, LiveFiltersViewModel filtersViewModel) {
    instance.filtersViewModel = filtersViewModel;
  }

  public static void injectInjectedTheme(LiveFiltersFragment instance, SnsTheme injectedTheme) {
    instance.injectedTheme = injectedTheme;
  }

  public static void injectSnsEthnicityFormatter(LiveFiltersFragment instance, SnsEthnicityFormatter snsEthnicityFormatter) {
    instance.snsEthnicityFormatter = snsEthnicityFormatter;
  }

  public static void injectProfileRepository(LiveFiltersFragment instance, ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }
}
