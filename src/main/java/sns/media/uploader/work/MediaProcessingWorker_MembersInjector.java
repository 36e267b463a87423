package sns.media.uploader.work;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for MediaProcessingWorker; its body declares no members.
 */
@QualifierMetadata
@DaggerGenerated
public final class MediaProcessingWorker_MembersInjector implements MembersInjector<MediaProcessingWorker> {
}
