/*
 * Describes the ruby recharge button as an earn-rubies label with no parameters, wrapped in
 * TextWithParams, plus the challenges action, for whichever currency code is injected.
 */
package sns.currency.ruby.info.extensions

import io.wondrous.sns.economy.SnsCurrencyButtonAction
import io.wondrous.sns.economy.SnsCurrencyButtonInfo
import io.wondrous.sns.economy.SnsCurrencyRechargeButtonExtension
import io.wondrous.sns.util.TextWithParams
import javax.inject.Inject
import sns.currency.ruby.res.R

class RubyRechargeButtonExtension @Inject constructor(override val currencyCode: String) :
        SnsCurrencyRechargeButtonExtension {

    override val info: SnsCurrencyButtonInfo = SnsCurrencyButtonInfo(
            TextWithParams(R.string.sns_earn_rubies),
            SnsCurrencyButtonAction.CHALLENGES
    )
}
