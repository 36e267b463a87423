package sns.media.uploader.work;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for MediaUploadWorker; its body declares no members.
 */
@QualifierMetadata
@DaggerGenerated
public final class MediaUploadWorker_MembersInjector implements MembersInjector<MediaUploadWorker> {
  public static MembersInjector<MediaUploadWorker> create() {
    return new MediaUploadWorker_MembersInjector();
  }

  // The worker has no @Inject members; its upload steps come from the component it looks up.
  @Override
  public void injectMembers(MediaUploadWorker instance) {
  }
}
