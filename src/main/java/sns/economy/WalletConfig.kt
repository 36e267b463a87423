/*
 * Declares the experiment keys that control wallet balance handling, along with the variant each
 * is declared with. It also wraps a config container for reading those experiments, which is empty
 * when none is given.
 */
package sns.economy

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.internal.EmptyConfigContainer
import io.wondrous.sns.data.experiment.BooleanExperiment
import io.wondrous.sns.data.experiment.FloatExperiment
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.floatExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant

class WalletConfig(internal val config: ConfigContainer = EmptyConfigContainer()) {

    companion object {
        /**
         * Both balance flags are declared with the OFF variant.
         */
        val DO_LOCAL_BALANCE_UPDATES: BooleanExperiment = booleanExperimentOf("economy.doLocalBalanceUpdates", BooleanVariant.OFF)
        val TRUST_LOCAL_BALANCE_UPDATES: BooleanExperiment = booleanExperimentOf("economy.trustLocalBalanceUpdates", BooleanVariant.OFF)
        /**
         * Measured in seconds as a float, unlike the millisecond delays used elsewhere, and
         * declared with 0.
         */
        val UPDATE_CURRENCY_DEBOUNCE_SECONDS: FloatExperiment = floatExperimentOf("economy.updateCurrencyDebounceTimeSec", 0f)
    }
}
