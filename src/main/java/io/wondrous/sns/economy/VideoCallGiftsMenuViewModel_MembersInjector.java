package io.wondrous.sns.economy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Does nothing, so rewardsViewModel and roadblockViewModel are set only through the factory's
 * get().
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VideoCallGiftsMenuViewModel_MembersInjector implements MembersInjector<VideoCallGiftsMenuViewModel> {
  @Override
  public void injectMembers(VideoCallGiftsMenuViewModel instance) {
  }
}
