package sns.anim.init

import android.content.Context

import androidx.startup.Initializer

import io.wondrous.sns.logger.SnsLogger
import io.wondrous.sns.services.AndroidServiceLocator
import io.wondrous.sns.services.SnsServiceLocator

/**
 * Component for initializing asynchronous animation components requiring some or no application
 * context
 */
internal class AnimationInitializer : Initializer<Unit> {
    /**
     * The locator must already be registered for this context, because creation goes through
     * requireSnsLocator.
     */
    override fun create(context: Context) {
        val locator: SnsServiceLocator = AndroidServiceLocator.requireSnsLocator(context)
        locator.whenServiceAdded(SnsLogger::class.java) {
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // No other initializer has to run before this one.
        return emptyList()
    }
}
