/*
 * Describes the ruby currency to the economy layer through its code and its selector icon
 * drawable.
 */
package sns.currency.ruby

import io.wondrous.sns.economy.SnsCurrency
import javax.inject.Inject
import sns.currency.ruby.res.R

class RubyCurrency @Inject constructor() : SnsCurrency {

    override val code: String
        get() = "RBY"

    override val iconResourceId: Int = R.drawable.sns_ic_currency_ruby_selector

    companion object {
    }
}
