/*
 * A startup initializer that registers a lazily provided VIP dependency graph with the app's
 * service locator. Once that graph is added, it registers a plugin that supplies the four VIP
 * navigator extensions. The component's context, data component, economy manager and logger are
 * fetched inside the provider lambda. Each extension holds the locator and resolves the component
 * only when a navigator is requested.
 */
package sns.vip

import android.content.Context
import androidx.startup.Initializer
import io.wondrous.sns.data.di.SnsDataComponent
import io.wondrous.sns.di.Injector
import io.wondrous.sns.logger.SnsLogger
import io.wondrous.sns.services.AndroidServiceLocator
import io.wondrous.sns.services.LazyProvider
import sns.plugins.internal.SnsPluginBuilder
import sns.plugins.registerPluginLazy
import sns.vip.nav.SnsVipNotificationNavigatorExtension
import sns.vip.nav.SnsVipProgressNavigatorExtension
import sns.vip.nav.SnsVipSettingsNavigatorExtension
import sns.vip.nav.SnsVipUpsellNavigatorExtension

public class SnsVipInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val locator = AndroidServiceLocator.requireSnsLocator(context)
        // Every dependency is fetched inside this lambda, so lookups happen when the provider
        // invokes it, not at this point in create.
        locator.registerServiceProvider(VipComponent::class.java, LazyProvider {
            val googleRechargeDeps = Injector.get(context).googleRechargeDeps()
            DaggerVipComponent.builder()
                // Context
                .context(context)
                .snsDataComponent(locator.requireService(SnsDataComponent::class.java))
                // GoogleRechargeDeps
                .economyManager(googleRechargeDeps.economyManager())
                .logger(locator.requireService(SnsLogger::class.java))
                // Build
                .build()
        })

        // Register Nav Extensions
        locator.whenServiceAdded(VipComponent::class.java) {
            // Plugin registration waits until the component is added, so the extensions below can
            // look it up through the locator.
            registerPluginLazy(context) {
                SnsPluginBuilder().apply {
                    addExtensionLazy(SnsVipUpsellNavigatorExtension.Descriptor) { SnsVipUpsellExtension(locator) }
                    addExtensionLazy(SnsVipSettingsNavigatorExtension.Descriptor) { SnsVipSettingsExtension(locator) }
                    addExtensionLazy(SnsVipNotificationNavigatorExtension.Descriptor) { SnsVipNotificationExtension(locator) }
                    addExtensionLazy(SnsVipProgressNavigatorExtension.Descriptor) { SnsVipProgressExtension(locator) }
                }.build()
            }
        }
    }

    /**
     * No other initializers are declared to run first, so the locator and injector must already be
     * usable when create runs.
     */
    override fun dependencies() = emptyList<Class<out Initializer<*>>>()
}
