/*
 * Init extension that registers the injected ruby currency with the given economy registry each
 * time init is called.
 */
package sns.currency.ruby

import io.wondrous.sns.economy.SnsCurrencyInitExtension
import io.wondrous.sns.economy.SnsEconomyRegistry
import javax.inject.Inject

class RubyCurrencyInitExtension @Inject constructor(
    val rubyCurrency: RubyCurrency
) : SnsCurrencyInitExtension {

    override fun init(registry: SnsEconomyRegistry) {
        registry.register(rubyCurrency)
    }
}
