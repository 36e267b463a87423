package io.wondrous.sns.economy

/**
 * Handed to SnsCurrencyInitExtension.init so that plugins can add their currencies.
 */
interface SnsEconomyRegistry {

    /**
     * Register a new currency.
     *
     * @param currency the currency to register
     */
    fun register(currency: SnsCurrency)
}
