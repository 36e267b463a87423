/*
 * Registers a RuntimePermissionsComponent provider with the SNS service locator from inside the
 * whenServiceAdded callback for SnsLogger, so the logger service can be passed to the component
 * builder. Because the initializer declares no dependencies, the startup library does not order it
 * after any other initializer.
 */
package io.wondrous.sns.util.permissions

import android.content.Context
import androidx.startup.Initializer
import io.wondrous.sns.logger.SnsLogger
import io.wondrous.sns.services.AndroidServiceLocator
import io.wondrous.sns.services.LazyProvider

class RuntimePermissionsInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val serviceLocator = AndroidServiceLocator.requireSnsLocator(context)

        serviceLocator.whenServiceAdded(SnsLogger::class.java) { snsLogger ->
            val componentProvider = LazyProvider {
                DaggerRuntimePermissionsComponent.builder()
                    .context(context)
                    .snsLogger(snsLogger.get())
                    .build()
            }

            serviceLocator.registerServiceProvider(RuntimePermissionsComponent::class.java, componentProvider)
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
