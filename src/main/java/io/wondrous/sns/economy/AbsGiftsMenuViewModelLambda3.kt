/*
 * Picks one of thirty small conversions by classId and applies it to a single untyped input, for
 * use as a mapper or predicate in the gift menu's reactive streams. Most branches cast the input
 * and read one config flag or field. Others test a Result's error type, turn a list or selected
 * product into an Option, or build a timed stream that cycles through streaking gifts. The only
 * state is classId, fixed at construction, so an instance gives the same answer for the same
 * input.
 */
package io.wondrous.sns.economy

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.config.EconomyConfig
import io.wondrous.sns.data.config.GiftsConfig
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.economy.CurrencyBalance
import io.wondrous.sns.data.economy.TmgGiftsSortOrder
import io.wondrous.sns.data.exception.ConnectionFailedException
import io.wondrous.sns.data.exception.TemporarilyUnavailableException
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.gifts.GiftSource
import io.wondrous.sns.data.rx.Result
import sns.live.subs.data.StreamerSubscriptionConfig
import sns.option.Option
import sns.option.toOption
import com.maticoo.sdk.video.exo.`v$$ExternalSyntheticLambda4`
import java.util.concurrent.TimeUnit

class AbsGiftsMenuViewModelLambda3(val classId: Int) : Function1<Any?, Any?> {
    override fun invoke(t: Any?): Any? {
        // Each branch casts t to the type it expects, so passing the wrong type for the chosen
        // classId throws at the cast.
        return if (classId == 0) {
            val config: GiftsConfig = t as GiftsConfig
            config.showUnlockedGiftsFirst
        } else if (classId == 1) {
            val error: Throwable = t as Throwable
            // Any error becomes TIER_NONE, so a failed tier lookup yields no tier instead of
            // ending the stream.
            SnsBadgeTier.TIER_NONE
        } else if (classId == 2) {
            val list: List<*> = t as List<*>
            // The list passes through unchanged only if it holds a purchasable gift; otherwise it
            // becomes empty, so [a, b] with nothing purchasable gives [].
            if (!GiftsRepository.hasPurchasableGifts(list)) {
                emptyList<Nothing>()
            } else {
                list
            }
        } else if (classId == 3) {
            val giftsConfig: GiftsConfig = t as GiftsConfig
            giftsConfig.giftsTabSparkleAnimConfig
        } else if (classId == 4) {
            val giftSource: GiftSource = t as GiftSource
            true
        } else if (classId == 5) {
            val result: Result<*> = t as Result<*>
            false
        } else if (classId == 6) {
            val result: Result<*> = t as Result<*>
            // True only when the error is this exception type or a subclass of it; a success or a
            // null error gives false.
            result.error is TemporarilyUnavailableException
        } else if (classId == 7) {
            val result: Result<*> = t as Result<*>
            result.error is ConnectionFailedException
        } else if (classId == 8) {
            val config: LiveConfig = t as LiveConfig
            config.streamerSubscriptionConfig
        } else if (classId == 9) {
            val data: StreakingGiftData = t as StreakingGiftData
            data.config.enabled
        } else if (classId == 10) {
            val data: StreakingGiftData = t as StreakingGiftData
            // With no products no timer is started, which also keeps the modulo below from
            // dividing by zero.
            if (data.product.isEmpty()) {
                Observable.empty<Any>()
            } else {
                // The period in milliseconds is derived from the rate, for example 4 gifts per
                // second gives 250 ms between ticks.
                val period: Long = (1000 / data.config.giftsPerSecond).toLong()
                Observable.interval(period, period, TimeUnit.MILLISECONDS, Schedulers.computation()).map {
                    // Ticks count 0, 1, 2 and so on, so with three products the stream repeats
                    // product 0, 1, 2, 0 for as long as it is subscribed.
                    data.product[it.toInt() % data.product.size]
                }
            }
        } else if (classId == 11) {
            val option: Option<*>? = t as Option<*>?
            `v$$ExternalSyntheticLambda4`.m(option, "it")
        } else if (classId == 12) {
            val config: GiftsConfig = t as GiftsConfig
            config.cycledScrollEnabled
        } else if (classId == 13) {
            val order: TmgGiftsSortOrder = t as TmgGiftsSortOrder
            order == TmgGiftsSortOrder.DEFAULT
        } else if (classId == 14) {
            val config: StreamerSubscriptionConfig = t as StreamerSubscriptionConfig
            config.enabled
        } else if (classId == 15) {
            // The amount is ignored; this branch only gives observers an action that does nothing.
            val amount: Long? = t as Long?
            Unit
        } else if (classId == 16) {
            val list: List<*> = t as List<*>
            list.toOption()
        } else if (classId == 17) {
            val maintenance: Boolean = t as Boolean
            // The flag is inverted, so true here means not under maintenance.
            maintenance.not()
        } else if (classId == 18) {
            val config: LiveConfig = t as LiveConfig
            config.giftStreakingConfig
        } else if (classId == 19) {
            val option: Option<*>? = t as Option<*>?
            `v$$ExternalSyntheticLambda4`.m(option, "it")
        } else if (classId == 20) {
            val option: Option<*> = t as Option<*>
            option.get() as String?
        } else if (classId == 21) {
            val product: AbsPurchasableMenuViewModel.SelectedProduct<*> = t as AbsPurchasableMenuViewModel.SelectedProduct<*>
            product.toOption()
        } else if (classId == 22) {
            val tab: PurchasableMenuTab? = t as PurchasableMenuTab?
            val companion = AbsPurchasableMenuDialogFragment.Companion
            Unit
        } else if (classId == 23) {
            val config: EconomyConfig = t as EconomyConfig
            config.rechargeCustomization.rechargeMenuItems.enabled
        } else if (classId == 24) {
            val list: List<*> = t as List<*>
            // True only for two or more items, for example a list of size 1 gives false.
            list.size > 1
        } else if (classId == 25) {
            val tab: PurchasableMenuTab = t as PurchasableMenuTab
            tab.tabId
        } else if (classId == 26) {
            val value: Boolean = t as Boolean
            value
        } else if (classId == 27) {
            val wallet: SnsWallet = t as SnsWallet
            wallet.balance
        } else if (classId == 28) {
            val balance: CurrencyBalance = t as CurrencyBalance
            balance.balance
        } else {
            val value: String = t as String
            SnsCurrencyButtonAction.RECHARGE as Any
        }
    }
}
