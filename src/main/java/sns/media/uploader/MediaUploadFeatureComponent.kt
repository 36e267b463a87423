/*
 * Concrete Dagger component for the uploader, held in MediaUploaderScope and built from an Android
 * Context plus the SnsDataComponent it depends on; Dagger generates
 * DaggerMediaUploadFeatureComponent from it.
 */
package sns.media.uploader

import android.content.Context
import dagger.BindsInstance
import dagger.Component
import io.wondrous.sns.data.di.SnsDataComponent
import sns.media.uploader.internal.MediaUploaderScope

@Component(dependencies = [SnsDataComponent::class], modules = [MediaUploadModule::class])
@MediaUploaderScope
abstract class MediaUploadFeatureComponent : MediaUploadComponent() {
  /**
   * Both context and dataComponent must be set before build, or the generated builder throws.
   */
  @Component.Builder
  interface Builder {
    @BindsInstance
    fun context(context: Context): Builder

    fun dataComponent(dataComponent: SnsDataComponent): Builder

    fun build(): MediaUploadFeatureComponent
  }

  companion object {
    @JvmStatic
    fun builder(): Builder = DaggerMediaUploadFeatureComponent.builder()
  }
}
