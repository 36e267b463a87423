package io.wondrous.sns.economy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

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
