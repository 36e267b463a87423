package io.wondrous.sns.economy;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Empty injector. The rewards and roadblock view model fields are filled only by the factory.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VideoGiftsMenuViewModel_MembersInjector implements MembersInjector<VideoGiftsMenuViewModel> {
  @Override
  public void injectMembers(VideoGiftsMenuViewModel instance) {
  }
}
