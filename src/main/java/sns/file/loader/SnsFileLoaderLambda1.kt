/*
 * Wraps a function object so it can be passed where RxJava expects a Function, Predicate, Consumer
 * or Function4. The integer chosen at construction decides which concrete function type the
 * wrapped object is cast to. Each interface method casts the wrapped object and calls invoke with
 * its arguments. For apply and test it then casts the result to the type the calling operator
 * needs. A wrong pairing of selector and wrapped object surfaces as ClassCastException at call
 * time, not at construction.
 */
package sns.file.loader

import io.reactivex.CompletableSource
import io.reactivex.MaybeSource
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function4
import io.reactivex.functions.Predicate
import io.wondrous.sns.data.config.FavoriteGiftsConfig
import io.wondrous.sns.data.model.VideoGiftProduct
import java.io.File
import org.reactivestreams.Publisher
import sns.bingo.SnsBingoFragmentLambda24
import sns.events.tmg.TmgEventsRepoModelLambda0
import sns.events.tmg.TmgEventsRepoModelLambda14
import sns.events.tmg.TmgEventsRepositoryLambda0
import sns.events.tmg.TmgEventsResults
import sns.live.gifts.favorite.FavoriteGiftsPanelViewModel
import sns.live.gifts.favorite.FavoriteGiftsPanelViewModelLambda0
import sns.live.gifts.favorite.FavoriteGiftsPanelViewModelLambda30

/** Adapts a wrapped function object to the Rx interfaces; [classId] selects the target type. */
class SnsFileLoaderLambda1(val function: kotlin.Function<*>, val classId : Int)
    : Function<Any, Any>,
    Predicate<Any>,
    Consumer<Any>,
    Function4<Any, Any, Any, Any, Any> {

    /**
     * Consumer path: the value returned by invoke is discarded, and any selector not listed uses
     * the FavoriteGiftsPanelViewModelLambda0 cast.
     */
    override fun accept(p0:Any) {
        when(classId) {
            6 -> (function as TmgEventsRepoModelLambda14).invoke(p0)
            12 -> (function as SnsFileLoaderLambda0).invoke(p0)
            13 -> (function as TmgEventsRepositoryLambda0).invoke(p0)
            16 -> (function as SnsFileLoaderLambda0).invoke(p0)
            17 -> (function as SnsFileLoaderLambda0).invoke(p0)
            18 -> (function as TmgEventsRepositoryLambda0).invoke(p0)
            21 -> (function as FavoriteGiftsPanelViewModelLambda0).invoke(p0)
            else -> (function as FavoriteGiftsPanelViewModelLambda0).invoke(p0)
        }
    }

    /**
     * Function path: the result cast checks the value against the type the operator expects, such
     * as SingleSource or CompletableSource, so a mismatch throws here before RxJava receives it.
     */
    override fun apply(p0:Any) : Any {
        return when(classId) {
            0 -> (function as SnsFileLoaderLambda0).invoke(p0) as File
            1 -> (function as SnsFileLoaderLambda0).invoke(p0) as String
            2 -> (function as SnsFileLoaderLambda0).invoke(p0) as SingleSource<*>
            5 -> (function as TmgEventsRepoModelLambda0).invoke(p0) as ObservableSource<*>
            7 -> (function as SnsBingoFragmentLambda24).invoke(p0) as TmgEventsResults
            8 -> (function as SnsFileLoaderLambda0).invoke(p0) as List<*>
            9 -> (function as TmgEventsRepoModelLambda0).invoke(p0) as Publisher<*>
            10 -> (function as TmgEventsRepoModelLambda0).invoke(p0) as CompletableSource
            11 -> (function as TmgEventsRepoModelLambda0).invoke(p0) as MaybeSource<*>
            14 -> (function as TmgEventsRepoModelLambda14).invoke(p0) as SingleSource<*>
            15 -> (function as TmgEventsRepositoryLambda0).invoke(p0) as SingleSource<*>
            19 -> (function as SnsFileLoaderLambda0).invoke(p0) as Boolean
            20 -> (function as SnsFileLoaderLambda0).invoke(p0) as VideoGiftProduct
            22 -> (function as FavoriteGiftsPanelViewModelLambda0).invoke(p0) as CompletableSource
            23 -> (function as FavoriteGiftsPanelViewModelLambda0).invoke(p0) as CompletableSource
            24 -> (function as SnsFileLoaderLambda0).invoke(p0) as FavoriteGiftsConfig
            25 -> (function as FavoriteGiftsPanelViewModelLambda0).invoke(p0) as ObservableSource<*>
            else -> (function as FavoriteGiftsPanelViewModelLambda0).invoke(p0) as CompletableSource
        }
    }

    /**
     * Predicate path: all three branches make the same cast, so the wrapped object must be a
     * SnsFileLoaderLambda0 whose result is a Boolean, whatever the selector.
     */
    override fun test(p0:Any) : Boolean {
        return when(classId) {
            3 -> (function as SnsFileLoaderLambda0).invoke(p0) as Boolean
            4 -> (function as SnsFileLoaderLambda0).invoke(p0) as Boolean
            else -> (function as SnsFileLoaderLambda0).invoke(p0) as Boolean
        }
    }

    /**
     * Four-argument combiner: ignores the selector and always casts the combined result to the
     * gift panel State.
     */
    override fun apply(p0:Any, p1:Any, p2:Any, p3:Any) : Any {
        return (function as FavoriteGiftsPanelViewModelLambda30).invoke(p0,p1,p2,p3) as FavoriteGiftsPanelViewModel.State
    }
}
