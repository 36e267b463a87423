/*
 * Implements one function object whose behaviour is picked by classId: each case casts its input
 * to an expected type and returns a flag, field, option, marker set or timer derived from it.
 * ConsumablesViewModelLambda51, for one, wraps cases 7 and 8. An input of the wrong type for the
 * chosen case fails with ClassCastException instead of returning a value. Any classId outside 0 to
 * 28 falls through to the error-classifying branch.
 */
package io.wondrous.sns.consumables

import io.reactivex.Observable
import io.wondrous.sns.consumables.battleskip.ConsumablesBattleSkipViewModel
import io.wondrous.sns.consumables.mysterybox.ConsumablesMysteryBoxAnimMarkers
import io.wondrous.sns.consumables.mysterybox.ConsumablesUseMysteryBoxViewModel
import io.wondrous.sns.consumables.mysterybox.MysteryBoxWinArgs
import io.wondrous.sns.data.config.ConsumablesConfig
import io.wondrous.sns.data.consumables.ConsumablesBattleSkip
import io.wondrous.sns.data.consumables.ConsumablesKey
import io.wondrous.sns.data.consumables.ConsumablesMysteryBox
import io.wondrous.sns.data.consumables.ConsumablesProduct
import io.wondrous.sns.data.exception.ConnectionFailedException
import io.wondrous.sns.data.exception.TemporarilyUnavailableException
import io.wondrous.sns.data.model.PaymentProduct
import io.wondrous.sns.data.model.levels.UserLevelProfile
import io.wondrous.sns.data.model.payments.PromotionType
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.util.extensions.isNetworkException
import sns.option.toOption
import java.util.concurrent.TimeUnit

class ConsumablesViewModelLambda5(val classId: Int) : (Any) -> Any {
    /**
     * The model argument is not stored; only classId reaches the primary constructor.
     */
    constructor(model: ConsumablesUseMysteryBoxViewModel, classId: Int) : this(classId)

    override fun invoke(p0: Any): Any {
        when (classId) {
            0 -> {
                // The cast only checks that the input is a Result; the answer is false whatever
                // its content.
                p0 as Result<*>
                return false
            }
            1 -> {
                val initialQuantity = p0 as ConsumablesProduct
                // A negative quantity gives true; zero or more gives false.
                return initialQuantity.quantity < 0
            }
            2 -> {
                val config = p0 as ConsumablesConfig
                return config.consumablesMenuConfig.battleStreakSaverConfig
            }
            3 -> {
                val config = p0 as ConsumablesConfig
                with(config.consumablesMenuConfig.consumablesMenuBuyButtonConfig) enabled@{
                    // Both the button and its new-pill flag must be enabled.
                    return isEnabled && isNewPillEnabled
                }
            }
            4 -> {
                val config2 = p0 as ConsumablesConfig
                return config2.viewer.useBoostOnStreamerConfig
            }
            5 -> {
                val paymentResult = p0 as Result<*>
                val t = paymentResult.error
                // True only for a failed result whose error is a network exception; a success
                // gives false even if an error is set.
                return !paymentResult.isSuccess && t.isNetworkException()
            }
            6 -> {
                val profile = p0 as UserLevelProfile
                return profile.viewer.toOption()
            }
            7 -> {
                val list = p0 as List<PaymentProduct>
                return list.isNotEmpty()
            }
            8 -> {
                val list = p0 as List<PaymentProduct>
                // True if any product's offer promotion is NEW; a null offer or promotion yields
                // null, which does not match, and an empty list gives false.
                return list.any {
                    it.offer?.productPromotion?.type == PromotionType.NEW
                }
            }
            9 -> {
                val paymentResult = p0 as Result<*>
                val t = paymentResult.error
                // Same shape as case 5 but picks only TemporarilyUnavailableException failures.
                return !paymentResult.isSuccess && t is TemporarilyUnavailableException
            }
            10 -> {
                // Input must be Unit; the answer is always false.
                p0 as Unit
                return false
            }
            11 -> {
                val consumablesConfig = p0 as ConsumablesConfig
                return consumablesConfig.liveTabs
            }
            12 -> {
                val usable = p0 as ConsumablesProduct
                return usable.purchasable
            }
            13 -> {
                val product = p0 as ConsumablesBattleSkip
                return ConsumablesBattleSkipViewModel.ConsumableDetailsScreenData(product.name, product.getHumanReadableCost(), product.productImageUrl, product.description)
            }
            14 -> {
                val entitlement = p0 as ConsumablesKey
                return entitlement.name
            }
            15 -> {
                val key = p0 as ConsumablesKey
                return key.description.toOption()
            }
            16 -> {
                val keyProduct = p0 as ConsumablesKey
                return keyProduct.productImageUrl.toOption()
            }
            17 -> {
                val args = p0 as MysteryBoxWinArgs
                // A null thumbnail becomes the empty string, so the result is never null.
                return args.thumbnail ?: ""
            }
            18 -> {
                val consumablesConfig2 = p0 as ConsumablesConfig
                return consumablesConfig2.mysteryBoxConfig.openNextDelayMillis
            }
            19 -> {
                val x = p0 as Unit
                // Rocking loop segment; case 24 builds the shine loop the same way, both with -1
                // as the third argument.
                return ConsumablesMysteryBoxAnimMarkers("box-rocking-LOOPSTART", "box-rocking-LOOPEND", -1)
            }
            20 -> {
                val consumablesProduct = p0 as ConsumablesMysteryBox
                return consumablesProduct.name
            }
            21 -> {
                val box = p0 as ConsumablesMysteryBox
                return box.details.lottieAnimationUrl
            }
            22 -> {
                val box2 = p0 as ConsumablesMysteryBox
                return box2.description ?: ""
            }
            23 -> {
                val consumablesProduct2 = p0 as ConsumablesMysteryBox
                return consumablesProduct2.quantity
            }
            24 -> {
                val x2 = p0 as Unit
                return ConsumablesMysteryBoxAnimMarkers("box-shine-LOOPSTART", "box-shine-LOOPEND", -1)
            }
            25 -> {
                val loopingDelay = p0 as Long
                // Emits a single 0L after loopingDelay milliseconds and then completes; the input
                // must be a Long, so an Int fails the cast.
                return Observable.timer(loopingDelay, TimeUnit.MILLISECONDS)
            }
            26 -> {
                val x3 = p0 as Unit
                // Cases 26 and 27 chain: this segment ends at box-gem-TEXTFADEIN, where case 27
                // starts, and case 27 ends at box-shine-LOOPSTART, where case 24's loop starts.
                return ConsumablesMysteryBoxAnimMarkers("box-rocking-LOOPEND", "box-gem-TEXTFADEIN", 0)
            }
            27 -> {
                val x4 = p0 as Unit
                return ConsumablesMysteryBoxAnimMarkers("box-gem-TEXTFADEIN", "box-shine-LOOPSTART", 0)
            }
            28 -> {
                val throwable = p0 as Throwable
                // Groups network exceptions with ConnectionFailedException; for example, a
                // ConnectionFailedException gives true here and false in the else branch.
                return throwable.isNetworkException() || throwable is ConnectionFailedException
            }
            else -> {
                val openBoxError = p0 as Throwable
                // True only for errors that are none of TemporarilyUnavailableException, a network
                // exception or ConnectionFailedException, so it never agrees with case 28 on the
                // same error.
                return openBoxError !is TemporarilyUnavailableException &&
                        !openBoxError.isNetworkException() &&
                        openBoxError !is ConnectionFailedException
            }
        }
    }
}
