/*
 * Exposes the economy manager from a parent graph through a Dagger subcomponent.
 */
package io.wondrous.sns.di

import io.wondrous.sns.SnsEconomyManager

import dagger.Subcomponent

@Subcomponent
interface CurrencyDeps {
    fun economyManager(): SnsEconomyManager
}
