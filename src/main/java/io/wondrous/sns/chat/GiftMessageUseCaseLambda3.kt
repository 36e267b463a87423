/*
 * Adapts one stored target to RxJava's Function, Consumer, Predicate and Function3 interfaces and
 * to AndroidX FragmentResultListener, so a single class fits wherever any of these is needed. Only
 * the one-argument apply switches on classId to pick the target's cast and the cast of its result.
 * The other entry points each assume one fixed target type. A classId that doesn't match the
 * target's real type fails with ClassCastException at call time, not at construction.
 */
package io.wondrous.sns.chat

import androidx.fragment.app.FragmentResultListener
import android.os.Bundle
import com.rensavik.android.activity.SplashActivityLambda20
import com.meetme.utils.rxjava.emit
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import io.wondrous.sns.api.parse.ParseVideoApiLambda0
import io.wondrous.sns.battles.BattlesViewModelLambda156
import io.wondrous.sns.chat.prefs.SnsStreamerFirstGiftMessageDecorationEndTimePreference
import io.wondrous.sns.consumables.ConsumablesDialogFragment
import io.wondrous.sns.consumables.ConsumablesViewModelLambda18
import io.wondrous.sns.consumables.purchase.PurchaseConsumablesArgs
import io.wondrous.sns.data.TmgBingoRepositoryLambda35
import io.wondrous.sns.data.config.ConsumableUseItemUpsellConfig
import io.wondrous.sns.data.config.ShoutoutsConfig
import io.wondrous.sns.data.config.SpotlightConfig
import io.wondrous.sns.economy.LevelsGiftsViewModel
import io.wondrous.sns.consumables.usespotlight.data.UseSpotlightArgs
import sns.bingo.SnsBingoViewModelLambda16
import sns.option.Option

// Adapts a wrapped lambda (target) to the Rx/fragment interface selected by classId
class GiftMessageUseCaseLambda3(private val target: Any, private val classId: Int):
    Function<Any, Any>,
    Consumer<Any>,
    Predicate<Any>,
    FragmentResultListener,
    Function3<Any, Any, Any, Any> {

	/**
	 * Ids without their own branch, such as 12, 17 and 18, fall to the else branch and require a
	 * SplashActivityLambda20 target.
	 */
	override fun apply(p1: Any): Any {
return when (classId) {
0-> (target as GiftMessageUseCaseLambda2).invoke(p1) as SnsStreamerFirstGiftMessageDecorationEndTimePreference
1-> (target as ChatViewModelKtLambda56).invoke(p1) as Long
2-> (target as ChatViewModelKtLambda68).invoke(p1) as SingleSource<*>
3-> (target as ParseVideoApiLambda0).invoke(p1) as String
4-> (target as ChatViewModelKtLambda56).invoke(p1) as ShoutoutsConfig
5-> (target as ChatViewModelKtLambda56).invoke(p1) as Int
6-> (target as ChatViewModelKtLambda56).invoke(p1) as Int
7-> (target as ChatViewModelKtLambda56).invoke(p1) as Boolean
8-> (target as ChatViewModelKtLambda68).invoke(p1) as ObservableSource<*>
9-> (target as TmgBingoRepositoryLambda35).invoke(p1) as ObservableSource<*>
// Ids 10, 11, 15 and 16 run the target only for its side effects and drop its result. They return
// a fixed value instead: true for 10 and 16, false for 11 and 15.
10-> {(target as ChatViewModelKtLambda56).invoke(p1)
true}
11-> {(target as ChatViewModelKtLambda56).invoke(p1)
false}
13-> (target as ChatViewModelKtLambda56).invoke(p1) as Boolean
14-> (target as ChatViewModelKtLambda56).invoke(p1) as Boolean
15-> {(target as ChatViewModelKtLambda56).invoke(p1)
false}
16-> {(target as ChatViewModelKtLambda56).invoke(p1)
true}
19-> (target as BattlesViewModelLambda156).invoke(p1) as Boolean
20-> (target as ChatViewModelKtLambda68).invoke(p1) as PurchaseConsumablesArgs
21-> (target as ChatViewModelKtLambda56).invoke(p1) as List<*>
22-> (target as ChatViewModelKtLambda68).invoke(p1) as ObservableSource<*>
23-> (target as ChatViewModelKtLambda56).invoke(p1) as ConsumableUseItemUpsellConfig
24-> (target as ChatViewModelKtLambda68).invoke(p1) as LevelsGiftsViewModel.LevelProgressType
25-> (target as ChatViewModelKtLambda56).invoke(p1) as SpotlightConfig
26-> (target as ChatViewModelKtLambda56).invoke(p1) as Boolean
else-> (target as SplashActivityLambda20).invoke(p1) as UseSpotlightArgs
}
}

	/**
	 * Ignores classId and drops the target's return value.
	 */
	override fun accept(p0: Any) {
(target as SnsBingoViewModelLambda16).invoke(p0)}

	/**
	 * Acts only when the bundle's key_modal_dialog_button int is -1 and the view model is not a
	 * broadcaster; it then emits on onPurchaseSelectedSubject. A missing key reads as 0, so
	 * nothing happens.
	 */
	override fun onFragmentResult(p0: String, p1: Bundle) {
(target as ConsumablesDialogFragment).apply{ if(p1.getInt("key_modal_dialog_button") == -1) { if(!viewModel_2.isBroadcaster) {viewModel_2.onPurchaseSelectedSubject.emit()}}}}

	override fun test(p0: Any): Boolean {
return when (classId) {
17-> (target as ChatViewModelKtLambda56).invoke(p0) as Boolean
else-> (target as ChatViewModelKtLambda56).invoke(p0) as Boolean
}
}

	override fun apply(p1: Any, p2: Any, p3: Any): Any {
return (target as ConsumablesViewModelLambda18).invoke(p1, p2, p3) as Option
}
}
