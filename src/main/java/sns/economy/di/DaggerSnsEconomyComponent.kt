/*
 * Builds SnsEconomyComponent by hand: the Builder stores a Context and a default wallet factory,
 * build() checks both were set, and the resulting implementation makes an Economy on request. No
 * instance is cached, so each snsEconomy() call resolves the plugin registry again and constructs
 * a new Economy.
 */
package sns.economy.di

import android.content.Context
import io.wondrous.sns.economy.SnsWallet
import dagger.internal.DaggerGenerated
import dagger.internal.Preconditions
import sns.economy.Economy
import sns.plugins.requirePluginRegistry

@DaggerGenerated
class DaggerSnsEconomyComponent private constructor() {
    class SnsEconomyComponentImpl(private val context: Context,
            private val defaultWalletFactory: SnsWallet.Factory) : SnsEconomyComponent() {
        /**
         * Resolves the plugin registry from the stored context on every call, then passes it with
         * the bound wallet factory into a fresh Economy.
         */
        override fun snsEconomy(): Economy {
            val registry = context.requirePluginRegistry()
            // Dagger's check throws a NullPointerException if the registry resolved to null.
            Preconditions.checkNotNullFromProvides(registry)
            return Economy(defaultWalletFactory, registry)
        }
    }

    class Builder : SnsEconomyComponent.Builder {
        private var context: Context? = null

        private var defaultWalletFactory: SnsWallet.Factory? = null

        override fun context(context: Context): SnsEconomyComponent.Builder {
            this.context = context
            return this
        }

        override fun defaultWalletFactory(defaultWalletFactory: SnsWallet.Factory):
                SnsEconomyComponent.Builder {
            this.defaultWalletFactory = checkNotNull(defaultWalletFactory)
            return this
        }

        /**
         * Throws IllegalStateException naming the missing type if context() or
         * defaultWalletFactory() was not called first.
         */
        override fun build(): SnsEconomyComponent {
            checkNotNull(context) { "${Context::class.java.canonicalName} must be set" }
            checkNotNull(defaultWalletFactory) { "${SnsWallet.Factory::class.java.canonicalName} must be set" }
            return SnsEconomyComponentImpl(context!!, defaultWalletFactory!!)
        }
    }
}
