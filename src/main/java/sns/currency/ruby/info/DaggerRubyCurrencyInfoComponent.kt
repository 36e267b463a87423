/*
 * Builds the ruby currency info component: the builder collects a context and a currency code, and
 * build() returns a component that hands out ruby info dialog and recharge button extensions, all
 * bound to that one code.
 */
package sns.currency.ruby.info

import android.content.Context
import dagger.internal.DaggerGenerated
import sns.currency.ruby.info.extensions.RubiesInfoDialogExtension
import sns.currency.ruby.info.extensions.RubyRechargeButtonExtension

@DaggerGenerated
class DaggerRubyCurrencyInfoComponent private constructor() {

    class Builder : RubyCurrencyInfoComponent.Builder {
        /**
         * Stays null until its setter runs; build() checks for that null.
         */
        private var context: Context? = null
        private var currencyCode: String? = null

        /**
         * Each setter returns the same builder, so the calls chain in any order before build().
         */
        override fun context(context: Context): RubyCurrencyInfoComponent.Builder = apply { this.context = context }

        override fun currencyCode(currencyCode: String): RubyCurrencyInfoComponent.Builder =
            apply { this.currencyCode = currencyCode }

        /**
         * Both values are required; build() fails on one never set.
         */
        override fun build(): RubyCurrencyInfoComponent {
            checkNotNull(context) { "${Context::class.java.canonicalName} must be set" }
            return RubyCurrencyInfoComponentImpl(
                checkNotNull(currencyCode) { "${String::class.java.canonicalName} must be set" }
            )
        }
    }

    /**
     * Creates a new extension on every call, each with the bound currency code.
     */
    class RubyCurrencyInfoComponentImpl(private val currencyCode: String) : RubyCurrencyInfoComponent() {
        override fun rubyInfoDialogExtension(): RubiesInfoDialogExtension = RubiesInfoDialogExtension(currencyCode)

        override fun rubyRechargeButtonExtension(): RubyRechargeButtonExtension = RubyRechargeButtonExtension(currencyCode)
    }

    companion object {
        @JvmStatic
        fun builder(): RubyCurrencyInfoComponent.Builder = Builder()
    }
}
