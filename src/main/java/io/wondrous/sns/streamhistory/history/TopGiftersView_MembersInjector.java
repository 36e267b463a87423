/*
 * Injects the image loader into a TopGiftersView; the injector is built by the constructor or by
 * create(). injectMembers() resolves the provider on each call, so injecting two views asks it
 * twice.
 */
package io.wondrous.sns.streamhistory.history;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TopGiftersView_MembersInjector implements MembersInjector<TopGiftersView> {
  private final Provider<SnsImageLoader> imageLoaderProvider;

  public TopGiftersView_MembersInjector(Provider<SnsImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<TopGiftersView> create(Provider<SnsImageLoader> imageLoaderProvider) {
    return new TopGiftersView_MembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(TopGiftersView instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Writes the field directly, so the view's imageLoader field must stay visible to this package.
   * The value is stored exactly as given, null included.
   */
  public static void injectImageLoader(TopGiftersView instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
