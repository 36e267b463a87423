/*
 * One object can serve as an RxJava mapper, filter or consumer, or as a Lottie image source. The
 * role depends on which interface method the caller invokes. For apply and test, the integer
 * classId picks the type that target is cast to and the type the result is cast to. accept and
 * fetchBitmap ignore classId and always cast target to one fixed type. A classId that does not
 * match target's real type fails with a ClassCastException when the method is called, not when the
 * object is built.
 */
package io.wondrous.sns.consumables.key

import android.graphics.Bitmap

import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieImageAsset

import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.wondrous.sns.chat.ChatViewModelKtLambda68
import io.wondrous.sns.consumables.ConsumablesViewModelLambda5
import io.wondrous.sns.consumables.battleskip.ConsumablesBattleSkipViewModel
import io.wondrous.sns.consumables.mysterybox.ConsumablesMysteryBoxAnimMarkers
import io.wondrous.sns.consumables.mysterybox.ConsumablesUseMysteryBoxDialogFragment
import io.wondrous.sns.consumables.mysterybox.ConsumablesUseMysteryBoxDialogFragmentLambda5
import io.wondrous.sns.consumables.mysterybox.ConsumablesUseMysteryBoxViewModelLambda14
import io.wondrous.sns.data.TmgBattlesRepositoryLambda5
import io.wondrous.sns.data.consumables.ConsumablesMysteryBox

import sns.option.Option

/* ktlint-disable */
/**
 * Adapts a function object [target] to the RxJava and Lottie callback interfaces;
 * [classId] selects which target type and result type is used.
 */
class ConsumablesKeyViewModelFunction(
  @JvmField val target: Any?,
  @JvmField val classId: Int
) : Function<Any, Any?>, Predicate<Any>, ImageAssetDelegate, Consumer<Any?> {
  /**
   * Because classId is not checked here, use this as a Consumer only when target is a
   * ConsumablesUseMysteryBoxDialogFragmentLambda5.
   */
  override fun accept(p0: Any?) {
    (target as ConsumablesUseMysteryBoxDialogFragmentLambda5).invoke(p0)
  }

  /**
   * Each listed id invokes target and casts the result to that id's nullable type. Unlisted ids
   * such as 2, 7, 10, 11, 12 or anything above 27 fall to else, which expects a
   * TmgBattlesRepositoryLambda5 that returns a SingleSource.
   */
  override fun apply(p0: Any): Any? = when (classId) {
    0 -> (target as ConsumablesViewModelLambda5).invoke(p0) as String?
    1 -> (target as ConsumablesViewModelLambda5).invoke(p0) as ConsumablesBattleSkipViewModel.ConsumableDetailsScreenData?
    3 -> (target as TmgBattlesRepositoryLambda5).invoke(p0) as SingleSource<*>?
    4 -> (target as ConsumablesViewModelLambda5).invoke(p0) as Option<*>?
    5 -> (target as ConsumablesViewModelLambda5).invoke(p0) as Option<*>?
    6 -> (target as ConsumablesUseMysteryBoxDialogFragmentLambda5).invoke(p0) as SingleSource<*>?
    8 -> (target as TmgBattlesRepositoryLambda5).invoke(p0) as Pair<*, *>?
    9 -> (target as ConsumablesViewModelLambda5).invoke(p0) as String?
    13 -> (target as ConsumablesViewModelLambda5).invoke(p0) as Long?
    14 -> (target as ConsumablesViewModelLambda5).invoke(p0) as ConsumablesMysteryBoxAnimMarkers?
    15 -> (target as ConsumablesUseMysteryBoxViewModelLambda14).invoke(p0) as ObservableSource<*>?
    16 -> (target as ConsumablesUseMysteryBoxViewModelLambda14).invoke(p0) as ObservableSource<*>?
    17 -> (target as ConsumablesUseMysteryBoxViewModelLambda14).invoke(p0) as ObservableSource<*>?
    18 -> (target as ConsumablesUseMysteryBoxViewModelLambda14).invoke(p0) as ObservableSource<*>?
    19 -> (target as ConsumablesViewModelLambda5).invoke(p0) as String?
    20 -> (target as ConsumablesViewModelLambda5).invoke(p0) as String?
    21 -> (target as ConsumablesViewModelLambda5).invoke(p0) as String?
    22 -> (target as ConsumablesViewModelLambda5).invoke(p0) as Int?
    23 -> (target as ConsumablesViewModelLambda5).invoke(p0) as ConsumablesMysteryBoxAnimMarkers?
    24 -> (target as ConsumablesViewModelLambda5).invoke(p0) as ObservableSource<*>?
    25 -> (target as ConsumablesViewModelLambda5).invoke(p0) as ConsumablesMysteryBoxAnimMarkers?
    26 -> (target as ChatViewModelKtLambda68).invoke(p0) as ConsumablesMysteryBox?
    27 -> (target as ConsumablesViewModelLambda5).invoke(p0) as ConsumablesMysteryBoxAnimMarkers?
    else -> (target as TmgBattlesRepositoryLambda5).invoke(p0) as SingleSource<*>?
  }

  /**
   * Only 2, 11 and 12 have their own cases, and 12 uses the same cast as else. The cast to
   * non-null Boolean throws if the invoked function returns null.
   */
  override fun test(p0: Any): Boolean = when (classId) {
    2 -> (target as ChatViewModelKtLambda68).invoke(p0) as Boolean
    11 -> (target as ConsumablesUseMysteryBoxDialogFragmentLambda5).invoke(p0) as Boolean
    12 -> (target as ConsumablesViewModelLambda5).invoke(p0) as Boolean
    else -> (target as ConsumablesViewModelLambda5).invoke(p0) as Boolean
  }

  override fun fetchBitmap(asset: LottieImageAsset): Bitmap? {
    // Here target must be the mystery box dialog fragment itself, not a lambda.
    val fragment = target as ConsumablesUseMysteryBoxDialogFragment
    // The first image slot of the animation shows the winning item, if it has been cached
    if (asset.id == "image_0") {
      // The cached value is cast to Bitmap?, so a URL with no cached entry yields null and falls
      // through to the asset's own bitmap.
      val bitmap = fragment.cachedRescaledImages.get(fragment.winningImageUrl) as Bitmap?
      if (bitmap != null) {
        return bitmap
      }
    }
    // Every other asset id, and image_0 without a cached bitmap, gets the bitmap the asset already
    // carries, which may be null.
    return asset.bitmap
  }
}
