/*
 * Builds, on each invoke, a mapped view of model.paymentProductCatalog: classId 0 wraps
 * ConsumablesViewModelLambda5 case 7 (non-empty list check), and any other classId wraps case 8
 * (any NEW promotion).
 */
package io.wondrous.sns.consumables

class ConsumablesViewModelLambda51(val model: ConsumablesViewModel
                , val classId: Int) : Function0<Any> {
    override fun invoke(): Any {
        when(classId) {
            0 -> {
                return model.paymentProductCatalog
                        .map(ConsumablesViewModelLambda2(ConsumablesViewModelLambda5(7), 21))

            }
            else -> {
                return model.paymentProductCatalog
                        .map(ConsumablesViewModelLambda2(ConsumablesViewModelLambda5(8), 22))

            }
        }
    }
}
