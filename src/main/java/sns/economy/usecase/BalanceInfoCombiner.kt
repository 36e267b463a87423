/*
 * Turns a wallet balance and the empty-balance customization into a BalanceInfo for display.
 */
package sns.economy.usecase

import io.wondrous.sns.data.config.EmptyBalanceCustomization
import io.wondrous.sns.data.economy.CurrencyBalance
import io.wondrous.sns.economy.BalanceInfo
import io.wondrous.sns.economy.SnsWallet
import sns.economy.SnsEconomyManager

internal class BalanceInfoCombiner(
    private val wallet: SnsWallet,
    private val economyManager: SnsEconomyManager,
) : (CurrencyBalance, EmptyBalanceCustomization) -> BalanceInfo {

    /**
     * The low-balance flag is set only when the customization is enabled and the balance is at or
     * below triggerValue; with triggerValue 0, a balance of 0 sets it and 5 does not.
     */
    override fun invoke(t1: CurrencyBalance, t2: EmptyBalanceCustomization): BalanceInfo {
        val customization = t2
        return BalanceInfo(
            wallet.currency.iconResourceId,
            SnsEconomyManager.formatCurrencyAmount(t1.balance),
            customization.enabled && t1.balance <= customization.triggerValue,
            customization.colors)
    }
}
