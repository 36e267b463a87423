package sns.currency.host

import io.wondrous.sns.economy.SnsCurrencyInitExtension
import io.wondrous.sns.economy.SnsEconomyRegistry
import javax.inject.Inject

class HostCurrencyInitExtension @Inject constructor(
    private val hostCurrency: HostCurrency
) : SnsCurrencyInitExtension {
    /**
     * This adds the injected HostCurrency to the registry, and each call registers it again.
     */
    override fun init(registry: SnsEconomyRegistry) {
        registry.register(hostCurrency)
    }
}
