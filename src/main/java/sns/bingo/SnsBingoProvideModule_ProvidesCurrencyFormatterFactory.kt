/*
 * Dagger factory for CurrencyFormatter: each get() reads the SnsEconomyManager from its instance
 * provider and wraps it in a new SnsBingoProvideModuleCurrencyFormatter, so repeated calls return
 * new formatters rather than a cached one.
 */
package sns.bingo

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import sns.economy.SnsEconomyManager
import sns.economy.currency.CurrencyFormatter

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class SnsBingoProvideModule_ProvidesCurrencyFormatterFactory(
    val economyProvider: InstanceFactory<SnsEconomyManager>
) : Factory<CurrencyFormatter> {

    override fun get(): CurrencyFormatter {
        val economy: SnsEconomyManager = this.economyProvider.get()
        return SnsBingoProvideModuleCurrencyFormatter(economy)
    }
}
