package io.wondrous.sns.economy;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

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
