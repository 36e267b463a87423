/*
 * Dagger component that hands out the host currency's reward and recharge button extensions, both
 * built from the context, currency code and currency-name string resource bound through its
 * builder. Dagger refuses to build it unless every bound instance has been set.
 */
package sns.currency.host.info

import android.content.Context
import androidx.annotation.StringRes
import javax.inject.Named
import sns.currency.host.info.extensions.HostRechargeButtonExtension
import sns.currency.host.info.extensions.HostRewardButtonExtension
import dagger.BindsInstance
import dagger.Component

@Component
abstract class HostCurrencyInfoComponent {

    abstract fun hostRewardButtonExtension(): HostRewardButtonExtension

    abstract fun hostRechargeButtonExtension(): HostRechargeButtonExtension

    companion object {
        @JvmStatic
        fun newBuilder(): Builder {
            // Returns the Dagger-generated builder; chain context, currencyCode and
            // currencyNameResId, then call build.
            return DaggerHostCurrencyInfoComponent.builder()
        }
    }

    @Component.Builder
    interface Builder {

        fun build(): HostCurrencyInfoComponent

        @BindsInstance
        fun context(context: Context): Builder

        @BindsInstance
        @Named
        fun currencyCode(currencyCode: String): Builder

        @BindsInstance
        @Named
        fun currencyNameResId(@StringRes currencyNameResId: Int): Builder
    }
}
