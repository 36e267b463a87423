/*
 * Startup initializer that registers two lazily built ruby Dagger components with the SNS service
 * locator, then registers a plugin whose currency init extension comes from the first one. Adding
 * RubyCurrencyInfoComponent here is what triggers the whenServiceAdded callback in
 * RubyCurrencyInfoInitializer, which then registers the info plugin.
 */
package sns.currency.ruby

import io.wondrous.sns.economy.SnsCurrencyInitExtension
import sns.plugins.internal.SnsPluginBuilder
import android.content.Context
import androidx.startup.Initializer
import io.wondrous.sns.services.AndroidServiceLocator
import io.wondrous.sns.services.LazyProvider
import sns.currency.ruby.info.RubyCurrencyInfoComponent
import sns.plugins.registerPluginLazy

class RubyCurrencyInitializer : Initializer<Any> {
    override fun create(context: Context) {
        val snsLocator = AndroidServiceLocator.requireSnsLocator(context)
        snsLocator.registerServiceProvider(RubyCurrencyComponent::class.java, LazyProvider { DaggerRubyCurrencyComponent.create() })
        // A fresh RubyCurrency supplies the code, so the info component's currencyCode binding is
        // "RBY".
        snsLocator.registerServiceProvider(RubyCurrencyInfoComponent::class.java, LazyProvider { RubyCurrencyInfoComponent.newBuilder().context(context).currencyCode(RubyCurrency().code).build() })
        // The currency init extension is resolved from the locator only when the plugin is first needed
        context.registerPluginLazy {
            SnsPluginBuilder().apply {
                addExtensionLazy(SnsCurrencyInitExtension.Descriptor) { snsLocator.requireService(RubyCurrencyComponent::class.java).rubyCurrencyInitExtension() }
            }.build()
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
