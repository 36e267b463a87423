/*
 * Implements CurrencyFormatter by handing each amount to the class-level
 * SnsEconomyManager.formatCurrencyAmount helper.
 */
package sns.bingo

import sns.economy.SnsEconomyManager
import sns.economy.currency.CurrencyFormatter

class SnsBingoProvideModuleCurrencyFormatter(val economy: SnsEconomyManager) : CurrencyFormatter {

    override fun format(amount: Long): String {
        return SnsEconomyManager.formatCurrencyAmount(amount)
    }
}
