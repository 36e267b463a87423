/*
 * Dagger subcomponent with a single provision method that returns the economy manager.
 */
package io.wondrous.sns.di

import io.wondrous.sns.SnsEconomyManager

import dagger.Subcomponent

@Subcomponent
interface GoogleRechargeDeps {
    fun economyManager(): SnsEconomyManager
}
