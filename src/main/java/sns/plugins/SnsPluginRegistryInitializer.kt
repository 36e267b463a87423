/*
 * At app startup, registers SnsPluginRegistry with the SNS service locator through a LazyProvider,
 * so the registry is built only when first requested; this initializer depends on no others.
 */
package sns.plugins

import android.content.Context
import androidx.startup.Initializer
import io.wondrous.sns.services.AndroidServiceLocator
import io.wondrous.sns.services.LazyProvider

internal class SnsPluginRegistryInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        AndroidServiceLocator.requireSnsLocator(context)
            .registerServiceProvider(
                SnsPluginRegistry::class.java,
                LazyProvider(::SnsPluginRegistry)
            )
    }

    override fun dependencies() = emptyList<Class<out Initializer<*>>>()
}
