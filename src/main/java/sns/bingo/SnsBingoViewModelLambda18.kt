/*
 * Maps a wallet to a stream of formatted balances when classId is 0. Any other classId formats a
 * single amount with the injected formatter.
 */
package sns.bingo

import io.wondrous.sns.economy.SnsWallet
import sns.economy.currency.CurrencyFormatter

// Shared function object; classId selects which body runs.
class SnsBingoViewModelLambda18(private val formatter: CurrencyFormatter, private val classId: Int) :
    Function1<Any?, Any> {
  override fun invoke(value: Any?): Any {
    var currencyFormatter: CurrencyFormatter = formatter
    when(classId) {
      0 -> {
        return (value as SnsWallet).balance
            .map(SnsBingoViewModelLambda4(SnsBingoFragmentLambda19(22, currencyFormatter, value), 12))
      }
    }
    // Every classId other than 0 expects a Long here.
    val amount: Long = value as Long
    return currencyFormatter.format(amount)
  }
}
