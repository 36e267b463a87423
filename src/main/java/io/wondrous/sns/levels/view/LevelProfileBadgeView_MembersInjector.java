/*
 * Dagger-generated injector that fills the image loader and app specifics fields of a
 * LevelProfileBadgeView from two providers. injectMembers takes one value from each provider per
 * call and writes them in order, image loader first. The static inject methods let a component set
 * either field directly without going through a provider.
 */
package io.wondrous.sns.levels.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.SnsImageLoader;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class LevelProfileBadgeView_MembersInjector implements MembersInjector<LevelProfileBadgeView> {
  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<SnsAppSpecifics> appSpecificsProvider;

  public LevelProfileBadgeView_MembersInjector(Provider<SnsImageLoader> imageLoaderProvider, Provider<SnsAppSpecifics> appSpecificsProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.appSpecificsProvider = appSpecificsProvider;
  }

  public static MembersInjector<LevelProfileBadgeView> create(Provider<SnsImageLoader> imageLoaderProvider, Provider<SnsAppSpecifics> appSpecificsProvider) {
    return new LevelProfileBadgeView_MembersInjector(imageLoaderProvider, appSpecificsProvider);
  }

  @Override
  public void injectMembers(LevelProfileBadgeView instance) {
    // Each call asks the providers again, so an unscoped binding gives every injected view its own
    // instance.
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppSpecifics(instance, appSpecificsProvider.get());
  }

  public static void injectImageLoader(LevelProfileBadgeView instance, SnsImageLoader imageLoader) {
    // Writes the field directly, so the field in LevelProfileBadgeView cannot be private.
    instance.imageLoader = imageLoader;
  }

  public static void injectAppSpecifics(LevelProfileBadgeView instance, SnsAppSpecifics appSpecifics) {
    instance.appSpecifics = appSpecifics;
  }
}
