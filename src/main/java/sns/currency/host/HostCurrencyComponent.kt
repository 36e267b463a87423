package sns.currency.host

import sns.dagger.Component

/**
 * Exposes only the init extension. The nested Module contributes no bindings.
 */
@Component
internal abstract class HostCurrencyComponent {

    internal abstract fun hostCurrencyInitExtension(): HostCurrencyInitExtension

    @Component.Builder
    interface Builder

    companion object

    @sns.dagger.Module
    object Module {
    }
}
