/*
 * Supplies the fixed content of the ruby currency info dialog: an icon, a title, a description, a
 * button label and the challenges action, for whichever currency code is injected.
 */
package sns.currency.ruby.info.extensions

import io.wondrous.sns.economy.SnsCurrencyButtonAction
import io.wondrous.sns.economy.SnsCurrencyDialogInfo
import io.wondrous.sns.economy.SnsCurrencyInfoDialogExtension
import javax.inject.Inject
import sns.currency.ruby.res.R

class RubiesInfoDialogExtension @Inject constructor(override val currencyCode: String) :
    SnsCurrencyInfoDialogExtension {

    override val info: SnsCurrencyDialogInfo = SnsCurrencyDialogInfo(
        R.drawable.sns_ic_currency_ruby_150dp,
        R.string.sns_earn_rubies_exclamation_point,
        R.string.sns_rubies_info_description,
        R.string.sns_rubies_info_button,
        SnsCurrencyButtonAction.CHALLENGES
    )
}
