/*
 * Dagger component that takes a Context and a default wallet factory as bound instances and
 * exposes an Economy. Callers get a builder from builder(), set both values, then call build().
 */
package sns.economy.di

import android.content.Context
import io.wondrous.sns.economy.SnsWallet
import dagger.BindsInstance
import dagger.Component
import sns.economy.Economy

@Component(modules = [
    SnsEconomyModule::class
])
abstract class SnsEconomyComponent {
    @Component.Builder
    interface Builder {
        fun build(): SnsEconomyComponent

        @BindsInstance
        fun context(context: Context): Builder

        @BindsInstance
        fun defaultWalletFactory(defaultWalletFactory: SnsWallet.Factory): Builder
    }

    abstract fun snsEconomy(): Economy

    companion object {
        @JvmStatic
        fun builder(): Builder {
            // Returns the hand-built builder, so Economy creation follows
            // DaggerSnsEconomyComponent rather than generated code.
            return DaggerSnsEconomyComponent.Builder()
        }
    }
}
