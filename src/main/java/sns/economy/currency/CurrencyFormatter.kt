/*
 * Contract for turning a whole-number currency amount into display text.
 */
package sns.economy.currency

interface CurrencyFormatter {
    fun format(amount: Long): String
}
