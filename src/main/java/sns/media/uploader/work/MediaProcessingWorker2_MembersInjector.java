package sns.media.uploader.work;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for MediaProcessingWorker2; its body declares no members.
 */
@QualifierMetadata
@DaggerGenerated
public final class MediaProcessingWorker2_MembersInjector implements MembersInjector<MediaProcessingWorker2> {
  public static MembersInjector<MediaProcessingWorker2> create() {
    return new MediaProcessingWorker2_MembersInjector();
  }

  // The worker has no @Inject members; its upload steps come from the component it looks up.
  @Override
  public void injectMembers(MediaProcessingWorker2 instance) {
  }
}
