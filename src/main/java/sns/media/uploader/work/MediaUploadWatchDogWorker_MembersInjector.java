package sns.media.uploader.work;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for MediaUploadWatchDogWorker; its body declares no members.
 */
@QualifierMetadata
@DaggerGenerated
public final class MediaUploadWatchDogWorker_MembersInjector implements MembersInjector<MediaUploadWatchDogWorker> {
}
