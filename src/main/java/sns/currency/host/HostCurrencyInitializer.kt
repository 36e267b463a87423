package sns.currency.host

import io.wondrous.sns.economy.SnsCurrencyInitExtension
import sns.plugins.internal.SnsPluginBuilder
import android.content.Context
import androidx.startup.Initializer
import io.wondrous.sns.data.di.SnsDataComponent
import io.wondrous.sns.di.Injector
import io.wondrous.sns.services.AndroidServiceLocator
import io.wondrous.sns.services.LazyProvider
import sns.currency.host.info.HostCurrencyInfoComponent
import sns.plugins.registerPluginLazy

class HostCurrencyInitializer: Initializer<Unit> {
    override fun create(context: Context) {
        with(AndroidServiceLocator.requireSnsLocator(context)) {
            // There is no whenServiceAdded wait around this provider, unlike in
            // ChallengesInitializer, so SnsDataComponent must already be in the locator when the
            // block runs.
            registerServiceProvider(HostCurrencyComponent::class.java, LazyProvider {
                val component =
                    Injector.get(context).currencyDeps()
                DaggerHostCurrencyComponent.builder()
                    .snsDataComponent(requireService(SnsDataComponent::class.java))
                    .economyManager(component.economyManager())
                    .build()
            })
            // The info component takes its code from the same legacy gift currency that
            // HostCurrency.code reads, so both report one currency.
            registerServiceProvider(HostCurrencyInfoComponent::class.java, LazyProvider {
                val deps = Injector.get(context).currencyDeps()
                HostCurrencyInfoComponent.newBuilder()
                    .context(context)
                    .currencyCode(
                        requireService(SnsDataComponent::class.java)
                            .config()
                            .legacyHostConfig
                            .giftCurrency()
                    )
                    .currencyNameResId(deps.economyManager().currencyName)
                    .build()
            })
            context.registerPluginLazy {
                SnsPluginBuilder().apply {
                    // The lambda resolves HostCurrencyComponent from the locator, which runs the
                    // provider registered above the first time it is needed.
                    addExtensionLazy(SnsCurrencyInitExtension.Descriptor) { requireService(HostCurrencyComponent::class.java).hostCurrencyInitExtension() }
                }.build()
            }
        }
    }

    /**
     * With no declared dependencies, androidx.startup does not order this initializer against any
     * other.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf()
}
