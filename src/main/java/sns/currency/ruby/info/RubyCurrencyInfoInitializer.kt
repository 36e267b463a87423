/*
 * Startup initializer that, once a RubyCurrencyInfoComponent is added to the service locator,
 * registers a plugin carrying the ruby info dialog and recharge button extensions.
 * RubyCurrencyInitializer adds that component, and both initializers declare no startup
 * dependencies, so the only link between them is this locator callback.
 */
package sns.currency.ruby.info

import io.wondrous.sns.economy.SnsCurrencyInfoDialogExtension
import io.wondrous.sns.economy.SnsCurrencyRechargeButtonExtension
import sns.plugins.internal.SnsPluginBuilder
import android.content.Context
import androidx.startup.Initializer
import io.wondrous.sns.services.AndroidServiceLocator
import sns.plugins.registerPluginLazy

class RubyCurrencyInfoInitializer : Initializer<Any> {

    override fun create(context: Context) {
        val locator = AndroidServiceLocator.requireSnsLocator(context)
        // Registers the info extensions as plugins once the component becomes available
        locator.whenServiceAdded(RubyCurrencyInfoComponent::class.java) { component ->
            context.registerPluginLazy {
                SnsPluginBuilder().apply {
                    // Each lambda calls component.get() only when its extension is requested, so
                    // the component is not resolved at registration time.
                    addExtensionLazy(SnsCurrencyInfoDialogExtension.Descriptor) { component.get().rubyInfoDialogExtension() }
                    addExtensionLazy(SnsCurrencyRechargeButtonExtension.Descriptor) { component.get().rubyRechargeButtonExtension() }
                }.build()
            }
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
