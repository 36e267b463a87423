/*
 * Dagger component for the cash reward screen: the caller passes a ConfigRepository to the
 * Builder, calls build(), then asks the component for a CashRewardFragment.
 */
package sns.cashreward

import androidx.annotation.RestrictTo
import io.wondrous.sns.data.ConfigRepository
import dagger.BindsInstance
import dagger.Component

@Component
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal interface CashRewardComponent {

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun config(configRepository: ConfigRepository): Builder

        fun build(): CashRewardComponent
    }

    companion object {

        @JvmStatic
        fun builder(): Builder = DaggerCashRewardComponent.builder()

    }

    fun createCashRewardFragment(): CashRewardFragment

}
