package sns.media.uploader

import sns.media.uploader.work.MediaUploadUriStore

/**
 * Subclasses expose MediaUploader publicly, while the uri store and injectors stay
 * module-internal.
 */
abstract class MediaUploadComponent {
  internal abstract fun inject()

  internal abstract fun injectSecond()

  internal abstract fun injectThird()

  internal abstract fun injectFourth()

  internal abstract fun injectFifth()

  abstract fun mediaUploader(): MediaUploader

  internal abstract fun mediaUploadUriStore(): MediaUploadUriStore
}
