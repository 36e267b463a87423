package sns.media.uploader.work;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for MediaUploadWorker2; its body declares no members.
 */
@QualifierMetadata
@DaggerGenerated
public final class MediaUploadWorker2_MembersInjector implements MembersInjector<MediaUploadWorker2> {
}
