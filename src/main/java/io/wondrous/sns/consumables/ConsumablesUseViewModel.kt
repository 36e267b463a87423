/*
 * Holds the shared state for consumable-use screens. It turns upsell taps into purchase arguments
 * and decides whether the low-stock upsell button is shown. Subclasses provide the SKU and
 * quantity streams, and showLowStockUpsell combines the quantity with the upsell config through
 * LowStockUpsellCombiner. Upsell taps then feed back into that visibility.
 */
package io.wondrous.sns.consumables

import androidx.lifecycle.ViewModel

import com.meetme.utils.rxjava.combineWith
import com.meetme.utils.rxjava.switchIfTrue

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.consumables.purchase.PurchaseConsumablesArgs
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.PaymentsRepository
import io.wondrous.sns.economy.ConsumablesInAppEntryPoint
import io.wondrous.sns.data.model.payments.PaymentType

import kotlin.Unit

abstract class ConsumablesUseViewModel(
    paymentsRepository: PaymentsRepository,
    configRepository: ConfigRepository,
    args: ConsumablesUseArgs
) : ViewModel() {

    val lowStockUpsellSelected = PublishSubject.create<Unit>()

    /**
     * replay().refCount() shares one catalog subscription among all current subscribers and
     * replays earlier items to late ones; the upstream is dropped when the last subscriber leaves.
     */
    val paymentProductCatalog = paymentsRepository
        .getConsumablesCatalog(PaymentType.GOOGLE)
        .replay()
        .refCount()

    /**
     * Every tap produces fresh purchase arguments built from this screen's args, with the entry
     * point fixed to UPSELL.
     */
    val navigateToPurchase = lowStockUpsellSelected.map {
        PurchaseConsumablesArgs(
            args.isBroadcaster,
            args.themeStyleId,
            args.trackingMenuSource,
            ConsumablesInAppEntryPoint.UPSELL,
            args.sessionId
        )
    }

    // deferred so the abstract quantity stream is read only after subclasses are initialized
    val showLowStockUpsell: Observable<Boolean> = Observable.defer {
        configRepository.consumablesConfig.map { it.consumablesMenuConfig.consumableUseItemUpsellConfig }.combineWith(consumableQuantity, LowStockUpsellCombiner(args))
    }.switchIfTrue {
        // The inner stream starts with true and emits false on each tap, so the button is hidden
        // once it has been used.
        lowStockUpsellSelected.map { false }.startWith(true)
    }

    abstract val consumableSku: Observable<out String?>

    abstract val consumableQuantity: Observable<Int>
}
