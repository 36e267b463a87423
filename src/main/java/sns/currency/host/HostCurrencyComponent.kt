package sns.currency.host

import dagger.BindsInstance
import dagger.Component
import io.wondrous.sns.data.di.SnsDataComponent
import sns.economy.SnsEconomyManager

@Component
internal abstract class HostCurrencyComponent {

    /**
     * HostCurrencyInitializer calls this to get the extension it registers with the economy
     * plugin.
     */
    abstract fun hostCurrencyInitExtension(): HostCurrencyInitExtension

    @Component.Builder
    interface Builder {
        /**
         * HostCurrencyInitializer supplies both instances, one from the service locator and one
         * from the Injector currency deps, before it calls build().
         */
        @BindsInstance
        fun snsDataComponent(snsDataComponent: SnsDataComponent): Builder

        @BindsInstance
        fun economyManager(economyManager: SnsEconomyManager): Builder

        fun build(): HostCurrencyComponent
    }

    companion object {}

    @dagger.Module
    object Module {
    }
}
