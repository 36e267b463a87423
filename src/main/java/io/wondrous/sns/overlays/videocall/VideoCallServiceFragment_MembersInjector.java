package io.wondrous.sns.overlays.videocall;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for VideoCallServiceFragment; it holds no provider fields.
 */
@QualifierMetadata
@DaggerGenerated
public final class VideoCallServiceFragment_MembersInjector implements MembersInjector<VideoCallServiceFragment> {
}
