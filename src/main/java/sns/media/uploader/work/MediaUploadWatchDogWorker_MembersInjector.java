package sns.media.uploader.work;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for MediaUploadWatchDogWorker; its body declares no members.
 */
@QualifierMetadata
@DaggerGenerated
public final class MediaUploadWatchDogWorker_MembersInjector implements MembersInjector<MediaUploadWatchDogWorker> {
  public static MembersInjector<MediaUploadWatchDogWorker> create() {
    return new MediaUploadWatchDogWorker_MembersInjector();
  }

  // The worker has no @Inject members; its upload steps come from the component it looks up.
  @Override
  public void injectMembers(MediaUploadWatchDogWorker instance) {
  }
}
