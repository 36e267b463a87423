/*
 * Sets the image loader and feature theme on an AbsBlockedUsersFragment, whose type parameter T is
 * bound to the fragment type itself. injectMembers draws one value from each of two providers and
 * passes it to a static setter that writes the field directly. The setters are generic over T, so
 * they accept a fragment of any subtype that satisfies that bound.
 */
package io.wondrous.sns.blockedusers;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.theme.SnsFeatureTheme;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class AbsBlockedUsersFragment_MembersInjector<T extends AbsBlockedUsersFragment<T>> implements MembersInjector<AbsBlockedUsersFragment<T>> {
  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<SnsFeatureTheme> featureThemeProvider;

  public AbsBlockedUsersFragment_MembersInjector(Provider<SnsImageLoader> imageLoaderProvider, Provider<SnsFeatureTheme> featureThemeProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.featureThemeProvider = featureThemeProvider;
  }

  public static <T extends AbsBlockedUsersFragment<T>> MembersInjector<AbsBlockedUsersFragment<T>> create(Provider<SnsImageLoader> imageLoaderProvider, Provider<SnsFeatureTheme> featureThemeProvider) {
    return new AbsBlockedUsersFragment_MembersInjector<>(imageLoaderProvider, featureThemeProvider);
  }

  @Override
  public void injectMembers(AbsBlockedUsersFragment<T> instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
    injectFeatureTheme(instance, featureThemeProvider.get());
  }

  /**
   * Stores the argument with no null check, so a null loader is kept as is.
   */
  public static <T extends AbsBlockedUsersFragment<T>> void injectImageLoader(AbsBlockedUsersFragment<T> instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static <T extends AbsBlockedUsersFragment<T>> void injectFeatureTheme(AbsBlockedUsersFragment<T> instance, SnsFeatureTheme featureTheme) {
    instance.featureTheme = featureTheme;
  }
}
