package io.wondrous.sns.overlays.videocall;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for VideoCallServiceFragment; it holds no provider fields.
 */
@QualifierMetadata
@DaggerGenerated
public final class VideoCallServiceFragment_MembersInjector implements MembersInjector<VideoCallServiceFragment> {
}
