/*
 * Dagger members injector for AbsUserListFragment. It holds three providers, and on injectMembers
 * it asks each for a value and writes it straight into the fragment's theme, search hint and image
 * loader fields. The static inject methods let generated component code set one field without
 * building an injector. Each injectMembers call invokes get() again, so the binding's scope
 * decides whether fragments share instances.
 */
package io.wondrous.sns.userslist;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.data.model.userslist.AbsUserListItem;
import io.wondrous.sns.theme.SnsTheme;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class AbsUserListFragment_MembersInjector<T extends AbsUserListFragment<T, U>, U extends AbsUserListItem> implements MembersInjector<AbsUserListFragment<T, U>> {
  private final Provider<SnsTheme> snsThemeProvider;

  private final Provider<String> searchHintStringProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  public AbsUserListFragment_MembersInjector(Provider<SnsTheme> snsThemeProvider, Provider<String> searchHintStringProvider, Provider<SnsImageLoader> imageLoaderProvider) {
    this.snsThemeProvider = snsThemeProvider;
    this.searchHintStringProvider = searchHintStringProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Static factory for generated components; it does the same as the constructor.
   */
  public static <T extends AbsUserListFragment<T, U>, U extends AbsUserListItem> MembersInjector<AbsUserListFragment<T, U>> create(Provider<SnsTheme> snsThemeProvider, Provider<String> searchHintStringProvider, Provider<SnsImageLoader> imageLoaderProvider) {
    return new AbsUserListFragment_MembersInjector<>(snsThemeProvider, searchHintStringProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(AbsUserListFragment<T, U> instance) {
    // Fields are set in the order theme, search hint, image loader, so a provider that throws
    // leaves the later fields unset.
    injectSnsTheme(instance, snsThemeProvider.get());
    injectSearchHintString(instance, searchHintStringProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * The field is assigned directly, so snsTheme must not be private.
   */
  public static <T extends AbsUserListFragment<T, U>, U extends AbsUserListItem> void injectSnsTheme(AbsUserListFragment<T, U> instance, SnsTheme snsTheme) {
    instance.snsTheme = snsTheme;
  }

  public static <T extends AbsUserListFragment<T, U>, U extends AbsUserListItem> void injectSearchHintString(AbsUserListFragment<T, U> instance, String searchHintString) {
    instance.searchHintString = searchHintString;
  }

  public static <T extends AbsUserListFragment<T, U>, U extends AbsUserListItem> void injectImageLoader(AbsUserListFragment<T, U> instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
