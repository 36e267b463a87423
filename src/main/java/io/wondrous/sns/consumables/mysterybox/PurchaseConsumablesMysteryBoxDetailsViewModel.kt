/*
 * View model for the mystery box details sheet, adding drop rate handling to the generic
 * consumables details view model. Info clicks enter infoClickedSubject and are mapped to the base
 * class's latest product.
 */
package io.wondrous.sns.consumables.mysterybox

import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.consumables.purchase.details.PurchaseConsumablesDetailsViewModel
import io.wondrous.sns.consumables.purchase.details.PurchaseConsumablesMysteryBoxDetailsArgs
import io.wondrous.sns.economy.RechargeMenuSource
import javax.inject.Inject
import sns.payments.data.PaymentProductUpdatesUseCase

class PurchaseConsumablesMysteryBoxDetailsViewModel @Inject constructor(
    args: PurchaseConsumablesMysteryBoxDetailsArgs,
    productUpdatesFactory: PaymentProductUpdatesUseCase.Factory,
    rechargeMenuSource: RechargeMenuSource,
) : PurchaseConsumablesDetailsViewModel(args, productUpdatesFactory, rechargeMenuSource) {

    /**
     * PublishSubject keeps no history, so a click made before openDropRate is subscribed is lost.
     */
    val infoClickedSubject = PublishSubject.create<Unit>()

    /**
     * Emits the latest product each time the info icon is clicked
     */
    val openDropRate = infoClickedSubject
        .withLatestFrom(product) { _, p -> p }
}
