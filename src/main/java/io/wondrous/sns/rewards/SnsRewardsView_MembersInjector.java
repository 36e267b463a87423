/*
 * Dagger members injector that sets an SnsRewardsView's imageLoader field. injectMembers calls the
 * provider on each injection and passes the result to the static injectImageLoader, which callers
 * may also use directly with a loader they already hold. create wraps the constructor.
 */
package io.wondrous.sns.rewards;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SnsRewardsView_MembersInjector implements MembersInjector<SnsRewardsView> {
  private final Provider<SnsImageLoader> imageLoaderProvider;

  public SnsRewardsView_MembersInjector(Provider<SnsImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<SnsRewardsView> create(Provider<SnsImageLoader> imageLoaderProvider) {
    return new SnsRewardsView_MembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(SnsRewardsView instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectImageLoader(SnsRewardsView instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
