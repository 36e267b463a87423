/*
 * Sets the theme and fragment factory on an SnsProfileRoadblockDialogFragment. injectMembers reads
 * one value from each stored Provider, theme first, and passes it to a static helper that writes
 * the field directly. The helpers can also be called alone with values the caller already has.
 * Each injectMembers call asks the providers again, so repeated injection replaces both fields.
 */
package io.wondrous.sns.profile.roadblock;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.theme.SnsTheme;
import javax.inject.Provider;
import sns.androidx.fragment.CompositeFragmentFactory;

@DaggerGenerated
@QualifierMetadata
public final class SnsProfileRoadblockDialogFragment_MembersInjector implements MembersInjector<SnsProfileRoadblockDialogFragment> {
  private final Provider<SnsTheme> roadblockThemeProvider;

  private final Provider<CompositeFragmentFactory> fragmentFactoryProvider;

  public SnsProfileRoadblockDialogFragment_MembersInjector(Provider<SnsTheme> roadblockThemeProvider, Provider<CompositeFragmentFactory> fragmentFactoryProvider) {
    this.roadblockThemeProvider = roadblockThemeProvider;
    this.fragmentFactoryProvider = fragmentFactoryProvider;
  }

  public static MembersInjector<SnsProfileRoadblockDialogFragment> create(Provider<SnsTheme> roadblockThemeProvider, Provider<CompositeFragmentFactory> fragmentFactoryProvider) {
    return new SnsProfileRoadblockDialogFragment_MembersInjector(roadblockThemeProvider, fragmentFactoryProvider);
  }

  @Override
  public void injectMembers(SnsProfileRoadblockDialogFragment instance) {
    injectRoadblockTheme(instance, roadblockThemeProvider.get());
    injectFragmentFactory(instance, fragmentFactoryProvider.get());
  }

  /**
   * Writes the field directly, so roadblockTheme must be visible to this package, and no check is
   * made on the value stored.
   */
  public static void injectRoadblockTheme(SnsProfileRoadblockDialogFragment instance, SnsTheme roadblockTheme) {
    instance.roadblockTheme = roadblockTheme;
  }

  public static void injectFragmentFactory(SnsProfileRoadblockDialogFragment instance, CompositeFragmentFactory fragmentFactory) {
    instance.fragmentFactory = fragmentFactory;
  }
}
