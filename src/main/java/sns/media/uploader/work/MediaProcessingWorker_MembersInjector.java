package sns.media.uploader.work;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for MediaProcessingWorker; its body declares no members.
 */
@QualifierMetadata
@DaggerGenerated
public final class MediaProcessingWorker_MembersInjector implements MembersInjector<MediaProcessingWorker> {
  public static MembersInjector<MediaProcessingWorker> create() {
    return new MediaProcessingWorker_MembersInjector();
  }

  // The worker has no @Inject members; its upload steps come from the component it looks up.
  @Override
  public void injectMembers(MediaProcessingWorker instance) {
  }
}
