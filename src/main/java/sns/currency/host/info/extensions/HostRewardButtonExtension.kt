/*
 * Reward button extension for the host currency, built like the recharge one: it exposes the
 * injected currency code and a button tied to the REWARD action, titled by the earn-currency
 * string with the currency name resource as its parameter.
 */
package sns.currency.host.info.extensions

import androidx.annotation.StringRes
import io.wondrous.sns.economy.SnsCurrencyButtonAction
import io.wondrous.sns.economy.SnsCurrencyButtonInfo
import io.wondrous.sns.economy.SnsCurrencyRewardButtonExtension
import io.wondrous.sns.util.TextWithParams
import javax.inject.Inject
import javax.inject.Named
import sns.currency.host.info.R

class HostRewardButtonExtension @Inject constructor(
    @Named @StringRes currencyNameResId: Int,
    @Named override val currencyCode: String
) : SnsCurrencyRewardButtonExtension {

    override val info = SnsCurrencyButtonInfo(
        TextWithParams(R.string.sns_currency_earn_app_currency_title, listOf(currencyNameResId)),
        SnsCurrencyButtonAction.REWARD
    )
}
