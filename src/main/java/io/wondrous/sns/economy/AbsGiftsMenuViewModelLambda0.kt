/*
 * Runs one of several single-argument callbacks on an AbsGiftsMenuViewModel, with the body chosen
 * by the arity code fixed at construction. Some cases turn configuration or sort-order emissions
 * into values or streams taken from the target. Others write into the target's subjects and
 * fields, or handle a gift click against the lock state, dialog flag and balance. Each case casts
 * p1 to the type it expects, so passing the wrong argument for an arity throws ClassCastException.
 * Side-effect cases return Unit, which lets the same instance serve as a Consumer through
 * AbsGiftsMenuViewModelLambda2.
 */
package io.wondrous.sns.economy

import com.meetme.utils.rxjava.emit
import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.internal.operators.observable.ObservableMap
import io.wondrous.sns.data.config.GiftsConfig
import io.wondrous.sns.data.config.LevelsConfig
import io.wondrous.sns.data.economy.TmgGiftsSortOrder
import io.wondrous.sns.data.model.Product
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.data.model.gifts.GiftSource
import sns.option.Option
import sns.option.toOption

/**
 * Single-argument lambdas of [AbsGiftsMenuViewModel], selected by [arity].
 */
class AbsGiftsMenuViewModelLambda0(
        private val target: AbsGiftsMenuViewModel,
        private val arity: Int) : Function1<Any?, Any?> {
    override fun invoke(
            p1: Any?
    ): Any? {
        // Any arity outside 0 to 9 reaches the final branch, which treats p1 as a GiftsConfig.
        return when (arity) {
            0 -> {
                val levelsConfig = p1 as LevelsConfig
                when {
                    // VIEWER needs both the config flag and a gift source that is not in the
                    // excluded modes. For example, the flag is on but the current source is
                    // listed, which gives NONE.
                    levelsConfig.shouldShowLevelProgressView && !levelsConfig.levelProgressInGiftMenuExcludedModes.contains(target.giftSource) -> LevelsGiftsViewModel.LevelProgressType.VIEWER
                    else -> LevelsGiftsViewModel.LevelProgressType.NONE
                }
            }
            1 -> {
                val it = p1 as TmgGiftsSortOrder
                // The sort order itself is ignored, so each emission just re-reads
                // target.giftsConfig.
                target.giftsConfig
            }
            2 -> {
                p1 as VideoGiftProduct
                // The product is only cast and is not otherwise used. The result is the recipient
                // id subject, filtered by code 19 and then mapped by code 20.
                val filtered = ObservableFilter(target.recipientUserIdSubject,
                        AbsGiftsMenuViewModelLambda8(AbsGiftsMenuViewModelLambda3(19), 4))
                ObservableMap(filtered, AbsGiftsMenuViewModelLambda8(AbsGiftsMenuViewModelLambda3(20), 5))
            }
            3 -> {
                val giftSource = p1 as GiftSource
                giftSource == target.giftSource
            }
            4 -> {
                // The option is unwrapped with get(), so this case expects a present product.
                target.handleProductSelected((p1 as Option<Product>).get())
                Unit
            }
            5 -> {
                target.showUnlockedGiftsFirst = p1 as Boolean
                Unit
            }
            6 -> {
                val videoGiftProduct = p1 as VideoGiftProduct
                // The product is wrapped as a plain SelectedProduct before it is resolved, and the
                // resolved stream is then mapped through code 21.
                ObservableMap(target.resolveVideoGiftProduct(AbsPurchasableMenuViewModel.SelectedProduct(videoGiftProduct)),
                        AbsGiftsMenuViewModelLambda8(AbsGiftsMenuViewModelLambda3(21), 6))
            }
            7 -> {
                val selectedProduct = (p1 as Option<AbsPurchasableMenuViewModel.SelectedProduct<*>>).orNull()
                // Nothing selected pushes None to the batching subject. Otherwise the selected
                // product is cast to LockableVideoGiftProduct, and the !! throws if that selection
                // holds a null product.
                target.giftBatchingSubject.onNext(when (selectedProduct) {
                    null -> Option.None
                    else -> (selectedProduct.product!! as LockableVideoGiftProduct).toOption()
                })
                Unit
            }
            8 -> {
                val showDialogEvent = target.showProductSelectedInfoDialog
                val selectedProduct = target.filteredSelectedProduct
                // The cast allows null, and a null product clears filteredSelectedProduct instead
                // of selecting anything.
                val lockableGift = (p1 as AbsPurchasableMenuViewModel.SelectedProduct<*>).product as LockableVideoGiftProduct?
                val isLongClick = p1.isLongCLick
                when {
                    lockableGift == null -> selectedProduct.value = null
                    p1.isRegularClick -> {
                        val isUnlocked = lockableGift.isUnlocked
                        val product = lockableGift.product
                        val balance = target.currencyAmount.value
                        when {
                            isUnlocked -> {
                                when {
                                    product.showDialogOnGiftSelection -> {
                                        showDialogEvent.value = AbsPurchasableMenuViewModel.SelectedProduct(lockableGift, isLongClick)
                                    }
                                    // Recharge opens only for non-onboarding gifts when the
                                    // balance is known and below the price. For example, a balance
                                    // of 50 against a price of 100 emits openRechargeSubject. A
                                    // null balance skips this check and selects the gift.
                                    !product.isOnboardingGift && balance != null && balance < product.purchaseValue.amount -> target.openRechargeSubject.emit()
                                    else -> selectedProduct.value = lockableGift
                                }
                            }
                            else -> AbsGiftsMenuViewModel.`initializeProductFiltering$lambda$104$handleLockedGift`(lockableGift, target)
                        }
                    }
                    // A click that is not regular acts only when it is long and the gift shows a
                    // dialog on selection; any other click does nothing.
                    isLongClick && lockableGift.product.showDialogOnGiftSelection -> {
                        if (lockableGift.isUnlocked) {
                            showDialogEvent.value = AbsPurchasableMenuViewModel.SelectedProduct(lockableGift, isLongClick)
                        } else AbsGiftsMenuViewModel.`initializeProductFiltering$lambda$104$handleLockedGift`(lockableGift, target)
                    }
                }
                Unit
            }
            9 -> {
                val it = p1 as Unit
                target.isCycledScrollEnabledObservable
            }
            else -> {
                val giftsConfig = p1 as GiftsConfig
                giftsConfig.favoritesConfig.enabled(target.giftSource)
            }
        }
    }
}
