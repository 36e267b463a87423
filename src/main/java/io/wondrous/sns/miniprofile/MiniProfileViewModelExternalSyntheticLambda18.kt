/*
 * Lets a two-argument lambda act as an RxJava BiFunction, for example as a zip or combineLatest
 * combiner. The constructor fixes the lambda and an integer selector. apply casts the lambda to
 * the class that selector expects, calls it with both upstream values, and casts the result to
 * that branch's type. An instance therefore takes the same branch on every call, so its selector
 * must match the lambda it was built with.
 */
package io.wondrous.sns.miniprofile

import com.rensavik.android.chat.`InboxToolbarComposableKt$$ExternalSyntheticLambda10`
import io.reactivex.functions.BiFunction
import io.wondrous.sns.data.model.BotwRank
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.SocialMediaInfo
import io.wondrous.sns.mysterywheel.`GameGiftViewModel$$ExternalSyntheticLambda1`
import kotlin.Pair
import sns.option.Option

/** Adapts a two-argument lambda to an Rx [BiFunction]; [classId] selects the wrapped lambda and its result type. */
class `MiniProfileViewModel$$ExternalSyntheticLambda18`(
    private val function: Function2<*, *, *>,
    private val classId: Int
) : BiFunction<Any, Any, Any?> {
    
    /**
     * Both arguments reach the lambda unchanged, with p0 first. If the stored lambda's class
     * differs from the branch's cast, this throws ClassCastException. The nullable result casts
     * let a null result through.
     */
    override fun apply(p0: Any, p1: Any): Any? {
        // Selectors 11 and 14 yield android.util.Pair, while 5, 8, 12, 15 and the default yield
        // kotlin.Pair. Any selector outside 0 to 18, negative ones included, goes to the default
        // branch.
        when(classId) {
            // Every branch except 12 and 17 expects the same lambda class. With classId 0,
            // apply(a, b) returns that lambda's result for (a, b), typed as BotwRank.
            0 -> return (function as `GameGiftViewModel$$ExternalSyntheticLambda1`).invoke(p0, p1) as BotwRank?
            1 -> return (function as `GameGiftViewModel$$ExternalSyntheticLambda1`).invoke(p0, p1) as Option<*>?
            2 -> return (function as `GameGiftViewModel$$ExternalSyntheticLambda1`).invoke(p0, p1) as Boolean?
            3 -> return (function as `GameGiftViewModel$$ExternalSyntheticLambda1`).invoke(p0, p1) as Boolean?
            4 -> return (function as `GameGiftViewModel$$ExternalSyntheticLambda1`).invoke(p0, p1) as Option<*>?
            5 -> return (function as `GameGiftViewModel$$ExternalSyntheticLambda1`).invoke(p0, p1) as Pair<*,*>?
            6 -> return (function as `GameGiftViewModel$$ExternalSyntheticLambda1`).invoke(p0, p1) as SocialMediaInfo?
            7 -> return (function as `GameGiftViewModel$$ExternalSyntheticLambda1`).invoke(p0, p1) as SnsBadgeTier?
            8 -> return (function as `GameGiftViewModel$$ExternalSyntheticLambda1`).invoke(p0, p1) as Pair<*,*>?
            9 -> return (function as `GameGiftViewModel$$ExternalSyntheticLambda1`).invoke(p0, p1) as String?
            10 -> return (function as `GameGiftViewModel$$ExternalSyntheticLambda1`).invoke(p0, p1) as CombinedAdminConfigs?
            11 -> return (function as `GameGiftViewModel$$ExternalSyntheticLambda1`).invoke(p0, p1) as android.util.Pair<*,*>?
            12 -> return (function as `InboxToolbarComposableKt$$ExternalSyntheticLambda10`).invoke(p0, p1) as Pair<*,*>?
            13 -> return (function as `GameGiftViewModel$$ExternalSyntheticLambda1`).invoke(p0, p1) as LiveDataEvent<*>?
            14 -> return (function as `GameGiftViewModel$$ExternalSyntheticLambda1`).invoke(p0, p1) as android.util.Pair<*,*>?
            15 -> return (function as `GameGiftViewModel$$ExternalSyntheticLambda1`).invoke(p0, p1) as Pair<*,*>?
            16 -> return (function as `GameGiftViewModel$$ExternalSyntheticLambda1`).invoke(p0, p1) as CombinedAdminConfigs?
            17 -> {
                (function as `MiniProfileViewModel$$ExternalSyntheticLambda72`).invoke(p0, p1)
                throw NullPointerException()
            }
            18 -> return (function as `GameGiftViewModel$$ExternalSyntheticLambda1`).invoke(p0, p1) as Option<*>?
            else -> return (function as `GameGiftViewModel$$ExternalSyntheticLambda1`).invoke(p0, p1) as Pair<*,*>?
        }
    }
}
