/*
 * Converts a consumable product into the argument object for its dialog: shoutout, mystery box,
 * battle skip, streak saver or purchase. Each branch reads isBroadcaster and trackingMenuSource
 * from the view model at call time and carries the index given at construction. Each branch also
 * generates a fresh random UUID, so two calls with the same product get different UUIDs. classId
 * must agree with the runtime type of p1, or the cast throws.
 */
package io.wondrous.sns.consumables

import io.wondrous.sns.consumables.battleskip.data.ConsumablesBattleSkipArgs
import io.wondrous.sns.consumables.mysterybox.ConsumablesMysteryBoxUseArgs
import io.wondrous.sns.consumables.purchase.PurchaseConsumablesArgs
import io.wondrous.sns.consumables.shoutout.data.ConsumablesShoutoutArgs
import io.wondrous.sns.consumables.streaksaver.ConsumablesStreakSaverArgs
import io.wondrous.sns.data.consumables.ConsumablesBattleSkip
import io.wondrous.sns.data.consumables.ConsumablesBattleStreakSaver
import io.wondrous.sns.data.consumables.ConsumablesMysteryBox
import io.wondrous.sns.data.consumables.ConsumablesProduct
import io.wondrous.sns.data.consumables.ConsumablesShoutout
import io.wondrous.sns.economy.ConsumablesInAppEntryPoint
import io.wondrous.sns.economy.TrackingMenuSource

import java.util.UUID

/**
 * Builds the consumable dialog arguments for a [ConsumablesViewModel]; [classId] selects the kind of arguments.
 */
class ConsumablesViewModelLambda31(
    val viewModel: ConsumablesViewModel,
    val index: Int,
    val classId: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * Branches 0 to 3 cast p1 to a specific product subtype and take the currency code from that
     * product's purchase value. The constructors take their arguments in different orders, so each
     * call must keep its own order.
     */
    override fun invoke(p1: Any?): Any {
        return when (classId) {
            0 -> {
                val product: ConsumablesProduct = p1 as ConsumablesShoutout
                val isBroadcaster = viewModel.isBroadcaster
                val trackingMenuSource: TrackingMenuSource = viewModel.trackingMenuSource
                val uuid = UUID.randomUUID()
                val currencyCode = product.purchaseValue.currencyCode
                ConsumablesShoutoutArgs(isBroadcaster, index, trackingMenuSource, uuid, currencyCode)
            }
            1 -> {
                val product: ConsumablesProduct = p1 as ConsumablesMysteryBox
                val isBroadcaster = viewModel.isBroadcaster
                val id = product.id
                val trackingMenuSource: TrackingMenuSource = viewModel.trackingMenuSource
                val uuid = UUID.randomUUID()
                val currencyCode = product.purchaseValue.currencyCode
                // Unlike the battle skip and streak saver arguments, the mystery box constructor
                // takes the product id first rather than last.
                ConsumablesMysteryBoxUseArgs(id, isBroadcaster, index, trackingMenuSource, uuid, currencyCode)
            }
            2 -> {
                val product: ConsumablesProduct = p1 as ConsumablesBattleSkip
                val isBroadcaster = viewModel.isBroadcaster
                val trackingMenuSource: TrackingMenuSource = viewModel.trackingMenuSource
                val uuid = UUID.randomUUID()
                val currencyCode = product.purchaseValue.currencyCode
                val id = product.id
                // Battle skip and streak saver arguments share the same order, ending with the
                // product id after the currency code.
                ConsumablesBattleSkipArgs(isBroadcaster, index, trackingMenuSource, uuid, currencyCode, id)
            }
            3 -> {
                val product: ConsumablesProduct = p1 as ConsumablesBattleStreakSaver
                val isBroadcaster = viewModel.isBroadcaster
                val trackingMenuSource: TrackingMenuSource = viewModel.trackingMenuSource
                val uuid = UUID.randomUUID()
                val currencyCode = product.purchaseValue.currencyCode
                val id = product.id
                ConsumablesStreakSaverArgs(isBroadcaster, index, trackingMenuSource, uuid, currencyCode, id)
            }
            else -> {
                // The fallback ignores p1 and fixes the entry point to BUY_BUTTON, so any classId
                // other than 0 to 3 yields purchase arguments without reading any product.
                val isBroadcaster = viewModel.isBroadcaster
                val trackingMenuSource: TrackingMenuSource = viewModel.trackingMenuSource
                val point = ConsumablesInAppEntryPoint.BUY_BUTTON
                val uuid = UUID.randomUUID()
                PurchaseConsumablesArgs(isBroadcaster, index, trackingMenuSource, point, uuid)
            }
        }
    }
}
