/*
 * Recharge button extension for the host currency: it reports the injected currency code and a
 * button tied to the RECHARGE action, titled by the recharge string with the currency name
 * resource passed as its parameter.
 */
package sns.currency.host.info.extensions

import androidx.annotation.StringRes
import io.wondrous.sns.economy.SnsCurrencyButtonAction
import io.wondrous.sns.economy.SnsCurrencyButtonInfo
import io.wondrous.sns.economy.SnsCurrencyRechargeButtonExtension
import io.wondrous.sns.util.TextWithParams
import javax.inject.Inject
import javax.inject.Named
import sns.currency.host.info.R

class HostRechargeButtonExtension @Inject constructor(
    @Named @StringRes currencyNameResId: Int,
    @Named override val currencyCode: String
) : SnsCurrencyRechargeButtonExtension {

    override val info = SnsCurrencyButtonInfo(
        TextWithParams(R.string.sns_currency_recharge_button_title, listOf(currencyNameResId)),
        SnsCurrencyButtonAction.RECHARGE
    )
}
