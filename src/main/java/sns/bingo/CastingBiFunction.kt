/*
 * Wraps a two-argument Kotlin function as an RxJava BiFunction and checks its result against one
 * type, chosen by an integer id fixed at construction. Each apply call invokes the function once
 * with both inputs and returns its result unchanged.
 */
package sns.bingo

import io.reactivex.functions.BiFunction
import io.wondrous.sns.data.model.SearchGender
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.profile.modular.data.ProfileModules
import java.util.Date
import sns.bingo.receivedgift.ReceivedGiftViewModel
import sns.live.gifts.favorite.FavoriteGiftsPanelViewModel
import sns.option.Option
import sns.profile.edit.page.module.gender.ProfileEditGenderState
import sns.profile.edit.page.module.height.Item
import sns.profile.edit.page.module.searchGender.SearchGenderState
import sns.profile.edit.page.module.select.ProfileEditSelectState

/**
 * Adapts a two-argument function to an Rx [BiFunction], casting the result to the type
 * selected by [classId].
 */
public class CastingBiFunction(
    private val function: Function2<Any?, Any?, Any?>,
    private val classId: Int,
) : BiFunction<Any, Any, Any?> {

    /**
     * Each branch only checks the result, never converts it. Nullable targets let null through,
     * while a non-null value of another class throws ClassCastException. For example, id 1 accepts
     * true or null but fails on a String.
     */
    override fun apply(t: Any, u: Any): Any? = when (classId) {
        0 -> (function.invoke(t, u) as VideoGiftProduct?)
        1 -> (function.invoke(t, u) as Boolean?)
        // For generic targets such as Pair and List, only the outer class is checked at run time.
        // Element types are erased and not verified.
        2 -> (function.invoke(t, u) as Pair<*, *>?)
        3 -> (function.invoke(t, u) as SnsVideo?)
        4 -> (function.invoke(t, u) as ReceivedGiftViewModel.ReceivedGiftData?)
        5 -> (function.invoke(t, u) as Option?)
        6 -> (function.invoke(t, u) as List<*>?)
        7 -> (function.invoke(t, u) as Option?)
        8 -> (function.invoke(t, u) as List<*>?)
        9 -> (function.invoke(t, u) as FavoriteGiftsPanelViewModel.InfoMessage?)
        10 -> (function.invoke(t, u) as ProfileModules?)
        11 -> (function.invoke(t, u) as Date?)
        12 -> (function.invoke(t, u) as ProfileEditGenderState?)
        13 -> (function.invoke(t, u) as List<*>?)
        14 -> (function.invoke(t, u) as Item?)
        15 -> (function.invoke(t, u) as SearchGenderState?)
        16 -> (function.invoke(t, u) as SearchGender?)
        17 -> (function.invoke(t, u) as ProfileEditSelectState?)
        // Only this id also checks an input: t must be a Set before the function runs, or the call
        // throws.
        18 -> (function.invoke(t as Set<*>, u) as Set<*>?)
        19 -> (function.invoke(t, u) as ProfileEditSelectState?)
        20 -> (function.invoke(t, u) as List<*>?)
        21 -> (function.invoke(t, u) as SnsBadgeTier?)
        22 -> (function.invoke(t, u) as Int?)
        23 -> (function.invoke(t, u) as Pair<*, *>?)
        24 -> (function.invoke(t, u) as Boolean?)
        25 -> (function.invoke(t, u) as Unit?)
        26 -> (function.invoke(t, u) as Boolean?)
        27 -> (function.invoke(t, u) as Pair<*, *>?)
        // Id 28, and any id not listed, such as -1 or 40, expects Unit or null.
        28 -> (function.invoke(t, u) as Unit?)
        else -> (function.invoke(t, u) as Unit?)
    }
}
