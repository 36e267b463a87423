/*
 * Singleton-scoped Dagger component that takes a TMG config library and API library as bound
 * instances and exposes a wallet factory. Both listed modules, Binders and Providers, declare no
 * members here. Callers obtain the builder through builder(), supply both libraries, then build().
 */
package sns.economy.di

import com.selvetor.config.TmgConfigLibrary
import io.wondrous.sns.api.tmg.TmgApiLibrary
import io.wondrous.sns.economy.SnsWallet
import javax.inject.Singleton
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@Singleton
@Component(modules = [
    TmgEconomyDataComponent.Binders::class,
    TmgEconomyDataComponent.Providers::class,
])
abstract class TmgEconomyDataComponent {

    @Module
    internal interface Binders

    @Module()
    internal object Providers

    @Component.Builder
    interface Builder {
        fun build(): TmgEconomyDataComponent

        @BindsInstance
        fun configLibrary(
            configLibrary: TmgConfigLibrary
        ): Builder

        @BindsInstance
        fun apiLibrary(
            apiLibrary: TmgApiLibrary
        ): Builder
    }

    /**
     * Only output of the component; SnsEconomyComponent accepts this type as its default wallet
     * factory.
     */
    abstract fun tmgWalletFactory(): SnsWallet.Factory

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return DaggerTmgEconomyDataComponent.Builder()
        }
    }
}
