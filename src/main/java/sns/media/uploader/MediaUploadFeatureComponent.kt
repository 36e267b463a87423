package sns.media.uploader

import dagger.Component
import sns.media.uploader.internal.MediaUploaderScope

/**
 * The concrete component for MediaUploadComponent, tagged with MediaUploaderScope.
 */
@Component
@MediaUploaderScope
abstract class MediaUploadFeatureComponent : MediaUploadComponent() {
  @Component.Builder
  interface Builder

  companion object
}
