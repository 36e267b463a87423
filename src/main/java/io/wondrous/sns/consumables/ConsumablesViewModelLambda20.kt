/*
 * Maps values emitted around the consumables screen into a level lookup, a dialog key and Boolean
 * flags. It reads the bound view model's level repository and isBroadcaster at each call, so
 * results reflect the view model's state at that moment.
 */
package io.wondrous.sns.consumables

import io.reactivex.internal.operators.observable.ObservableMap
import io.wondrous.sns.consumables.key.ConsumablesKeyArgs
import io.wondrous.sns.data.config.ConsumablesConfig
import io.wondrous.sns.data.consumables.ConsumablesKey
import io.wondrous.sns.data.consumables.ConsumablesProduct

/**
 * Function bound to a [ConsumablesViewModel]; [classId] selects which body runs.
 */
class ConsumablesViewModelLambda20(
    val viewModel: ConsumablesViewModel,
    val classId: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        return when (classId) {
            0 -> {
                // Treats p1 as a user id and fetches that user's level. The level stream is then
                // wrapped in a map step: ConsumablesViewModelLambda5 id 6 is adapted through
                // ConsumablesViewModelLambda2 id 20, which the single-argument apply routes to a
                // ConsumablesViewModelLambda5 cast.
                val useId = p1 as String
                val userLevel = viewModel.levelRepository.getUserLevel(useId)
                val lambda = ConsumablesViewModelLambda5(6)
                val lambda1 = ConsumablesViewModelLambda2(lambda, 20)
                ObservableMap(userLevel, lambda1)
            }
            1 -> {
                val product: ConsumablesProduct = p1 as ConsumablesKey
                ConsumablesKeyArgs(product.productSku)
            }
            // p1 is ignored here, and the view model's current isBroadcaster value is returned.
            2 -> {
                viewModel.isBroadcaster
            }
            else -> {
                // True only when purchase consumables and the menu buy button are both enabled and
                // the viewer is not the broadcaster. For example, both enabled with isBroadcaster
                // true gives false.
                val config = p1 as ConsumablesConfig
                config.purchaseConsumablesConfig.isEnabled &&
                    config.consumablesMenuConfig.consumablesMenuBuyButtonConfig.isEnabled &&
                    !viewModel.isBroadcaster
            }
        }
    }
}
