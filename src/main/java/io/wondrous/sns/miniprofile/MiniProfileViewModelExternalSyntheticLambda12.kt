/*
 * Forwards one call to one of several captured callables, chosen by an integer id fixed at
 * construction. The same instance can act as an RxJava Consumer, Predicate or Function, or as a
 * CompositeLiveData.OnAnyChanged source. Whichever interface method is called, it switches on
 * lambdaId, casts captured to the callable type that id expects and invokes it with the incoming
 * value, casting any result back. Only evaluate ignores the id and reads the captured
 * MiniProfileViewModel's current mini profile directly.
 */
package io.wondrous.sns.miniprofile

import io.reactivex.CompletableSource
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.wondrous.sns.androidx.lifecycle.CompositeLiveData
import io.wondrous.sns.data.model.SnsMiniProfile
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SocialMediaInfo
import io.wondrous.sns.data.model.miniprofile.MiniProfileCustomContentEnabledByNetwork
import io.wondrous.sns.marquee.MarqueeViewModelExternalSyntheticLambda2
import io.wondrous.sns.mysterywheel.GameGiftViewModelExternalSyntheticLambda0
import sns.bingo.SnsBingoFragmentExternalSyntheticLambda8
import sns.option.Option

/**
 * captured and lambdaId must agree, because each id assumes a particular captured type; a mismatch
 * shows up as a ClassCastException when the method is called, not at construction.
 */
