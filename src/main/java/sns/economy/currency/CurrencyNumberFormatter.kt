/*
 * Formats currency amounts as whole numbers with grouping separators, using one formatter built on
 * first use.
 */
package sns.economy.currency

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat

class CurrencyNumberFormatter : CurrencyFormatter {

    /**
     * Built lazily on the first format call; DecimalFormat() takes the default locale's symbols,
     * so 1234567 may print as "1,234,567" or with other separators.
     */
    private val formatter: NumberFormat by lazy {
        DecimalFormat().apply {
            isGroupingUsed = true
            maximumFractionDigits = 0
            roundingMode = RoundingMode.DOWN
        }
    }

    override fun format(amount: Long): String {
        return formatter.format(amount)
    }

}
