/*
 * Dagger component that builds the ruby info dialog extension and the ruby recharge button
 * extension from a bound context and currency code. Its accessors are internal, so only code in
 * this module, such as RubyCurrencyInfoInitializer, can reach them.
 */
package sns.currency.ruby.info

import android.content.Context
import sns.currency.ruby.info.extensions.RubiesInfoDialogExtension
import sns.currency.ruby.info.extensions.RubyRechargeButtonExtension
import dagger.BindsInstance
import dagger.Component

@Component
abstract class RubyCurrencyInfoComponent {

    internal abstract fun rubyInfoDialogExtension(): RubiesInfoDialogExtension

    internal abstract fun rubyRechargeButtonExtension(): RubyRechargeButtonExtension

    companion object {
        @JvmStatic
        fun newBuilder(): Builder {
            return DaggerRubyCurrencyInfoComponent.builder()
        }
    }

    @Component.Builder
    interface Builder {

        fun build(): RubyCurrencyInfoComponent

        @BindsInstance
        fun context(context: Context): Builder

        @BindsInstance
        fun currencyCode(currencyCode: String): Builder
    }
}
