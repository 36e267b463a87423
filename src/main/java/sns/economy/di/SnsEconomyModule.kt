/*
 * Dagger module used by SnsEconomyComponent that declares no bindings itself.
 */
package sns.economy.di

import dagger.Module

@Module
abstract class SnsEconomyModule {
    companion object
}
