/*
 * Defines the uploader's dependency graph surface: the inject overloads fill the injected fields
 * of each worker type, and the provision methods and properties hand out the uploader, uri store,
 * repository, state store, preprocessor and upload manager. A concrete Dagger component subclasses
 * it to supply the implementations.
 */
package sns.media.uploader

import sns.media.uploader.work.MediaPreProcessor
import sns.media.uploader.work.MediaProcessingWorker
import sns.media.uploader.work.MediaProcessingWorker2
import sns.media.uploader.work.MediaUploadRepository
import sns.media.uploader.work.MediaUploadWatchDogWorker
import sns.media.uploader.work.MediaUploadWorker
import sns.media.uploader.work.MediaUploadWorker2
import sns.media.uploader.work.MediaUploadUriStore
import sns.media.uploader.work.UploadManager
import sns.media.uploader.work.UploadStateStore

/**
 * Subclasses expose MediaUploader publicly, while the uri store, the workers' upload steps and
 * injectors stay module-internal.
 */
abstract class MediaUploadComponent {
  /**
   * Dagger members injection works per concrete class, so each worker type needs its own overload,
   * and a worker must call it on itself before using injected fields.
   */
  internal abstract fun inject(worker: MediaProcessingWorker)

  internal abstract fun inject(worker: MediaProcessingWorker2)

  internal abstract fun inject(worker: MediaUploadWatchDogWorker)

  internal abstract fun inject(worker: MediaUploadWorker)

  internal abstract fun inject(worker: MediaUploadWorker2)

  /**
   * Only this accessor is public; every other member is internal to the module.
   */
  abstract fun mediaUploader(): MediaUploader

  internal abstract fun mediaUploadUriStore(): MediaUploadUriStore

  internal abstract fun mediaUploadRepository(): MediaUploadRepository

  internal abstract val uploadStateStore: UploadStateStore

  internal abstract val mediaPreProcessor: MediaPreProcessor

  internal abstract val uploadManager: UploadManager
}
