/*
 * Runs one of several wallet and balance operations on the injected economy, chosen by classId.
 * Each branch casts the Any? input to the type it expects.
 */
package sns.bingo

import com.meetme.utils.rxjava.toObservable
import io.wondrous.sns.data.config.EconomyConfig
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.claimcode.ClaimCodeInfo
import io.wondrous.sns.data.model.promotion.PromotionsLiveBonusMessage
import io.wondrous.sns.economy.SnsEconomy
import io.wondrous.sns.economy.updateBalances
import sns.data.db.profile.ProfileDaoLambda1
import sns.file.loader.SnsFileLoaderLambda0
import sns.option.toOption

// Shared function object; classId selects which body runs.
class SnsBingoViewModelLambda16(private val economy: SnsEconomy, private val classId: Int) :
    Function1<Any?, Any> {
  override fun invoke(value: Any?): Any {
    when(classId) {
      0 -> {
        val config = value as EconomyConfig
        // Returns the wallet for the default currency. If none is registered, requireNotNull
        // throws IllegalArgumentException naming the code.
        return requireNotNull(economy.getWallet(config.defaultCurrencyCode)) {
          "Wallet with currency code=${config.defaultCurrencyCode} is not registered."
        }
      }
      1 -> {
        val info = value as ClaimCodeInfo
        economy.updateBalances(info.balances)
        return Unit
      }
      2 -> {
        economy.updateBalances((value as PromotionsLiveBonusMessage).balances)
        return Unit
      }
      3 -> {
        // The cast only checks the event type. Its content is never read, and updateBalances gets
        // null.
        value as LiveDataEvent<*>
        economy.updateBalances(null)
        return Unit
      }
      4 -> {
        val config = value as EconomyConfig
        // A missing wallet is not an error here, because the nullable lookup goes through toOption
        // before becoming an observable.
        return toObservable(economy.getWallet(config.defaultCurrencyCode).toOption())
      }
    }
    // Any classId outside 0 to 4 falls through to here and must receive an EconomyConfig.
    val config = value as EconomyConfig
    if (config.invalidateBalanceOnDisplay) {
      // The forced update runs before the wallet lookup.
      economy.forceUpdate()
    }
    return economy.getWallet(config.defaultCurrencyCode)?.balance
        ?.map(ProfileDaoLambda1(SnsFileLoaderLambda0(11), 23))
        ?: throw IllegalArgumentException("Wallet with currency code = ${config.defaultCurrencyCode} is not registered.")
  }
}