class MiniProfileViewModelExternalSyntheticLambda12(
    @JvmField val captured: Any?,
    @JvmField val lambdaId: Int
) : Consumer<Any?>, Predicate<Any?>, Function<Any?, Any?>, CompositeLiveData.OnAnyChanged<Int> {

    // io.reactivex.functions.Predicate
    override fun test(obj: Any?): Boolean {
        // Any id not listed, including ids meant for the other interfaces, falls to the else
        // branch and is treated as a MarqueeViewModelExternalSyntheticLambda2; only 8 expects
        // GameGiftViewModelExternalSyntheticLambda0.
        return when (lambdaId) {
            // The result is cast to a non-null Boolean, so a null or non-Boolean return from the
            // captured callable throws instead of counting as false.
            8 -> (captured as GameGiftViewModelExternalSyntheticLambda0).invoke(obj) as Boolean
            12 -> (captured as MarqueeViewModelExternalSyntheticLambda2).invoke(obj) as Boolean
            17 -> (captured as MarqueeViewModelExternalSyntheticLambda2).invoke(obj) as Boolean
            23 -> (captured as MarqueeViewModelExternalSyntheticLambda2).invoke(obj) as Boolean
            else -> (captured as MarqueeViewModelExternalSyntheticLambda2).invoke(obj) as Boolean
        }
    }

    // io.reactivex.functions.Function
    override fun apply(obj: Any?): Any? {
        // Results are cast to nullable types, so a null from the captured callable passes out of
        // apply unchanged; unlisted ids default to MiniProfileViewModelExternalSyntheticLambda2
        // returning an ObservableSource.
        return when (lambdaId) {
            9 -> (captured as MarqueeViewModelExternalSyntheticLambda2).invoke(obj) as String?
            10 -> (captured as GameGiftViewModelExternalSyntheticLambda0).invoke(obj) as SocialMediaInfo?
            11 -> (captured as MarqueeViewModelExternalSyntheticLambda2).invoke(obj) as Option<*>?
            13 -> (captured as MiniProfileViewModelExternalSyntheticLambda2).invoke(obj) as CompletableSource?
            14 -> (captured as MarqueeViewModelExternalSyntheticLambda2).invoke(obj) as MiniProfileCustomContentEnabledByNetwork?
            15 -> (captured as MiniProfileViewModelExternalSyntheticLambda2).invoke(obj) as ObservableSource<*>?
            16 -> (captured as MarqueeViewModelExternalSyntheticLambda2).invoke(obj) as Boolean?
            18 -> (captured as MarqueeViewModelExternalSyntheticLambda2).invoke(obj) as SnsUserDetails?
            19 -> (captured as MiniProfileViewModelExternalSyntheticLambda2).invoke(obj) as ObservableSource<*>?
            20 -> (captured as MarqueeViewModelExternalSyntheticLambda2).invoke(obj) as Boolean?
            21 -> (captured as MiniProfileViewModelExternalSyntheticLambda35).invoke(obj) as ObservableSource<*>?
            25 -> (captured as MarqueeViewModelExternalSyntheticLambda2).invoke(obj) as Boolean?
            26 -> (captured as MarqueeViewModelExternalSyntheticLambda2).invoke(obj) as Boolean?
            28 -> (captured as MiniProfileViewModelExternalSyntheticLambda2).invoke(obj) as ObservableSource<*>?
            else -> (captured as MiniProfileViewModelExternalSyntheticLambda2).invoke(obj) as ObservableSource<*>?
        }
    }

    // io.reactivex.functions.Consumer
    override fun accept(obj: Any?) {
        // Each branch returns right after its call, so exactly one captured callable runs per
        // accept; unlisted ids default to MiniProfileViewModelExternalSyntheticLambda2, the same
        // type id 22 uses.
        when (lambdaId) {
            1 -> {
                (captured as MiniProfileViewModelExternalSyntheticLambda35).invoke(obj)
                return
            }
            2 -> {
                (captured as SnsBingoFragmentExternalSyntheticLambda8).invoke(obj)
                return
            }
            3 -> {
                (captured as MiniProfileViewModelExternalSyntheticLambda0).invoke(obj)
                return
            }
            4 -> {
                val companion = MiniProfileDialogFragment.Companion
                (captured as MiniProfileDialogFragmentExternalSyntheticLambda7).invoke(obj)
                return
            }
            5 -> {
                val companion2 = MiniProfileDialogFragment.Companion
                (captured as MiniProfileDialogFragmentExternalSyntheticLambda7).invoke(obj)
                return
            }
            6 -> {
                val companion3 = MiniProfileDialogFragment.Companion
                (captured as MiniProfileViewModelExternalSyntheticLambda0).invoke(obj)
                return
            }
            7 -> {
                val companion4 = MiniProfileDialogFragment.Companion
                (captured as MiniProfileDialogFragmentExternalSyntheticLambda7).invoke(obj)
                return
            }
            22 -> {
                (captured as MiniProfileViewModelExternalSyntheticLambda2).invoke(obj)
                return
            }
            else -> {
                (captured as MiniProfileViewModelExternalSyntheticLambda2).invoke(obj)
                return
            }
        }
    }

    // io.wondrous.sns.androidx.lifecycle.CompositeLiveData.OnAnyChanged
    // 2 for a top gifter, 1 for a top streamer, 0 when component5 is set, otherwise -1.
    override fun evaluate(): Int {
        // The live data's current value is read on every call, so the result reflects whatever
        // profile is set when the composite recomputes; a null value gives -1.
        val snsMiniProfile: SnsMiniProfile? = (captured as MiniProfileViewModel).miniProfileLiveData.value
        if (snsMiniProfile != null) {
            val component1: SnsUserDetails? = snsMiniProfile.component1()
            val component5: Boolean = snsMiniProfile.component5()
            if (component1 != null) {
                // Top gifter is checked before top streamer, so a user flagged as both ranks 2; if
                // component1 is null or neither flag holds, the decision falls through to
                // component5.
                if (component1.isTopGifter()) {
                    return 2
                }
                if (component1.isTopStreamer()) {
                    return 1
                }
            }
            // Example: details present but neither top gifter nor top streamer, with component5
            // true, gives 0; the same with component5 false gives -1.
            if (component5) {
                return 0
            }
        }
        return -1
    }
}
