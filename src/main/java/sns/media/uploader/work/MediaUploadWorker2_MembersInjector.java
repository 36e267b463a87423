package sns.media.uploader.work;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for MediaUploadWorker2; its body declares no members.
 */
@QualifierMetadata
@DaggerGenerated
public final class MediaUploadWorker2_MembersInjector implements MembersInjector<MediaUploadWorker2> {
  public static MembersInjector<MediaUploadWorker2> create() {
    return new MediaUploadWorker2_MembersInjector();
  }

  // The worker has no @Inject members; its upload steps come from the component it looks up.
  @Override
  public void injectMembers(MediaUploadWorker2 instance) {
  }
}
