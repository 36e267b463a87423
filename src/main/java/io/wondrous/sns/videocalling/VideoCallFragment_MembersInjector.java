/*
 * Member injector for the video call fragment, which has no fields to fill, so injectMembers
 * leaves the instance as it is.
 */
package io.wondrous.sns.videocalling;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class VideoCallFragment_MembersInjector implements MembersInjector<VideoCallFragment> {
  @Override
  public void injectMembers(VideoCallFragment instance) {
  }
}
