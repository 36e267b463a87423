package sns.currency.host

import dagger.Component

/**
 * Exposes only the init extension. The nested Module contributes no bindings.
 */
@Component
internal abstract class HostCurrencyComponent {

    internal abstract fun hostCurrencyInitExtension(): HostCurrencyInitExtension

    @Component.Builder
    interface Builder

    companion object

    @dagger.Module
    object Module {
    }
}
