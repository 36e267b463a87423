/*
 * Marker interface with no members in the currency package.
 */
package sns.economy.currency

interface CurrencyNameProvider
