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
}
