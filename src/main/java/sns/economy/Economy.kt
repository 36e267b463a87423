/*
 * Economy serves wallets by currency code. Before each lookup, every currency init extension
 * registers its currencies into a private registry that maps each currency to the default wallet
 * factory. A wallet is created on its first request and cached per currency, and forceUpdate
 * refreshes only wallets that have already been created.
 */
package sns.economy

import io.wondrous.sns.economy.SnsCurrency
import io.wondrous.sns.economy.SnsCurrencyInitExtension
import io.wondrous.sns.economy.SnsEconomy
import io.wondrous.sns.economy.SnsEconomyRegistry
import io.wondrous.sns.economy.SnsWallet
import javax.inject.Inject
import sns.plugins.SnsPluginRegistry

class Economy @Inject constructor(
    defaultFactory: SnsWallet.Factory,
    private val plugins: SnsPluginRegistry
) : SnsEconomy {

    private val registry = EconomyRegistry(defaultFactory)
    private val wallets = mutableMapOf<SnsCurrency, SnsWallet>()

    override fun forceUpdate() {
        wallets.values.forEach { it.forceUpdate() }
    }

    override fun getWallet(code: String): SnsWallet? {
        // Extensions run again on every call. Because register skips codes it already holds,
        // repeat runs only add new currencies.
        plugins.getExtensions(SnsCurrencyInitExtension.Descriptor).forEach {
            it.init(registry)
        }
        // A code that no currency has registered returns null and creates no wallet.
        return registry.registeredCurrencies.map { it.key.code to it.key }.toMap()[code]?.let { currency ->
            wallets.getOrPut(currency) {
                plugins.getExtensions(SnsCurrencyInitExtension.Descriptor).forEach { it.init(registry) }
                // The !! holds because the currency was taken from this registry's keys, and
                // entries are never removed.
                registry.registeredCurrencies[currency]!!.create(currency)
            }
        }
    }

    private class EconomyRegistry(val defaultFactory: SnsWallet.Factory) :
        SnsEconomyRegistry {
        val registeredCurrencies: MutableMap<SnsCurrency, SnsWallet.Factory> = mutableMapOf()

        override fun register(currency: SnsCurrency) {
            // Matching is by code, not currency equality. A later currency with an existing code
            // is dropped even if its other fields differ, so the first registration wins.
            val isAlreadyRegistered =
                registeredCurrencies.keys
                    .map { it.code }
                    .contains(currency.code)

            if (isAlreadyRegistered) {
                // We already have a currency registered with the given code. Ignore the new request.
                return
            }

            registeredCurrencies[currency] = defaultFactory
        }
    }

}
