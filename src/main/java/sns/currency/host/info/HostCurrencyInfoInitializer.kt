/*
 * Startup initializer that waits for a HostCurrencyInfoComponent to be added to the SNS service
 * locator and then registers a plugin offering that component's recharge and reward button
 * extensions. It never builds the component itself, so nothing is registered here until other code
 * adds the component to the locator.
 */
package sns.currency.host.info

import io.wondrous.sns.economy.SnsCurrencyRechargeButtonExtension
import io.wondrous.sns.economy.SnsCurrencyRewardButtonExtension
import sns.plugins.internal.SnsPluginBuilder
import android.content.Context
import androidx.startup.Initializer
import io.wondrous.sns.services.AndroidServiceLocator
import sns.plugins.registerPluginLazy

class HostCurrencyInfoInitializer : Initializer<Any> {

    override fun create(context: Context) {
        val locator = AndroidServiceLocator.requireSnsLocator(context)
        // Registers the button extensions as plugins once the component becomes available
        locator.whenServiceAdded(HostCurrencyInfoComponent::class.java) { component ->
            context.registerPluginLazy {
                SnsPluginBuilder().apply {
                    // component.get() runs inside each extension lambda, so the component is
                    // resolved only when that lambda is invoked, not when the callback fires.
                    addExtensionLazy(SnsCurrencyRechargeButtonExtension.Descriptor) { component.get().hostRechargeButtonExtension() }
                    addExtensionLazy(SnsCurrencyRewardButtonExtension.Descriptor) { component.get().hostRewardButtonExtension() }
                }.build()
            }
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
