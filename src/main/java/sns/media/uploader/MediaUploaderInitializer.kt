package sns.media.uploader

import android.content.Context
import androidx.startup.Initializer
import io.wondrous.sns.data.di.SnsDataComponent
import io.wondrous.sns.services.AndroidServiceLocator
import io.wondrous.sns.services.LazyProvider

/**
 * Registers the media upload component with the service locator once the data component is
 * there: the streamer profile finds its uploader through it, and the upload workers their steps.
 * The component is built on first lookup.
 */
class MediaUploaderInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val locator = AndroidServiceLocator.requireSnsLocator(context)
        locator.whenServiceAdded(SnsDataComponent::class.java) { dataComponent ->
            locator.registerServiceProvider(
                MediaUploadComponent::class.java,
                LazyProvider<MediaUploadComponent> {
                    MediaUploadFeatureComponent.builder()
                        .context(context.applicationContext)
                        .dataComponent(dataComponent.get())
                        .build()
                }
            )
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
