/*
 * Registers a lazily built animation component with the SDK service locator at app startup.
 * `create` gets the locator from the context and waits for a logger service to be added. It then
 * registers a provider that assembles the component from the context and from the locator's
 * logger, file loader, image loader, sound pool and sound manager.
 */
package sns.anim.init

import android.content.Context

import androidx.startup.Initializer

import io.wondrous.sns.logger.SnsLogger
import io.wondrous.sns.services.LazyProvider
import sns.anim.SnsAnimationComponent
import android.media.SoundPool
import io.wondrous.sns.SnsImageLoader
import sns.file.loader.FileLoader
import sns.sound.manager.SoundManager
import io.wondrous.sns.services.AndroidServiceLocator
import io.wondrous.sns.services.SnsServiceLocator

/**
 * Component for initializing asynchronous animation components requiring some or no application
 * context
 */
internal class AnimationInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val locator: SnsServiceLocator = AndroidServiceLocator.requireSnsLocator(context)
        // Once the SDK's logger is there, the animation component is built on first use from the
        // locator's services.
        locator.whenServiceAdded(SnsLogger::class.java) {
            // The services are looked up inside the provider body, so they need to be registered
            // only by the time the component is first requested, not when this initializer runs.
            locator.registerServiceProvider(SnsAnimationComponent::class.java, LazyProvider {
                SnsAnimationComponent.fromBuilder()
                    .context(context)
                    .logger(locator.requireService(SnsLogger::class.java))
                    .fileLoader(locator.requireService(FileLoader::class.java))
                    .imageLoader(locator.requireService(SnsImageLoader::class.java))
                    .soundPool(locator.requireService(SoundPool::class.java))
                    .soundManager(locator.requireService(SoundManager::class.java))
                    .build()
            })
        }
    }

    /**
     * With no prerequisites, androidx.startup may run this initializer without running any other
     * first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
