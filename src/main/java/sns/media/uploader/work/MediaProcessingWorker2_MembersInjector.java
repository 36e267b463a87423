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
}
